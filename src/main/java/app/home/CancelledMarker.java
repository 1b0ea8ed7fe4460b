package app.home;

import java.util.ArrayList;
import java.util.List;

/**
 * The measure policy of the home guide card's mock flight screen (HomeGuideScreen.renderFooter): every child is
 * measured with the card's constraints and placed at its top left; the layout takes the largest size allowed.
 */
public final class CancelledMarker implements h2.l0_2 {
    public static final CancelledMarker INSTANCE = new CancelledMarker();

    private CancelledMarker() {
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        final List<h2.a1_2> placeables = new ArrayList<>(measurables.size());
        for (Object measurable : measurables) {
            placeables.add(((h2.k0_2) measurable).continue_(constraints));
        }
        return scope.throws_(g3.l_2.break_(constraints), g3.l_2.this_(constraints), qa.p_2.goto_,
                (kotlin.jvm.functions.Function1<Object, Object>) placementScope -> {
                    for (h2.a1_2 placeable : placeables) {
                        h2.z0_2.public_((h2.z0_2) placementScope, placeable, 0, 0, null, 4);
                    }
                    return pa.r_2.for_;
                });
    }
}
