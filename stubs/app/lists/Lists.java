// Stand-in name for kotlin list factories (invented): a lists.Lists; overflow() = throwCountOverflow.
package app.lists;

public final class Lists extends lists.Lists {
    private Lists() {
    }

    public static void overflow() {
        throwCountOverflow();
    }

    /** Icons.Filled.CheckCircle, built once by its first user (the material icons' cache). */
    public static app.vector.ImageVector checkCircle;
}
