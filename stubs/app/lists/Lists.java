// Stand-in name for kotlin list factories (invented): a lists.Lists; overflow() = throwCountOverflow.
package app.lists;

public final class Lists extends lists.Lists {
    private Lists() {
    }

    public static void overflow() {
        throwCountOverflow();
    }
}
