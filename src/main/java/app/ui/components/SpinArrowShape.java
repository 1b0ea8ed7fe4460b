/*
 * Immutable description of a spin arrow: start and sweep angles in degrees, plus three packed long
 * values for the tip and two base points. equals compares the angles with Float.compare and the
 * longs through DelayEvent.equalDelay. hashCode chains all five fields with a multiplier of 31,
 * and toString renders the longs through DelayEvent.describe.
 */
package app.ui.components;

import app.events.DelayEvent;
import app.playback.PlayerUtils;
import app.text2.Helpers;

public final class SpinArrowShape {
  public final float startAngleDeg;
  public final float sweepAngleDeg;
  public final long tip;
  public final long baseA;
  public final long baseB;

  public SpinArrowShape(float startAngleDeg, float sweepAngleDeg, long tip, long baseA, long baseB) {
    this.startAngleDeg = startAngleDeg;
    this.sweepAngleDeg = sweepAngleDeg;
    this.tip = tip;
    this.baseA = baseA;
    this.baseB = baseB;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SpinArrowShape)) {
      return false;
    }
    SpinArrowShape spinArrowShape = (SpinArrowShape) obj;
    return Float.compare(this.startAngleDeg, spinArrowShape.startAngleDeg) == 0 && Float.compare(this.sweepAngleDeg, spinArrowShape.sweepAngleDeg) == 0 && DelayEvent.equalDelay(this.tip, spinArrowShape.tip) && DelayEvent.equalDelay(this.baseA, spinArrowShape.baseA) && DelayEvent.equalDelay(this.baseB, spinArrowShape.baseB);
  }

  @Override
  public int hashCode() {
    // Builds the hash from the inside out: the start angle's hash times 31 is folded with the
    // sweep, then the tip, then baseA, each step through a PlayerUtils helper with 31. baseB's
    // Long.hashCode is added last.
    int hash = PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashFloat(Float.hashCode(this.startAngleDeg) * 31, this.sweepAngleDeg, 31), 31, this.tip), 31, this.baseA);
    return Long.hashCode(this.baseB) + hash;
  }

  @Override
  public String toString() {
    String tipText = DelayEvent.describe(this.tip);
    String baseAText = DelayEvent.describe(this.baseA);
    String baseBText = DelayEvent.describe(this.baseB);
    StringBuilder builder = new StringBuilder("SpinArrowShape(startAngleDeg=");
    builder.append(this.startAngleDeg);
    builder.append(", sweepAngleDeg=");
    builder.append(this.sweepAngleDeg);
    builder.append(", tip=");
    // Appends the tip text and the baseA label and text, then the baseB label; appendAndBuild adds
    // baseB's text and the closing parenthesis.
    Helpers.appendAll(builder, tipText, ", baseA=", baseAText, ", baseB=");
    return Helpers.appendAndBuild(builder, baseBText, ")");
  }
}
