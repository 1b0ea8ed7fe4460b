/*
 * Holds an id and an enabled flag fixed at construction.
 */
package app.osd;

public final class IdFlag {
   public final boolean enabled;
   public final int id;

   public IdFlag(int tag, int id, boolean enabled) {
      this.id = id;
      this.enabled = enabled;
   }
}
