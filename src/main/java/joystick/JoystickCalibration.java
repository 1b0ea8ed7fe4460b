/*
 * Immutable set of four AxisCalibration values, one per stick axis. Two sets of getter names read
 * the same fields, and each axis has a text form. Equality and hashing cover all four axes in
 * constructor order.
 */
package joystick;

public final class JoystickCalibration {
   /**
    * Every axis uses the uncalibrated -1 to 1 default, so DEFAULT reports no axis as calibrated.
    */
   public static final JoystickCalibration DEFAULT = new JoystickCalibration(new AxisCalibration(), new AxisCalibration(), new AxisCalibration(), new AxisCalibration());
   public final AxisCalibration leftX;
   public final AxisCalibration leftY;
   public final AxisCalibration rightX;
   public final AxisCalibration rightY;

   public JoystickCalibration(AxisCalibration leftX, AxisCalibration leftY, AxisCalibration rightX, AxisCalibration rightY) {
      this.leftX = leftX;
      this.leftY = leftY;
      this.rightX = rightX;
      this.rightY = rightY;
   }

   // MainActivity reads the left stick as x/y and the right stick as z/rz.
   public final AxisCalibration getX() { return leftX; }
   public final AxisCalibration getY() { return leftY; }
   public final AxisCalibration getZ() { return rightX; }
   public final AxisCalibration getRz() { return rightY; }
   // SettingsStore saves the axes as roll, pitch, yaw, throttle: the constructor's order.
   public final AxisCalibration getRoll() { return leftX; }
   public final AxisCalibration getPitch() { return leftY; }
   public final AxisCalibration getYaw() { return rightX; }
   public final AxisCalibration getThrottle() { return rightY; }

   // Writes an axis as "calibrated,min,max,center" with calibrated as 1 or 0.
   public static final String formatAxis(AxisCalibration axis) {
      // For a default axis this gives "0,-1.0,1.0,0.0"; floats print through Java's
      // Float.toString, so a value such as 1.0E-5 appears in exponent form.
      return (axis.calibrated ? 1 : 0) + "," + axis.min + "," + axis.max + "," + axis.center;
   }

   // SettingsStore's name for formatAxis: one part of "1;roll;pitch;yaw;throttle", read back by parseCurve.
   public static final String encode(AxisCalibration axis) { return formatAxis(axis); }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof JoystickCalibration) {
            JoystickCalibration other = (JoystickCalibration) o;
            // Axes are compared with AxisCalibration.equals, so NaN bounds still match themselves.
            if (leftX.equals(other.leftX) && leftY.equals(other.leftY) && rightX.equals(other.rightX) && rightY.equals(other.rightY)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier chain over the axis hashes: ((leftX*31 + leftY)*31 + rightX)*31 +
      // rightY.
      int hash = leftX.hashCode() * 31;
      int hash1 = (leftY.hashCode() + hash) * 31;
      int hash2 = (rightX.hashCode() + hash1) * 31;
      return rightY.hashCode() + hash2;
   }

   @Override
   public final String toString() {
      return "JoystickCalibration(leftX=" + leftX + ", leftY=" + leftY + ", rightX=" + rightX + ", rightY=" + rightY + ")";
   }
}
