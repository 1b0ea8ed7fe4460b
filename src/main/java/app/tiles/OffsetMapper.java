package app.tiles;

import k.e_2;
import q1.o_2;

public final class OffsetMapper implements app.coroutines.flow.UnaryFunction {
  public final double $offsetX;
  public final double $offsetY;
  public final Simulation $target;

  public OffsetMapper(Simulation $target, double $offsetX, double $offsetY) {
    this.$target = $target;
    this.$offsetX = $offsetX;
    this.$offsetY = $offsetY;
  }

  @Override
  public final Object invoke(Object value) {
    // Each 32-bit half is read as raw float bits, not as an integer value, so 1.0f is stored as
    // 0x3F800000. Both offsets are added after decoding.
    e_2 sourceState = (e_2) value;
    // The packed value holds x in the high 32 bits and y in the low 32 bits.
    $target.updatePositions($offsetX + Float.intBitsToFloat((int) (((o_2) sourceState.case_()).for_ >> 32)), $offsetY + Float.intBitsToFloat((int) (((o_2) sourceState.case_()).for_ & 4294967295L)));
    return pa.r_2.for_;
  }
}
