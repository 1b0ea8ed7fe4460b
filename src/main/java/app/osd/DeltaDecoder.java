/*
 * Holds a type and a distance and answers several interface calls from them. Type 1, built from
 * one properties byte, wraps streams in cc.a_2, and other types use cc.f_2. Many methods return
 * constants or the distance unchanged.
 */
package app.osd;

import android.content.Context;

import java.io.InputStream;

import k.t1_2;

public final class DeltaDecoder implements cc.c_2, cc.b, t1_2, l9.o_2 {
   public final int type;
   public int distance;

   public DeltaDecoder(byte[] properties) throws cc.i_2 {
      this.type = 1;
      // Exactly one byte is accepted. The stored distance is its unsigned value plus one, so 0
      // gives 1 and 255 gives 256.
      if(properties.length != 1) {
         throw new cc.i_2("Unsupported Delta filter properties");
      } else {
         this.distance = (properties[0] & 255) + 1;
      }
   }

   public DeltaDecoder(int distance, int type) {
      this.type = type;
      this.distance = distance;
   }

   /**
    * distance stays 0 with this constructor.
    */
   public DeltaDecoder(int type) {
      this.type = type;
   }

   public int catch_(Context context, String name, boolean flag) {
      return 0;
   }

   public k.k_2 class_(long time, k.k_2 first, k.k_2 second, k.k_2 third) {
      return third;
   }

   public int else_() {
      switch(this.type) {
      case 1:
         return 1;
      default:
         return cc.f_2.new_(this.distance) / 1024 + 104;
      }
   }

   // Picks the first choice until the stored number of seconds has passed.
   public k.k_2 extends_(long time, k.k_2 first, k.k_2 second, k.k_2 third) {
      // The long cast keeps distance times 1,000,000 from overflowing int. Distance 5 gives
      // 5,000,000, so time 4,999,999 picks first.
      return time < (long)this.distance * 1000000L?first:second;
   }

   public int final_(Context context, String name) {
      return this.distance;
   }

   public InputStream goto_(InputStream stream, cc.l_2 cache) {
      switch(this.type) {
      case 1:
         return new cc.a_2(stream, this.distance);
      default:
         return new cc.f_2(stream, this.distance, cache);
      }
   }

   public int native_() {
      return this.distance;
   }

   public boolean new_() {
      boolean result = false;
      // case 1 falls through to the return, so only type 1 yields true; this_ and try_ are the
      // reverse.
      switch(this.type) {
      case 1:
         result = true;
      default:
         return result;
      }
   }

   public int static_() {
      return 0;
   }

   public boolean this_() {
      boolean result = true;
      switch(this.type) {
      case 1:
         result = false;
      default:
         return result;
      }
   }

   public boolean try_() {
      boolean result = true;
      switch(this.type) {
      case 1:
         result = false;
      default:
         return result;
      }
   }
}
