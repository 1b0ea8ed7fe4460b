/*
 * Snapshot of one pointer's current and previous sample. It holds id, time, position, pressed
 * state and pressure now, and time, position and pressed state before. Only isConsumed can change
 * after construction, and it starts false.
 */
package app.widget;

import app.dispatch.p_2;

import q1.o_2;

public final class PointerInputChange {
   public boolean isConsumed;
   public final long pointerId;
   public final boolean pressed;
   /**
    * Positions are kept as longs and turned into text by o_2.break_ in toString.
    */
   public final long position;
   public final boolean previousPressed;
   public final long previousPosition;
   public final long previousUptimeMillis;
   public final float pressure;
   public final long uptimeMillis;

   public PointerInputChange(long pointerId, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed) {
      this.pointerId = pointerId;
      this.uptimeMillis = uptimeMillis;
      this.position = position;
      this.pressed = pressed;
      this.pressure = pressure;
      this.previousUptimeMillis = previousUptimeMillis;
      this.previousPosition = previousPosition;
      this.previousPressed = previousPressed;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("IndirectPointerInputChange(id=");
      // The id goes through p_2.class_ rather than printing the raw long.
      builder.append(p_2.class_(this.pointerId));
      builder.append(", uptimeMillis=");
      builder.append(this.uptimeMillis);
      builder.append(", position=");
      builder.append(o_2.break_(this.position));
      builder.append(", pressed=");
      builder.append(this.pressed);
      builder.append(", pressure=");
      builder.append(this.pressure);
      builder.append(", previousUptimeMillis=");
      builder.append(this.previousUptimeMillis);
      builder.append(", previousPosition=");
      builder.append(o_2.break_(this.previousPosition));
      builder.append(", previousPressed=");
      builder.append(this.previousPressed);
      builder.append(", isConsumed=");
      builder.append(this.isConsumed);
      builder.append(')');
      return builder.toString();
   }
}
