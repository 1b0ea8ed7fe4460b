/*
 * Holds all seventeen arguments of one a3_2.new_ call, from the value and its change callback
 * through keyboard options, line limits, shape and colors. invoke reruns that call against the
 * composer it receives. The stored changed value is the only one altered on the way: its low bit
 * is set and it goes through w0.j_2.volatile_. o1 is ignored.
 */
package t0;

public final class r2_2 implements app.coroutines.flow.BinaryFunction {
    public final z2.q_2 goto_;
    public final db.d_2 this_;
    public final k1.k_2 break_;
    public final boolean catch_;
    public final u2.k0_2 class_;
    public final db.i_2 const_;
    public final db.i_2 final_;
    public final db.i_2 super_;
    public final boolean throw_;
    public final z2.z_2 while_;
    public final b0.n1_2 import_;
    public final b0.m1_2 native_;
    public final boolean public_;
    public final int return_;
    public final int static_;
    public final r1.l0_2 switch_;
    public final e5_2 throws_;
    public final int default_;

    /**
     * Arguments are stored in the order a3_2.new_ takes them, and invoke passes them back
     * positionally in that order, so reordering either side silently swaps same-typed values such
     * as maxLines and minLines or the three db.i_2 slots.
     */
    public r2_2(z2.q_2 value, db.d_2 onValueChange, k1.k_2 modifier, boolean enabled, u2.k0_2 textStyle,
            db.i_2 label, db.i_2 placeholder, db.i_2 trailing, boolean error, z2.z_2 transformation,
            b0.n1_2 keyboardOptions, b0.m1_2 keyboardActions, boolean singleLine, int maxLines, int minLines,
            r1.l0_2 shape, e5_2 colors, int changed) {
        this.goto_ = value;
        this.this_ = onValueChange;
        this.break_ = modifier;
        this.catch_ = enabled;
        this.class_ = textStyle;
        this.const_ = label;
        this.final_ = placeholder;
        this.super_ = trailing;
        this.throw_ = error;
        this.while_ = transformation;
        this.import_ = keyboardOptions;
        this.native_ = keyboardActions;
        this.public_ = singleLine;
        this.return_ = maxLines;
        this.static_ = minLines;
        this.switch_ = shape;
        this.throws_ = colors;
        this.default_ = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        w0.i_2 composer = (w0.i_2) o;
        int changed = w0.j_2.volatile_(default_ | 1);
        a3_2.new_(goto_, this_, break_, catch_, class_, const_, final_, super_, throw_, while_, import_, native_,
                public_, return_, static_, switch_, throws_, composer, changed);
        return pa.r_2.for_;
    }
}
