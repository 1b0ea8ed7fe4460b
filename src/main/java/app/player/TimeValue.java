/*
 * Immutable long with a sign flag and its precomputed quotient and remainder by 10, e.g. 1234
 * gives 123 and 4.
 */
package app.player;

public final class TimeValue {
   public final long value;
   public final boolean signed;
   public final long quotient;
   public final long remainder;
   public static final TimeValue LARGE = new TimeValue(Long.MAX_VALUE >> 1, true);

   static {
      new TimeValue(Long.MAX_VALUE, false);
   }

   public TimeValue(long value, boolean signed) {
      this.value = value;
      this.signed = signed;
      this.quotient = this.value / (long)10;
      // Java division truncates toward zero, so -17 gives quotient -1 and remainder -7.
      this.remainder = this.value % (long)10;
   }
}
