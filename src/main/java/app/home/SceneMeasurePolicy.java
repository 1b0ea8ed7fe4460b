package app.home;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide scene's measure policy: a fixed width x height (px) box; each child is measured with the given constraints and placed at
 * its top-left corner.
 */
public final class SceneMeasurePolicy implements h2.l0_2 {
    public final int width;
    public final int height;

    public SceneMeasurePolicy(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        List<h2.a1_2> placeables = new ArrayList<>();
        for (Object measurable : measurables) {
            placeables.add(((h2.k0_2) measurable).continue_(constraints));
        }
        return scope.throws_(width, height, qa.p_2.goto_, (kotlin.jvm.functions.Function1<Object, Object>) placement -> {
            for (h2.a1_2 placeable : placeables) {
                h2.z0_2.class_((h2.z0_2) placement, placeable, 0L);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
