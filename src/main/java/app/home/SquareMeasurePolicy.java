/*
 * Measure policy for a single child. It takes the first measurable and derives a width, dim, from
 * the child's default_ answer for size, never letting dim fall below minSize. It gets a scale from
 * dim, size and the incoming constraints, measures the child with fixed dim-by-size bounds, and
 * reports a layout scaled by that factor. The child is then placed through MissionIconLambda type
 * 0 using the same scale.
 */
package app.home;

import java.util.List;

public final class SquareMeasurePolicy implements h2.l0_2 {
    public final int size;
    public final int minSize;

    public SquareMeasurePolicy(int size, int minSize) {
        this.size = size;
        this.minSize = minSize;
    }

    @Override
    public final h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
        h2.k0_2 measurable = (h2.k0_2) qa.f_2.z(measurables);
        int size = this.size;
        int dim = Math.max(measurable.default_(size), this.minSize);
        float scale = ju.o_2.native_(dim, size, g3.l_2.break_(constraints),
                g3.l_2.try_(constraints) ? Integer.valueOf(g3.l_2.this_(constraints)) : null);
        if (!(size >= 0 & dim >= 0)) {
            g3.a_2.for_("width and height must be >= 0");
        }
        h2.a1_2 placeable = measurable.continue_(g3.o_2.break_(dim, dim, size, size));
        // Example: with dim 40, size 20 and a scale of 1.5, the layout is 60 wide and 30 tall
        // after fb.l_2.abstract_.
        int width = fb.l_2.abstract_(dim * scale);
        int height = fb.l_2.abstract_(size * scale);
        MissionIconLambda placement = new MissionIconLambda(placeable, scale, 0);
        return scope.throws_(width, height, qa.p_2.goto_, placement);
    }
}
