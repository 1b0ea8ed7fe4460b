/*
 * Mutable three-int holder; the empty constructor leaves all three at zero.
 */
package app.osd;

public final class IntTriple {
   public int first;
   public int second;
   public int third;

   public IntTriple(int first, int second, int third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public IntTriple() {
   }
}
