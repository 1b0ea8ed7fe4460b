/*
 * Immutable x, y and z integers fixed at construction.
 */
package app.osd;

public final class Position3 {
   public final int x;
   public final int y;
   public final int z;

   public Position3(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
