// Stand-in for Compose material3's OutlinedTextField (String form) under this R8 name: one node with the field's
// modifier, its text and its onValueChange (typing reaches the app through it), composing its label inside it.
package app.motor;

public final class m5_2 {
    private m5_2() {
    }

    public static void for_(String value, db.d_2 onValueChange, k1.k_2 modifier, boolean readOnly, u2.k0_2 textStyle,
            db.i_2 label, db.i_2 placeholder, b0.n1_2 keyboardOptions, b0.m1_2 keyboardActions, boolean singleLine,
            int maxLines, int minLines, r1.l0_2 shape, e5_2 colors, w0.i_2 composer, int changed) {
        j2.LayoutNode node = j2.LayoutNode.start(composer, modifier);
        node.text = value;
        node.onValueChange = onValueChange;
        if (label != null) {
            label.invoke(composer, 0);
        }
        composer.endNode();
    }
}
