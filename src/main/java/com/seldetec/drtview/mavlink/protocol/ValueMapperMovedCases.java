package com.seldetec.drtview.mavlink.protocol;

import android.content.Context;

import app.servo.OutputParams;
import app.ui.components.DisposeResetEffect;

import chart.ChartController;
import chart.Pane;
import chart.Series;

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import com.seldetec.drtview.rfu.RfuManager;

import app.coroutines.flow.d_2;
import app.coroutines.flow.l_2;

import app.datastore.o0;

import g3.ba_2;

import app.iter.c_2;
import app.iter.g_2;
import app.iter.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import k.h_2;

import app.subtitle.b;

import pa.ne;
import pa.r_2;

import qa.n_2;

import app.compose2.c0_2;
import app.compose2.v0_2;

import app.input2.q_2;

/**
 * ValueMapper's kinds 0, 4, 8, 11, 16-18 and 21 up, moved aside from ValueMapper.java: nothing in the build
 * constructs them, and TelemetryLogger.openAppendStream, DisposeResetEffect, app.datastore.o0, app.iter,
 * app.subtitle.b, app.input2.q_2, i4.o_2 and the animation vector stand-ins' members are missing (left out).
 */
public final class ValueMapperMovedCases implements app.coroutines.flow.UnaryFunction {
   public final int kind;

   public ValueMapperMovedCases(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      try {
         switch(this.kind) {
            case 0:
               return TelemetryLogger.openAppendStream((File)value);
            case 4:
               ((c0_2)value).getClass();
               return new DisposeResetEffect();
            case 8: {
               File file = (File)value;
               file.getClass();
               // The canonical path resolves symlinks and dot segments, so two spellings of one
               // file give the same string.
               String absolutePath = file.getCanonicalFile().getAbsolutePath();
               absolutePath.getClass();
               return new o0(absolutePath);
            }
            case 11: {
               b holder = q_2.case_;
               v0_2 state = (v0_2)value;
               Object result = null;
               // Only i_2 states are accepted, and any other state fails with "Failed
               // requirement.". A null node value skips the mapping and wraps a null result with
               // the policy.
               if (state instanceof i_2) {
                  i_2 node = (i_2)state;
                  if (node.getValue() != null) {
                     Object current = node.getValue();
                     current.getClass();
                     result = ((d_2)holder.break_).invoke(current);
                  }

                  w0.ly_2 policy = node.case_();
                  policy.getClass();
                  result = new w0.g1_2(result, policy);
               } else {
                  pb.a_2.throw_("Failed requirement.");
               }

               return result;
            }
            case 16:
               // Every listener runs while g_2.try_ is held, so the size is read once and stays
               // valid for the loop.
               synchronized (g_2.try_) {
                  Object listeners = g_2.catch_;
                  int size = ((Collection)listeners).size();
                  for (int index = 0; index < size; index++) {
                     ((d_2)((List)listeners).get(index)).invoke(value);
                  }
               }

               return r_2.for_;
            case 17: {
               c_2 snapshot = (c_2)value;
               ValueMapper observer = g_2.for_;
               return r_2.for_;
            }
            case 18: {
               Map.Entry entry = (Map.Entry)value;
               entry.getClass();
               Object entryValue = entry.getValue();
               // Byte arrays are joined with ", ". Other values go through String.valueOf, so null
               // prints as "null".
               String text = entryValue instanceof byte[] ? qa.d_2.A(", ", (byte[])entryValue, 56, null)
                       : String.valueOf(entry.getValue());
               return "  " + ((i4.o_2)entry.getKey()).for_ + " = " + text;
            }
            case 21: {
               // A null Float or Integer throws NullPointerException on unboxing.
               float floatValue = (Float)value;
               return new k.g_2(floatValue);
            }
            case 22: {
               int intValue = (Integer)value;
               return new k.g_2(intValue);
            }
            case 23:
               // The narrowing cast truncates toward zero, so 2.9 becomes 2.
               return (int)((k.g_2)value).for_;
            case 24: {
               ba_2 dp = (ba_2)value;
               return new k.g_2(dp.goto_);
            }
            case 25: {
               float amount = ((k.g_2)value).for_;
               return new ba_2(amount);
            }
            case 26: {
               g3.ja_2 offset = (g3.ja_2)value;
               // x comes from the high 32 bits and y from the low 32 bits. Kind 27 packs in the
               // same order, so kinds 26 and 27 undo each other.
               return new h_2(Float.intBitsToFloat((int)(offset.for_ >> 32)),
                       Float.intBitsToFloat((int)(offset.for_ & 0xffffffffL)));
            }
            case 27: {
               h_2 vector = (h_2)value;
               float x = vector.for_;
               float y = vector.new_;
               long packed = (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
               return new g3.ja_2(packed);
            }
            case 28: {
               // This unpacks the same way as kind 26. The default kind packs back into q1.ly_2.
               q1.ly_2 offset = (q1.ly_2)value;
               return new h_2(Float.intBitsToFloat((int)(offset.for_ >> 32)),
                       Float.intBitsToFloat((int)(offset.for_ & 0xffffffffL)));
            }
            default: {
               h_2 vector = (h_2)value;
               float x = vector.for_;
               float y = vector.new_;
               long packed = (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
               return new q1.ly_2(packed);
            }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
