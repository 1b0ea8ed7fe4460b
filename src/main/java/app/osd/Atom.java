/*
 * Base for tree nodes. The int constructor sets type 0 and keeps the code in flags, and the empty
 * constructor sets type 1. toString prints the code only for type 0.
 */
package app.osd;

public abstract class Atom {
   public int flags;
   public final int type;

   public Atom(int flags) {
      this.type = 0;
      this.flags = flags;
   }

   public Atom() {
      this.type = 1;
   }

   // Renders a packed four-character code as text.
   public static String fourccToString(int code) {
      // The high byte comes first, so 0x41424344 gives "ABCD".
      return "" + (char)(code >> 24 & 255) + (char)(code >> 16 & 255) + (char)(code >> 8 & 255) + (char)(code & 255);
   }

   public void addFlags(int mask) {
      this.flags |= mask;
   }

   public boolean hasFlags(int mask) {
      boolean result;
      // A mask of 0 is always true.
      if((this.flags & mask) == mask) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public String toString() {
      switch(this.type) {
      case 0:
         return fourccToString(this.flags);
      default:
         return super.toString();
      }
   }
}
