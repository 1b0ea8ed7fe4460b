/*
 * Base class whose static setup fixes DEFAULT_ID at 0 and fills a local four-element array with
 * fresh ThreadLocal instances.
 */
package app.player;

public abstract class ThreadLocalHolder {
   public static final int DEFAULT_ID;

   public ThreadLocalHolder() {
   }

   static {
      DEFAULT_ID = 0;
      ThreadLocal[] locals = new ThreadLocal[4];

      for(int i = 0; i < 4; ++i) {
         locals[i] = new ThreadLocal();
      }

   }
}
