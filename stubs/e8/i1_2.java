// Stand-in for Compose ui's Dialog under this R8 name (e8.i1_2.for_): the content is composed in place (there is no
// window to put it in); onDismissRequest is the content's to call.
package e8;

public final class i1_2 {
    private i1_2() {
    }

    public static void for_(db.l_2 onDismissRequest, boolean dismissOnBackPress, e1.ne content, w0.i_2 composer,
            int changed, int defaults) {
        content.invoke(composer, 0);
    }
}
