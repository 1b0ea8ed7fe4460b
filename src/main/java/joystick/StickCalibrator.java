/*
 * Holds the working measurements of a four-axis stick calibration and publishes its progress as
 * Compose state. advanceStep walks the direction steps into SWEEP. On entering SWEEP it seeds each
 * axis's range from its center and clears the peak records. axisCalibration and allAxesCalibrated
 * judge the gathered min, max and center values. needsMoreSweep combines them with the peaks from
 * recordPeak through computeSpan.
 */
package joystick;

import app.compose2.ComposerKt;
import app.compose2.MutableBooleanState;
import stdlib.ByteArrays;

/**
 * Runs calibration of four axes step by step. The per-axis arrays are indexed by StickAxis
 * ordinal, with 0 and 1 for the left stick and 2 and 3 for the right.
 */
public final class StickCalibrator {
   public boolean centerHeld;
   public boolean directionHeld;
   public boolean sweepStarted;
   public boolean sweepFinished;
   public boolean cancelled;
   public final boolean isRemote;
   public final MutableBooleanState step;
   /**
    * Raw input index mapped to each axis; -1, the starting value, marks an unmapped axis, which
    * the value readers report as 0 and axisCalibration never counts as calibrated.
    */
   public final int[] axisIndices;
   public float[] rawAxes;
   public final float[] centers;
   public final float[] mins;
   public final float[] maxes;
   public final float[] leftPeaks;
   public final float[] rightPeaks;
   public final MutableBooleanState progress;
   public final MutableBooleanState sweepActive;
   public final MutableBooleanState cancelledState;
   public final MutableBooleanState peakState;

   public StickCalibrator(boolean isRemote) {
      this.isRemote = isRemote;
      step = ComposerKt.mutableStateOf(CalibrationStep2.INTRO);
      int[] indices = new int[4];
      for (int i = 0; i < 4; i++) {
         indices[i] = -1;
      }
      axisIndices = indices;
      rawAxes = new float[0];
      centers = new float[4];
      mins = new float[4];
      maxes = new float[4];
      leftPeaks = new float[4];
      rightPeaks = new float[4];
      progress = ComposerKt.mutableStateOf(0.0F);
      Boolean b = Boolean.FALSE;
      sweepActive = ComposerKt.mutableStateOf(b);
      cancelledState = ComposerKt.mutableStateOf(b);
      peakState = ComposerKt.mutableStateOf(new float[]{0.0F, 0.0F, 0.0F, 0.0F});
   }

   // Keeps, per quadrant of the stick, the largest deflection reached on both axes.
   public static void recordPeak(float[] peaks, float x, float y) {
      // Bit 1 marks negative x and bit 0 negative y; for x = -0.5 and y = 0.3 the quadrant is 2
      // and the candidate peak is min(0.5, 0.3) = 0.3, so only a diagonal push raises a peak.
      int quadrant = (x < 0.0F ? 2 : 0) + (y < 0.0F ? 1 : 0);
      peaks[quadrant] = Math.max(peaks[quadrant], Math.min(Math.abs(x), Math.abs(y)));
   }

   // Largest ratio of a quadrant peak to the usable range of that quadrant.
   public static float computeSpan(float[] peaks, float centerX, float minX, float maxX, float centerY, float minY, float maxY) {
      float positiveX = maxX - centerX;
      float negativeX = centerX - minX;
      float positiveY = maxY - centerY;
      float negativeY = centerY - minY;
      float span = 0.0F;
      for (int i = 0; i < 4; i++) {
         // Quadrants 2 and 3 use the negative x range and odd quadrants the negative y range;
         // ranges of zero or less are skipped, which also avoids dividing by zero. With center 0,
         // min -1 and max 1 on both axes, a peak of 0.8 gives a span of 0.8.
         float range = Math.min(i >= 2 ? negativeX : positiveX, (i & 1) == 1 ? negativeY : positiveY);
         if (range > 0.0F) {
            span = Math.max(span, peaks[i] / range);
         }
      }
      return span;
   }

   public static final AxisCalibration axisCalibration(StickCalibrator calibrator, StickAxis axis) {
      int ordinal = axis.ordinal();
      float min = calibrator.mins[ordinal];
      float max = calibrator.maxes[ordinal];
      float center = calibrator.centers[ordinal];
      // Requires a mapped axis, a total range of at least 0.5, and at least 0.25 on each side of
      // center; min -0.2, max 0.6, center 0 fails because only 0.2 lies below center.
      boolean calibrated = calibrator.axisIndices[ordinal] >= 0 && Math.abs(max - min) >= 0.5F && max - center >= 0.25F && center - min >= 0.25F;
      return new AxisCalibration(min, max, center, calibrated);
   }

