/*
 * Pairs an e0_2 table, built from the source by e0_2.const_, with the values array stored by
 * reference.
 */
package app.osd;

import app.collect.e0_2;
import app.collect.u0_2;

public final class SampleTable {
   public final e0_2 table;
   public final int[] values;

   public SampleTable(u0_2 source, int[] values, int variant) {
      switch(variant) {
      case 1:
         this.table = e0_2.const_(source);
         this.values = values;
         return;
      default:
         this.table = e0_2.const_(source);
         this.values = values;
      }
   }
}
