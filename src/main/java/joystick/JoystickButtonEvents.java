/*
 * Value pairing the buttons pressed and the buttons released, compared and hashed through both
 * lists.
 */
package joystick;

import java.util.List;

import stdlib.EmptyLists;

public final class JoystickButtonEvents {
   /**
    * Shared instance whose pressed and released lists are both empty.
    */
   public static final JoystickButtonEvents EMPTY = new JoystickButtonEvents(EmptyLists.EMPTY, EmptyLists.EMPTY);
   public final Object pressed;
   public final Object released;

   public JoystickButtonEvents(List pressed, List released) {
      this.pressed = pressed;
      this.released = released;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof JoystickButtonEvents) {
            JoystickButtonEvents other = (JoystickButtonEvents) o;
            // List equality depends on order, so the same buttons listed in another order compare
            // unequal.
            if (pressed.equals(other.pressed) && released.equals(other.released)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = pressed.hashCode() * 31;
      return released.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "JoystickButtonEvents(pressed=" + pressed + ", released=" + released + ")";
   }
}
