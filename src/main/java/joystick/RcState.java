/*
 * Immutable value holding an engaged flag and a millisecond timestamp, compared field by field.
 */
package joystick;

public final class RcState {
   public final boolean engaged;
   public final long rcGoodSinceMs;

   /**
    * Defaults to not engaged with a timestamp of 0.
    */
   public RcState() {
      this(0L, false);
   }

   public RcState(long rcGoodSinceMs, boolean engaged) {
      this.engaged = engaged;
      this.rcGoodSinceMs = rcGoodSinceMs;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof RcState)) {
         return false;
      }
      RcState other = (RcState) o;
      if (this.engaged != other.engaged) {
         return false;
      }
      return this.rcGoodSinceMs == other.rcGoodSinceMs;
   }

   @Override
   public final int hashCode() {
      // Boolean hash times 31 plus the long's hash, in the same field order that equals checks.
      int hash = Boolean.hashCode(this.engaged) * 31;
      return Long.hashCode(this.rcGoodSinceMs) + hash;
   }

   @Override
   public final String toString() {
      return "State(engaged=" + engaged + ", rcGoodSinceMs=" + rcGoodSinceMs + ")";
   }
}
