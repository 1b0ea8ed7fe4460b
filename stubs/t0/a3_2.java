// Stand-in for material3's OutlinedTextField (TextFieldValue form) under its R8 name t0.a3_2: one node with the
// field's modifier, composing its label, placeholder and trailing content inside it (typing reaches the app through
// onValueChange, which nothing calls here); for_ = the top padding above the outlined label (8 dp).
package t0;

public final class a3_2 {
    public static final float for_ = 8f;

    private a3_2() {
    }

    public static void new_(z2.q_2 value, db.d_2 onValueChange, k1.k_2 modifier, boolean enabled, u2.k0_2 textStyle,
            db.i_2 label, db.i_2 placeholder, db.i_2 trailing, boolean error, z2.z_2 transformation,
            b0.n1_2 keyboardOptions, b0.m1_2 keyboardActions, boolean singleLine, int maxLines, int minLines,
            r1.l0_2 shape, e5_2 colors, w0.i_2 composer, int changed) {
        j2.LayoutNode.start(composer, modifier);
        for (db.i_2 content : new db.i_2[] {label, placeholder, trailing}) {
            if (content != null) {
                content.invoke(composer, 0);
            }
        }
        composer.endNode();
    }
}
