/*
 * Leaf atom keeping its code in flags and carrying a w_2 payload.
 */
package app.osd;

import app.playback.w_2;

public final class ReferenceAtom extends Atom {
   public final w_2 payload;

   public ReferenceAtom(int type, w_2 payload) {
      super(type);
      this.payload = payload;
   }
}
