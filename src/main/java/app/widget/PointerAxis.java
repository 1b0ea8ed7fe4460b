/*
 * Wraps one int value, with equality, hashing and text based only on it.
 */
package app.widget;

public final class PointerAxis {
   public final int value;

   public PointerAxis(int value) {
      this.value = value;
   }

   public boolean equals(Object other) {
      if(other instanceof PointerAxis) {
         int otherValue = ((PointerAxis)other).value;
         if(this.value == otherValue) {
            return true;
         }
      }

      return false;
   }

   public int hashCode() {
      // Integer.hashCode returns the value itself, which keeps equal axes on equal hashes.
      return Integer.hashCode(this.value);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("IndirectPointerEventPrimaryDirectionalMotionAxis(value=");
      builder.append(this.value);
      builder.append(')');
      return builder.toString();
   }
}
