/*
 * Holds all DayOfWeek values, passed once through rb.ba_2.this_ into allDays.
 */
package app.input;

import java.time.DayOfWeek;

public abstract class WeekDays {
   public static final xa.o_2 allDays;

   static {
      xa.o_2 days = rb.ba_2.this_(DayOfWeek.values());
      allDays = days;
   }
}
