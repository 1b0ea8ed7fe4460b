/*
 * Lays out children in one of two modes, chosen by flags.
 */
package app.home;

import java.util.List;
import app.motor.n4_2;

public final class WeightedRowMeasurePolicy implements h2.l0_2 {
  public final int flags;
  public final float weight;

  public WeightedRowMeasurePolicy(float weightFr, int flags) {
    this.flags = flags;
    this.weight = weightFr;
  }

  @Override
  public final h2.m0_2 else_(h2.n0 scope, List measurables, long constraints) {
    // With flags 0, the first three children are measured. Example: pxSpec 8 and child goto_
    // values 20, 30 and 10 give 16 + 20*2 + 30 = 86, used unless the constraints supply a larger
    // value.
    if (flags == 0) {
      int pxSpec = scope.E(weight);
      long widSpec = g3.o_2.new_(0, g3.l_2.this_(constraints), 7);
      h2.a1_2 mc0 = ((h2.k0_2) measurables.get(0)).continue_(widSpec);
      h2.a1_2 mc1 = ((h2.k0_2) measurables.get(1)).continue_(widSpec);
      h2.a1_2 mc2 = ((h2.k0_2) measurables.get(2)).continue_(widSpec);
      int alignPx = pxSpec * 2;
      alignPx = alignPx + (Math.max(mc0.goto_, mc2.goto_) * 2 + mc1.goto_);
      int heightPx = 0;
      if (g3.l_2.case_(constraints)) {
        heightPx = g3.l_2.break_(constraints);
      }
      if(heightPx < alignPx) heightPx = alignPx;
      int hPx = g3.l_2.this_(constraints);
      n4_2 placeBlock = new n4_2(mc0, pxSpec, hPx, mc1, heightPx, mc2, 1);
      h2.m0_2 layoutResult = scope.throws_(heightPx, hPx, qa.p_2.goto_, placeBlock);
      return layoutResult;
    }
    // With any other flags, only the first child is placed. Example: alignPx 400, weight 0.5 and
    // goto_ 100 give 400*0.5 - 50 = 150, which lies within remaining 300; weight 1 gives 350,
    // clamped to 300.
    h2.a1_2 mc0 = ((h2.k0_2) qa.f_2.z(measurables)).continue_(g3.l_2.
        for_(0, 0, 0, 0, 14, constraints));
    int alignPx = g3.l_2.break_(constraints);
    int heightPx = fb.l_2.abstract_(alignPx * weight - mc0.goto_ / 2.0F);
    // A negative remaining is treated as zero so the clamp range stays valid.
    int remaining = alignPx - mc0.goto_;
    // keep the child inside the available width
    heightPx = ju.o_2.throw_(heightPx, 0, remaining < 0 ? 0 : remaining);
    int hP = mc0.this_;
    u0.l_2 placeIt = new u0.l_2(heightPx, 2, mc0);
    h2.m0_2 layoutResult = scope.throws_(alignPx, hP, qa.p_2.goto_, placeIt);
    return layoutResult;
  }
}
