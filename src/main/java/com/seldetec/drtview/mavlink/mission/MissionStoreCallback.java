/*
 * Holds one float and applies it to a receiver chosen by kind, always returning the shared
 * r_2.for_ result. Kind 2 draws a faint full background ring, then an accent arc over it whose
 * sweep grows with the value. Every kind other than 2 passes the same value to both this_ and
 * catch_ on an i0_2 and gives throw_ the result of w_2.break_(0, 0).
 */
package com.seldetec.drtview.mavlink.mission;

import app.home.FocusHost;

import app.ui.theme.ThemeColors;

import app.coroutines.flow.d_2;

import pa.r_2;

import r1.i0_2;
import r1.n_2;
import r1.w_2;

import t1.ne;

public final class MissionStoreCallback implements app.coroutines.flow.UnaryFunction {
   public final int kind;
   public final float value;

   public MissionStoreCallback(float value, int kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public final Object invoke(Object argument) {
      switch(this.kind) {
         // Kinds 0 and 1 (a MissionItem's default speed or altitude) wait in MissionDefaultsCallback.
         // Kind 2 reads value as a progress fraction, so 0.5 sweeps 180 degrees from the top.
         case 2: {
            t1.e_2 scope = (t1.e_2)argument;
            scope.getClass();
            float stroke = scope.t(FocusHost.strokeWidth);
            // The arc is inset by half the stroke on each side so the stroke, centred on the path,
            // stays inside the canvas. For a 100x100 canvas and stroke 8, topLeft is (4, 4) and
            // size is 92x92, so the outer edge of the ring touches 0 and 100.
            float half = stroke / 2.0F;
            // case_() returns a packed long: the high 32 bits are read as the width's float bits
            // and the low 32 bits as the height's.
            float width = Float.intBitsToFloat((int)(scope.case_() >> 32)) - stroke;
            float height = Float.intBitsToFloat((int)(scope.case_() & 0xffffffffL)) - stroke;
            // Repacks the reduced width and height in the same high/low layout; masking the low
            // half stops a negative float's sign-extended int from overwriting the high 32 bits.
            long size = (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
            long topLeft = (long)Float.floatToRawIntBits(half) << 32 | Float.floatToRawIntBits(half) & 0xffffffffL;
            // Background ring, then the progress arc starting at the top.
            scope.i(n_2.try_(0.12F, n_2.case_), 0.0F, 360.0F, topLeft, size, new ne(stroke, 0.0F, 0, 0, null, 30));
            scope.i(ThemeColors.accent, -90.0F, this.value * 360.0F, topLeft, size, new ne(stroke, 0.0F, 1, 0, null, 26));
            return r_2.for_;
         }
         // Kinds 3, 4, 5 and the default branch run identical code.
         case 3:
            ((i0_2)argument).getClass();
            ((i0_2)argument).this_(this.value);
            ((i0_2)argument).catch_(this.value);
            ((i0_2)argument).throw_(w_2.break_(0.0F, 0.0F));
            return r_2.for_;
         case 4:
            ((i0_2)argument).getClass();
            ((i0_2)argument).this_(this.value);
            ((i0_2)argument).catch_(this.value);
            ((i0_2)argument).throw_(w_2.break_(0.0F, 0.0F));
            return r_2.for_;
         case 5:
            ((i0_2)argument).getClass();
            ((i0_2)argument).this_(this.value);
            ((i0_2)argument).catch_(this.value);
            ((i0_2)argument).throw_(w_2.break_(0.0F, 0.0F));
            return r_2.for_;
         default:
            ((i0_2)argument).getClass();
            ((i0_2)argument).this_(this.value);
            ((i0_2)argument).catch_(this.value);
            ((i0_2)argument).throw_(w_2.break_(0.0F, 0.0F));
            return r_2.for_;
      }
   }
}
