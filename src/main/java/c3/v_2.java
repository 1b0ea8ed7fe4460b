/*
 * Composes the guide text for one selected part. The index argument picks a GuidedPart from the
 * target list, and the composer then gets the part's name text, a spacer of 6, then the part's
 * description text. Both texts are read as string resources through the composer.
 */
package c3;

import com.seldetec.drtview.R;

import java.util.List;

import app.home.GuidedPart;

/**
 * The app's R8 lambda group c3.v_2 (four-argument composable contents), by kind:
 * 3 the flight-screen guide's part text (HomeGuide2.showGuide's AnimatedContent over the selected index: scope, index,
 * composer, changed): the selected part's name, then its description.
 */
public final class v_2 implements app.coroutines.flow.QuaternaryFunction {
    public final int kind;
    public final Object target;

    public v_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        // Only kind 3 has a body; any other kind throws at once instead of composing nothing.
        if (kind != 3) {
            throw new IllegalStateException("c3.v_2 kind " + kind);
        }
        // target must be a List of GuidedPart and index a Number within its range; for example,
        // index 3 on a three-part list throws IndexOutOfBoundsException.
        GuidedPart part = (GuidedPart) ((List) target).get(((Number) index).intValue());
        w0.i_2 composer = (w0.i_2) composerArg;
        k1.h_2 base = k1.h_2.for_;
        s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
        int keyHash = Long.hashCode(composer.i);
        e1.d_2 localMap = composer.throw_();
        k1.k_2 materialized = k1.l_2.try_(s.o1_2.goto_(base, 1.0F), composer);
        composer.w();
        if (composer.h_3) {
            composer.super_(j2.ja_2.new_);
        } else {
            composer.F();
        }
        w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
        w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
        w0.j_2.extends_(composer, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
        // The name is emitted first and the description only after the spacer below, so the order
        // of these three calls is the order of the texts.
        fb.l_2.new_(ju.o_2.d(part.nameRes, composer), null, p8.l_2.break_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                u2.k0_2.for_(p8.v_2.try_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211), composer,
                384, 0, 131066);
        s.o_2.this_(s.o1_2.break_(base, 6), composer);
        // The description uses another text style than the name and its own flag argument,
        // 12582912 in place of 0.
        fb.l_2.new_(ju.o_2.d(part.descRes, composer), null, p8.l_2.catch_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                p8.v_2.case_, composer, 384, 12582912, 131066);
        composer.public_(true);
        return pa.r_2.for_;
    }
}
