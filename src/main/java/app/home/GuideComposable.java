/*
 * Callback with two behaviours chosen by which constructor built it. The (int, boolean)
 * constructor sets variant 0 and draws an icon, and the (boolean, int) constructor sets variant 1
 * and forwards to u8.l_2.for_. Both paths return pa.r_2.for_.
 */
package app.home;

public final class GuideComposable implements app.coroutines.flow.BinaryFunction {

    public final int tag;
    public final int variant;
    public final boolean compact;

    public GuideComposable(int tag, boolean compact) {
        this.variant = 0;
        this.tag = tag;
        this.compact = compact;
    }

    // Variant 0 draws the icon with the resource in tag; the other variant recomposes u8.l_2.for_ with tag as its flags
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.variant) {
            case 0: {
                w0.i_2 composer = (w0.i_2) composerArg;
                int changed2 = (Integer) changed;
                // The second argument is false only when the low two bits of changed equal 2, and
                // then the branch falls to composer.m(); values such as 0 or 3 draw the icon.
                if (composer.j(changed2 & 1, (changed2 & 3) != 2)) {
                    w1.o_2 painter = ju.l_2.volatile_(this.tag, composer, 0);
                    long tint = p8.l_2.this_;
                    k1.h_2 use = k1.h_2.for_;
                    k1.k_2 sizeModifier;
                    if (this.compact) {
                        // Each branch opens its own keyed group with t and closes it with
                        // public_(false). Both sizes start from 16 times
                        // r9.ly_2.package_(composer), and the compact size is then passed through
                        // s.o_2.catch_ with 0.5.
                        composer.t(148430300);
                        sizeModifier = s.o_2.catch_(s.o1_2.break_(use, r9.ly_2.package_(composer) * 16), 0.5F);
                        composer.public_(false);
                    } else {
                        composer.t(148553370);
                        sizeModifier = s.o1_2.import_(use, r9.ly_2.package_(composer) * 16);
                        composer.public_(false);
                    }
                    t0.u1_2.for_(painter, null, sizeModifier, tint, composer, 3128, 0);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            }
            default: {
                w0.i_2 composer = (w0.i_2) composerArg;
                ((Integer) changed).getClass();
                u8.l_2.for_(w0.j_2.volatile_(this.tag | 1), composer, this.compact);
                return pa.r_2.for_;
            }
        }
    }

    public GuideComposable(boolean compact, int tag) {
        this.variant = 1;
        this.compact = compact;
        this.tag = tag;
    }
}
