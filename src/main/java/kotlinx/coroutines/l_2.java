package kotlinx.coroutines;

import app.home.Button2;
import app.home.HomeGuideScreen;

/**
 * The app's R8 lambda group kotlinx.coroutines.l_2 (R8 placed it in this package), by kind:
 * 2 the home guide's entry view (HomeGuideScreen.renderEntryButton's BoxWithConstraints content: scope, composer,
 * changed): one card per guide kind (Button2) in a row; a tap on a card opens that kind's guide (the captured
 * entry callback gets the kind).
 * Kind 1 (a pointer-gesture adapter over a drag-start callback, built by PointerTaskHandler and FeedLoadJob) is not
 * written: both files are out of the build.
 */
public final class l_2 implements app.coroutines.flow.TernaryFunction {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        if (kind != 2) {
            throw new IllegalStateException("kotlinx.coroutines.l_2 kind " + kind);
        }
        final db.d_2 entry = (db.d_2) target;
        w0.i_2 composer = (w0.i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.j(changed & 1, (changed & 0x11) != 0x10)) {
            k1.h_2 base = k1.h_2.for_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(24), k1.v_2.import_, composer, 54);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(s.o_2.finally_(s.o1_2.try_, 24, 24), composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(j2.ja_2.new_);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            for (final Button2 page : Button2.values()) {
                app.coroutines.flow.NullaryFunction onClick = () -> entry.invoke(page);
                HomeGuideScreen.renderGuideHeader(page, HomeGuideScreen.itemWidth, onClick,
                        s.o1_2.static_(base, HomeGuideScreen.headerWidth), composer, 0);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
