/*
 * Lays out its children in one row. Each child is measured with the incoming constraints and
 * placed left to right, with the spacing converted to a whole-pixel gap between neighbours. The
 * row is as wide as the children's goto_ values plus the gaps, and as tall as the largest this_.
 * Only kind 0 is handled; any other kind throws.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

/**
 * Row measure policies with a gap; kind 0: the guide's info bar: its children side by side, spacing (dp) between
 * them, as tall as the tallest.
 */
public final class SpacingMeasurePolicy implements h2.l0_2 {
    public final float spacing;
    public final int kind;

    public SpacingMeasurePolicy(float spacing, int kind) {
        this.spacing = spacing;
        this.kind = kind;
    }

    @Override
    public h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        if (kind != 0) {
            throw new IllegalStateException("SpacingMeasurePolicy kind " + kind);
        }
        int gap = scope.E(spacing);
        List<h2.a1_2> placeables = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (Object measurable : measurables) {
            h2.a1_2 placeable = ((h2.k0_2) measurable).continue_(constraints);
            // The gap goes only before the second and later children. For example, widths 10, 20
            // and 30 with gap 4 give 10 + 4 + 20 + 4 + 30 = 68.
            width += (placeables.isEmpty() ? 0 : gap) + placeable.goto_;
            height = Math.max(height, placeable.this_);
            placeables.add(placeable);
        }
        return scope.throws_(width, height, qa.p_2.goto_, (kotlin.jvm.functions.Function1<Object, Object>) placement -> {
            int x = 0;
            for (h2.a1_2 placeable : placeables) {
                // x goes in the high 32 bits and y stays 0, so every child sits on the top edge.
                h2.z0_2.class_((h2.z0_2) placement, placeable, (long) x << 32);
                x += placeable.goto_ + gap;
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