   public final void setProgress(float value) {
      progress.setValue(value);
   }

   public final boolean needsMoreSweep() {
      if (allAxesCalibrated()) {
         float[] centers = this.centers;
         float[] mins = this.mins;
         float[] maxes = this.maxes;
         float leftSpan = computeSpan(leftPeaks, centers[0], mins[0], maxes[0], centers[1], mins[1], maxes[1]);
         float rightSpan = computeSpan(rightPeaks, centers[2], mins[2], maxes[2], centers[3], mins[3], maxes[3]);
         // True only after DONE, with all four axes calibrated and neither stick's best span
         // reaching 0.85; in every other case it is false.
         if (Math.max(leftSpan, rightSpan) < 0.85F) {
            return true;
         }
      }
      return false;
   }

   // Axis value relative to its center, with the Y axes inverted.
   public final float signedAxisValue(float[] values, StickAxis axis) {
      int index = axisIndices[axis.ordinal()];
      float fallback = 0.0F;
      if (index < 0) {
         return 0.0F;
      }
      // Y axes are negated, so with a center of 0.1 a raw Y of 0.4 gives -0.3.
      float sign = axis != StickAxis.LEFT_Y && axis != StickAxis.RIGHT_Y ? 1.0F : -1.0F;
      // A mapped index past the end of values reads as 0, so the result is then just minus the
      // center.
      return ((index >= 0 && index < values.length ? values[index] : fallback) - centers[axis.ordinal()]) * sign;
   }

   public final float referenceOrTypeValue(float[] values, StickAxis axis) {
      int index = axisIndices[axis.ordinal()];
      float fallback = 0.0F;
      if (index < 0) {
         return 0.0F;
      }
      // Same lookup as signedAxisValue, but without the Y sign flip.
      return (index >= 0 && index < values.length ? values[index] : fallback) - centers[axis.ordinal()];
   }

   public final void advanceStep() {
      int ordinal = this.getStep().ordinal();
      CalibrationStep2 sweep = CalibrationStep2.SWEEP;
      CalibrationStep2 stepValue;
      // Ordinals 2 to 5 are DIR_ROLL to DIR_THROTTLE: each advances to the next, DIR_THROTTLE goes
      // to SWEEP, and any other step stays where it is.
      if (ordinal != 2) {
         if (ordinal != 3) {
            if (ordinal != 4) {
               if (ordinal != 5) {
                  stepValue = this.getStep();
               } else {
                  stepValue = sweep;
               }
            } else {
               stepValue = CalibrationStep2.DIR_THROTTLE;
            }
         } else {
            stepValue = CalibrationStep2.DIR_YAW;
         }
      } else {
         stepValue = CalibrationStep2.DIR_PITCH;
      }

      this.step.setValue(stepValue);
      // Sweep flags and progress are reset on every call, even when the step did not change.
      this.resetSweep();
      if (this.getStep() == sweep) {
         for (int i = 0; i < 4; i++) {
            float start;
            // Seeding min and max at the center lets the sweep widen them outward; unmapped axes
            // start at 0.
            if (this.axisIndices[i] >= 0) {
               start = this.centers[i];
            } else {
               start = 0.0F;
            }
            this.mins[i] = start;
            this.maxes[i] = start;
         }

         ByteArrays.reset(this.leftPeaks);
         ByteArrays.reset(this.rightPeaks);
         this.peakState.setValue(new float[]{0.0F, 0.0F, 0.0F, 0.0F});
      }
   }

   public final void resetSweep() {
      this.cancelled = false;
      Boolean b = Boolean.FALSE;
      this.sweepActive.setValue(b);
      this.cancelledState.setValue(b);
      this.setProgress(0.0F);
   }

   public final boolean allAxesCalibrated() {
      // Calibration is only judged once the flow has reached DONE.
      if (this.getStep() == CalibrationStep2.DONE) {
         AxisCalibration leftX = axisCalibration(this, StickAxis.LEFT_X);
         AxisCalibration leftY = axisCalibration(this, StickAxis.LEFT_Y);
         AxisCalibration rightX = axisCalibration(this, StickAxis.RIGHT_X);
         AxisCalibration rightY = axisCalibration(this, StickAxis.RIGHT_Y);
         if (leftX.calibrated && leftY.calibrated && rightX.calibrated && rightY.calibrated) {
            return true;
         }
      }
      return false;
   }

   public final CalibrationStep2 getStep() {
      return (CalibrationStep2) this.step.getValue();
   }
}
