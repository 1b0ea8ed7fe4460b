package app.home;

import java.util.ArrayList;
import java.util.List;

/**
 * The home guide's mock flight-screen holder (HomeGuide2.showGuideParts): the content is laid out in the box the
 * modifier gives and scaled to fit it; the scale is reported through onScale, so taps (in the box's coordinates)
 * can be mapped back to the content's part bounds.
 */
public final class CompanionStatus {
    private CompanionStatus() {
    }

    public static void placeOverlay(db.d_2 onScale, k1.k_2 modifier, Object content, w0.i_2 composer, int changed) {
        composer.u(-1593711418);
        Object remembered = composer.g();
        if (remembered == w0.d_2.for_ || ((FitPolicy) remembered).onScale != onScale) {
            remembered = new FitPolicy(onScale);
            composer.C(remembered);
        }
        int keyHash = Long.hashCode(composer.i);
        e1.d_2 localMap = composer.throw_();
        k1.k_2 materialized = k1.l_2.try_(modifier, composer);
        composer.w();
        if (composer.h_3) {
            composer.super_(j2.ja_2.new_);
        } else {
            composer.F();
        }
        w0.j_2.private_(j2.ja_2.goto_, remembered, composer);
        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
        w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
        w0.j_2.extends_(composer, j2.ja_2.break_);
        w0.j_2.private_(j2.ja_2.case_, materialized, composer);
        w0.j_2.call(content, composer, 0);
        composer.public_(true);
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = (app.coroutines.flow.BinaryFunction) (c, flags) -> {
                placeOverlay(onScale, modifier, content, (w0.i_2) c, w0.j_2.volatile_(changed | 1));
                return pa.r_2.for_;
            };
        }
    }

    /**
     * Measures the content unbounded; the side that must shrink most sets the scale, and the content is placed at
     * that scale from the box's top left.
     */
    static final class FitPolicy implements h2.l0_2 {
        final db.d_2 onScale;

        FitPolicy(db.d_2 onScale) {
            this.onScale = onScale;
        }

        @Override
        public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
            final List<h2.a1_2> placeables = new ArrayList<>(measurables.size());
            int width = unit.SizeUtils.widthOf(constraints);
            int height = unit.SizeUtils.heightOf(constraints);
            long loose = app.geometry.SizeUtils.copy(0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, 0, constraints).value;
            float scale = 1.0F;
            for (Object measurable : measurables) {
                h2.a1_2 placeable = ((h2.k0_2) measurable).continue_(loose);
                placeables.add(placeable);
                if (placeable.goto_ > 0 && placeable.this_ > 0) {
                    scale = Math.min(scale, Math.min((float) width / placeable.goto_, (float) height / placeable.this_));
                }
            }
            onScale.invoke(scale);
            final float fit = scale;
            return scope.throws_(width, height, qa.p_2.goto_,
                    (kotlin.jvm.functions.Function1<Object, Object>) placementScope -> {
                        for (h2.a1_2 placeable : placeables) {
                            h2.z0_2.public_((h2.z0_2) placementScope, placeable, 0, 0,
                                    new com.seldetec.drtview.mavlink.mission.MissionStoreCallback(fit, 3), 4);
                        }
                        return pa.r_2.for_;
                    });
        }
    }
}
