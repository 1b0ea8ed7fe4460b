/*
 * Immutable width and height pair fixed at construction.
 */
package app.osd;

public final class IntPair {
   public final int width;
   public final int height;

   public IntPair(int width, int height) {
      this.width = width;
      this.height = height;
   }
}
