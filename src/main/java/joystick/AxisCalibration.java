/*
 * Immutable value holding one axis's measured range, its center, and whether that range passed the
 * calibration checks.
 */
package joystick;

import playback.HashCodes;

public final class AxisCalibration {
   public final float min;
   public final float max;
   public final float center;
   public final boolean calibrated;

   /**
    * Uncalibrated default covering -1 to 1 around 0.
    */
   public AxisCalibration() {
      this(-1.0F, 1.0F, 0.0F, false);
   }

   public AxisCalibration(float min, float max, float center, boolean calibrated) {
      this.min = min;
      this.max = max;
      this.center = center;
      this.calibrated = calibrated;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof AxisCalibration)) {
         return false;
      }
      AxisCalibration other = (AxisCalibration) o;
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
      if (Float.compare(min, other.min) != 0) {
         return false;
      }
      if (Float.compare(max, other.max) != 0) {
         return false;
      }
      if (Float.compare(center, other.center) != 0) {
         return false;
      }
      return calibrated == other.calibrated;
   }

   @Override
   public final int hashCode() {
      // Mixes min, max and center in that order through HashCodes.combine with factor 31, then
      // adds the boolean's hash last.
      int hash = HashCodes.combine(HashCodes.combine(Float.hashCode(this.min) * 31, max, 31), center, 31);
      return Boolean.hashCode(calibrated) + hash;
   }

   @Override
   public final String toString() {
      return "AxisCalibration(min=" + min + ", max=" + max + ", center=" + center + ", calibrated=" + calibrated + ")";
   }
}
