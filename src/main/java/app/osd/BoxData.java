/*
 * Pairs an int type with a ByteBuffer, both fixed at construction.
 */
package app.osd;

import java.nio.ByteBuffer;

public final class BoxData {
   public final ByteBuffer data;
   public final int type;

   public BoxData(int type, ByteBuffer data) {
      this.type = type;
      this.data = data;
   }
}
