/*
 * Immutable latitude and longitude pair with value equality, rejecting out-of-range coordinates at
 * construction.
 */
package app.osd;

import app.check.v_2;

import x4.y_2;

public final class GeoPoint implements y_2 {
   public final float latitude;
   public final float longitude;

   public GeoPoint(float latitude, float longitude) {
      // Bounds are inclusive: latitude -90 to 90 and longitude -180 to 180. NaN fails every
      // comparison and so fails the check.
      v_2.final_("Invalid latitude or longitude", latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F);
      this.latitude = latitude;
      this.longitude = longitude;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other != null) {
            Class otherClass = other.getClass();
            Class ownClass = GeoPoint.class;
            // Equality needs the exact same class and == on both floats.
            if(ownClass == otherClass) {
               GeoPoint point = (GeoPoint)other;
               if(this.latitude == point.latitude && this.longitude == point.longitude) {
                  return true;
               }

               return false;
            }
         }

         return false;
      }
   }

   public int hashCode() {
      int latitudeHash = Float.valueOf(this.latitude).hashCode();
      int longitudeHash = Float.valueOf(this.longitude).hashCode();
      // Starts from 17 * 31 = 527, then folds in the latitude and longitude hashes with 31.
      return (latitudeHash + 527) * 31 + longitudeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("xyz: latitude=");
      builder.append(this.latitude);
      builder.append(", longitude=");
      builder.append(this.longitude);
      return builder.toString();
   }
}
