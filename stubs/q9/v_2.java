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

    /** The cached Filled.Height icon (built by its first user, MapUiHelpers.contextMenu). */
    public static x1.ba_2 class_;

    /** Compose ui's Dialog(onDismissRequest, properties, content): the content is composed in place (no window here). */
    public static void try_(db.l_2 onDismissRequest, Object properties, Object content, w0.i_2 composer, int changed) {
        w0.j_2.call(content, composer, 0);
    }
}
