/*
 * Measures the child at a size taken from widthState and heightState, each scaled by fraction. A
 * dimension whose state is absent or holds Integer.MAX_VALUE falls back to the incoming
 * constraints. The placeable is then placed through a u2_2 in a layout of its own measured size.
 */
package app.layout2;

import app.ui.u2_2;

import app.ui.lambdas.a1_2;
import app.ui.lambdas.k0_2;
import app.ui.lambdas.m0_2;
import app.ui.lambdas.n0;

import app.compose2.s2_2;

public final class SizeConstrainedMeasurePolicy extends k1.j_2 implements j2.s_2 {
   public float fraction;
   public s2_2 widthState;
   public s2_2 heightState;

   @Override
   public final m0_2 new_(n0 scope, k0_2 measurable, long constraints) {
      s2_2 widthState = this.widthState;
      int width;
      // Integer.MAX_VALUE means no size. For example, a width of 200 with fraction 0.5 rounds to
      // 100.
      if (widthState != null && ((Number) widthState.getValue()).intValue() != Integer.MAX_VALUE) {
         width = Math.round(((Number) widthState.getValue()).floatValue() * this.fraction);
      } else {
         width = Integer.MAX_VALUE;
      }

      s2_2 heightState = this.heightState;
      int height;
      if (heightState != null && ((Number) heightState.getValue()).intValue() != Integer.MAX_VALUE) {
         height = Math.round(((Number) heightState.getValue()).floatValue() * this.fraction);
      } else {
         height = Integer.MAX_VALUE;
      }

      // a missing size falls back to the incoming constraints
      int minWidth = width != Integer.MAX_VALUE ? width : g3.l_2.class_(constraints);
      int minHeight = height != Integer.MAX_VALUE ? height : g3.l_2.catch_(constraints);
      int maxWidth = width == Integer.MAX_VALUE ? g3.l_2.break_(constraints) : width;
      int maxHeight = height == Integer.MAX_VALUE ? g3.l_2.this_(constraints) : height;

      final a1_2 placeable = measurable.continue_(g3.o_2.for_(minWidth, maxWidth, minHeight, maxHeight));
      return scope.throws_(placeable.goto_, placeable.this_, qa.p_2.goto_, new u2_2(placeable, 9));
   }
}
