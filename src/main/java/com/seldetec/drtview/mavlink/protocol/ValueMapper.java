/*
 * Maps one input to a result by the kind fixed at construction. Some kinds are pure conversions:
 * negating an Integer, reading an OutputParams prefix or index from a pair, or wrapping a Map.
 * Others have side effects: sending bytes through RfuManager's tunnel, resetting each chart
 * series' window start, or invoking a supplied function. Kind 13 and any kind without a case
 * return the input unchanged, and kind 14 returns n_2.goto_ instead. Any Throwable is rethrown
 * unchanged.
 */
package com.seldetec.drtview.mavlink.protocol;

import android.content.Context;

import app.servo.OutputParams;

import chart.ChartController;
import chart.Pane;
import chart.Series;

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import com.seldetec.drtview.rfu.RfuManager;

import app.coroutines.flow.d_2;
import app.coroutines.flow.l_2;


import g3.ba_2;


import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import k.h_2;


import pa.ne;
import pa.r_2;

import qa.n_2;

import app.compose2.v0_2;


public final class ValueMapper implements app.coroutines.flow.UnaryFunction {
   public final int kind;

   public ValueMapper(int kind) {
      this.kind = kind;
   }

   public ValueMapper(ChartController controller) {
      this.kind = 15;
   }

   @Override
   public final Object invoke(Object value) {
      try {
         switch(this.kind) {
            case 1: {
               byte[] bytes = (byte[])value;
               bytes.getClass();
               RfuManager.sendTunnel(bytes);
               return r_2.for_;
            }
            // Kinds 2 and 3 both negate, so 7 maps to -7; Integer.MIN_VALUE maps to itself because
            // its negation overflows.
            case 2:
               return -((Integer)value).intValue();
            case 3:
               return -((Integer)value).intValue();
            case 5: {
               Integer number = (Integer)value;
               // Unboxing makes a null input fail with NullPointerException; otherwise the same
               // Integer object is returned.
               number.intValue();
               return number;
            }
            case 6: {
               q1.o_2 ignored = (q1.o_2)value;
               return r_2.for_;
            }
            case 7:
               ((t1.e_2)value).getClass();
               return r_2.for_;
            case 9: {
               ne pair = (ne)value;
               pair.getClass();
               return ((OutputParams)pair.goto_).getPrefix();
            }
            case 10: {
               ne pair = (ne)value;
               pair.getClass();
               return ((OutputParams)pair.goto_).getIndex();
            }
            case 12:
               return new h1.ly_2((Map)value);
            case 13:
               break;
            case 14:
               ((Context)value).getClass();
               value = n_2.goto_;
               break;
            case 15: {
               Pane pane = (Pane)value;
               pane.getClass();
               ArrayList series = pane.series;
               int size = series.size();
               int index = 0;
               // Index loop over the pane's series list; an empty pane changes nothing and still
               // returns r_2.for_.
               while (index < size) {
                  Object item = series.get(index);
                  index++;
                  Series entry = (Series)item;
                  // Each series gets a windowStart equal to MavlinkInspector's sampleCursor for
                  // its own messageKey.
                  entry.windowStart = MavlinkInspector.INSTANCE.sampleCursor(entry.messageKey);
               }

               return r_2.for_;
            }
            case 19: {
               k.c_2 frame = (k.c_2)value;
               return r_2.for_;
            }
            case 20:
               ((l_2)value).invoke();
               return r_2.for_;
            // Kinds 0, 4, 8, 11, 16-18 and 21 up (the animation vector converters) wait in ValueMapperMovedCases:
            // nothing in the build constructs them, and their names are missing (they fall through here).
         }

         return value;
      } catch (Throwable e) {
         // sneakyThrow never returns normally; the throw statement only lets invoke end without a
         // return value.
         throw sneakyThrow(e);
      }
   }

   /** Rethrows checked exceptions (e.g. from getCanonicalFile) unchanged. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at run time, so a checked exception leaves invoke
      // neither wrapped nor declared.
      throw (T)thrown;
   }
}
