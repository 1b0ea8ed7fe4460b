// Stand-in for material icons under an R8 name: the cached PlayCircle (while_, built by its first user) and
// Icons.Filled.Close (package_).
package q9;

public final class v_2 {
    public static x1.ba_2 while_;

    private v_2() {
    }

    /** Icons.Filled.Close */
    public static x1.ba_2 package_() {
        return androidx.compose.material.icons.filled.FilledKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
