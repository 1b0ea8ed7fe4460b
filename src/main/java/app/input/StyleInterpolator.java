/*
 * Blends two text styles for the fraction read from fractionState and hands the result to
 * Dimens.new_ together with content. Each span field and each paragraph field is combined
 * separately from startStyle and endStyle, with null fields first replaced by defaults. When
 * overrideColor is set, styleColorState replaces the blended style's color, and colorState
 * supplies the content color. The state holders are read each time the body runs, so their changes
 * appear on the next call.
 */
package app.input;

import k.h1_2;

import r1.n0;

import app.compose2.s2_2;

public final class StyleInterpolator implements app.coroutines.flow.BinaryFunction {
   public final u2.k0_2 startStyle;
   public final u2.k0_2 endStyle;
   public final s2_2 fractionState;
   public final s2_2 colorState;
   public final boolean overrideColor;
   public final s2_2 styleColorState;
   public final db.j_2 content;
   public final CancelledMarker marker;

   public StyleInterpolator(u2.k0_2 startStyle, u2.k0_2 endStyle, h1_2 fractionState, h1_2 colorState, boolean overrideColor, h1_2 styleColorState, db.j_2 content, CancelledMarker marker) {
      this.startStyle = startStyle;
      this.endStyle = endStyle;
      this.fractionState = fractionState;
      this.colorState = colorState;
      this.overrideColor = overrideColor;
      this.styleColorState = styleColorState;
      this.content = content;
      this.marker = marker;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      w0.i_2 composer = (w0.i_2) first;
      int changed = ((Number) second).intValue();
      // The whole blend runs only when composer.j accepts the changed bits; otherwise composer.m
      // is called and no state is read.
      if (composer.j(changed & 1, (changed & 3) != 2)) {
         float fraction = ((Number) this.fractionState.getValue()).floatValue();
         u2.k0_2 startStyle = this.startStyle;
         u2.b0_2 startSpan = startStyle.for_;
         u2.k0_2 endStyle = this.endStyle;
         u2.b0_2 endSpan = endStyle.for_;

         // interpolate the text brush or color
         f3.h_2 startBrush = startSpan.for_;
         f3.h_2 endBrush = endSpan.for_;
         boolean startIsGradient = startBrush instanceof f3.o_2;
         f3.h_2 brush = f3.g_2.for_;
         // Two plain brushes blend their colors, and two gradients blend their shaders and alphas.
         // A mix of one gradient and one plain brush is passed to u2.c0_2.new_ as whole brushes.
         if (!startIsGradient && !(endBrush instanceof f3.o_2)) {
            long color = r1.w_2.return_(startBrush.new_(), endBrush.new_(), fraction);
            // If the blended color equals 16L, brush stays f3.g_2.for_ instead of becoming a solid
            // f3.v_2.
            if (color != 16L) {
               brush = new f3.v_2(color);
            }
         } else if (startIsGradient && endBrush instanceof f3.o_2) {
            f3.o_2 startGradient = (f3.o_2) startBrush;
            r1.j0_2 startShader = startGradient.for_;
            f3.o_2 endGradient = (f3.o_2) endBrush;
            r1.i_2 lerped = (r1.i_2) u2.c0_2.new_(startShader, endGradient.for_, fraction);
            // The gradient alpha is blended apart from the shader and reapplied to whichever brush
            // results; a null shader blend leaves brush at f3.g_2.for_.
            float alpha = ju.l_2.private_(startGradient.new_, endGradient.new_, fraction);
            if (lerped != null) {
               if (lerped instanceof n0) {
                  long color = l9.ly_2.volatile_(alpha, ((n0) lerped).for_);
                  if (color != 16L) {
                     brush = new f3.v_2(color);
                  }
               } else {
                  // Any other non-null shader result stops the blend: pb.a_2.else_ is called and
                  // invoke returns null instead of pa.r_2.for_.
                  if (!(lerped instanceof r1.j0_2)) {
                     pb.a_2.else_();
                     return null;
                  }

                  r1.j0_2 shader = (r1.j0_2) lerped;
                  brush = new f3.o_2(shader, alpha);
               }
            }
         } else {
            brush = (f3.h_2) u2.c0_2.new_(startBrush, endBrush, fraction);
         }

         y2.a_2 fontFamily = (y2.a_2) u2.c0_2.new_(startSpan.goto_, endSpan.goto_, fraction);
         long fontSize = u2.c0_2.try_(startSpan.new_, endSpan.new_, fraction);
         y2.n_2 startWeightValue = startSpan.try_;
         // A missing weight on either side counts as y2.n_2.const_, so a style without a weight
         // can still blend with one that has a weight.
         y2.n_2 startWeight = startWeightValue == null ? y2.n_2.const_ : startWeightValue;
         y2.n_2 endWeightValue = endSpan.try_;
         y2.n_2 endWeight = endWeightValue == null ? y2.n_2.const_ : endWeightValue;
         // The blended weight passes through ju.o_2.throw_ with bounds 1 and 1000 before a y2.n_2
         // is built from it.
         int weightValue = ju.o_2.throw_(ju.l_2.abstract_(startWeight.goto_, fraction, endWeight.goto_), 1, 1000);
         y2.n_2 fontWeight = new y2.n_2(weightValue);
         y2.i_2 fontStyle = (y2.i_2) u2.c0_2.new_(startSpan.case_, endSpan.case_, fraction);
         y2.j_2 fontSynthesis = (y2.j_2) u2.c0_2.new_(startSpan.else_, endSpan.else_, fraction);
         String featureSettings = (String) u2.c0_2.new_(startSpan.this_, endSpan.this_, fraction);
         long letterSpacing = u2.c0_2.try_(startSpan.break_, endSpan.break_, fraction);
         f3.l_2 startShift = startSpan.catch_;
         float startShiftValue = startShift != null ? startShift.for_ : 0.0F;
         f3.l_2 endShift = endSpan.catch_;
         float shiftValue = ju.l_2.private_(startShiftValue, endShift != null ? endShift.for_ : 0.0F, fraction);
         f3.i_2 startTransform = startSpan.class_;
         f3.i_2 endTransform = f3.i_2.try_;
         // A missing transform on either side falls back to f3.i_2.try_; scale and skew are then
         // blended one at a time.
         if (startTransform == null) {
            startTransform = endTransform;
         }

         f3.i_2 endTransformValue = endSpan.class_;
         if (endTransformValue != null) {
            endTransform = endTransformValue;
         }

         float scaleValue = ju.l_2.private_(startTransform.for_, endTransform.for_, fraction);
         float skewValue = ju.l_2.private_(startTransform.new_, endTransform.new_, fraction);
         f3.i_2 transform = new f3.i_2(scaleValue, skewValue);
         b3.o_2 localeList = (b3.o_2) u2.c0_2.new_(startSpan.const_, endSpan.const_, fraction);
         long background = r1.w_2.return_(startSpan.final_, endSpan.final_, fraction);
         f3.d_2 decoration = (f3.d_2) u2.c0_2.new_(startSpan.super_, endSpan.super_, fraction);

         // interpolate the shadow: color, packed offset and blur
         r1.k0_2 startShadow = startSpan.throw_;
         // Absent shadows are replaced with new r1.k0_2 instances so that color, offset and blur
         // can be read from both sides.
         if (startShadow == null) {
            startShadow = new r1.k0_2();
         }

         r1.k0_2 endShadow = endSpan.throw_;
         if (endShadow == null) {
            endShadow = new r1.k0_2();
         }

         long shadowColor = r1.w_2.return_(startShadow.for_, endShadow.for_, fraction);
         long startOffset = startShadow.new_;
         long endOffset = endShadow.new_;
         // The offset holds x as float bits in the high 32 bits and y in the low 32 bits; each
         // half is unpacked and blended on its own.
         float offsetX = ju.l_2.private_(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)), fraction);
         float offsetY = ju.l_2.private_(Float.intBitsToFloat((int) (startOffset & 4294967295L)), Float.intBitsToFloat((int) (endOffset & 4294967295L)), fraction);
         // xBits is a long so that the shift by 32 moves it into the high half; in Java an int
         // shifted by 32 does not move at all.
         long xBits = Float.floatToRawIntBits(offsetX);
         int yBits = Float.floatToRawIntBits(offsetY);
         float blur = ju.l_2.private_(startShadow.try_, endShadow.try_, fraction);
         // The mask stops y's sign from spreading. For example, offsetY = -1.0f has bits
         // 0xBF800000, a negative int; without the mask, widening it to long would set every high
         // bit and overwrite x.
         r1.k0_2 shadow = new r1.k0_2(shadowColor, xBits << 32 | yBits & 4294967295L, blur);
         u2.r_2 startPlatform = startSpan.while_;
         u2.r_2 endPlatform = endSpan.while_;
         // Platform style is null only when both sides lack it. Otherwise the start value is kept,
         // or u2.r_2.for_ is used when only the start is missing.
         u2.r_2 platformStyle = startPlatform == null && endPlatform == null ? null : startPlatform == null ? u2.r_2.for_ : startPlatform;
         t1.ly_2 drawStyle = (t1.ly_2) u2.c0_2.new_(startSpan.import_, endSpan.import_, fraction);
         f3.l_2 baselineShift = new f3.l_2(shiftValue);
         u2.b0_2 span = new u2.b0_2(brush, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings, letterSpacing, baselineShift, transform, localeList, background, decoration, shadow, platformStyle, drawStyle);

         u2.n_2 startParagraph = startStyle.new_;
         u2.n_2 endParagraph = endStyle.new_;
         // Int-valued paragraph fields are wrapped in their f3 types so that u2.c0_2.new_ can take
         // them as objects, then unwrapped through for_.
         int textAlign = ((f3.c_2) u2.c0_2.new_(new f3.c_2(startParagraph.for_), new f3.c_2(endParagraph.for_), fraction)).for_;
         int textDirection = ((f3.f_2) u2.c0_2.new_(new f3.f_2(startParagraph.new_), new f3.f_2(endParagraph.new_), fraction)).for_;
         long lineHeight = u2.c0_2.try_(startParagraph.try_, endParagraph.try_, fraction);
         f3.j_2 startIndent = startParagraph.case_;
         if (startIndent == null) {
            startIndent = f3.j_2.try_;
         }

         f3.j_2 endIndent = endParagraph.case_;
         if (endIndent == null) {
            endIndent = f3.j_2.try_;
         }

         long firstLine = u2.c0_2.try_(startIndent.for_, endIndent.for_, fraction);
         long restLine = u2.c0_2.try_(startIndent.new_, endIndent.new_, fraction);
         f3.j_2 indent = new f3.j_2(firstLine, restLine);
         u2.q_2 platformParagraph = startParagraph.else_;
         u2.q_2 endPlatformParagraph = endParagraph.else_;
         // With no platform paragraph style on either side, the result stays null; otherwise a
         // missing side takes u2.q_2.try_.
         if (platformParagraph == null && endPlatformParagraph == null) {
            platformParagraph = null;
         } else {
            u2.q_2 defaultPlatform = u2.q_2.try_;
            if (platformParagraph == null) {
               platformParagraph = defaultPlatform;
            }

            boolean startFlag = platformParagraph.for_;
            if (endPlatformParagraph == null) {
               endPlatformParagraph = defaultPlatform;
            }

            boolean endFlag = endPlatformParagraph.for_;
            // A new u2.q_2 is built only when the two flags differ; with equal flags, the start
            // value or its default is kept.
            if (startFlag != endFlag) {
               int mode = ((u2.c_2) u2.c0_2.new_(new u2.c_2(platformParagraph.new_), new u2.c_2(endPlatformParagraph.new_), fraction)).for_;
               boolean flag = (Boolean) u2.c0_2.new_(startFlag, endFlag, fraction);
               platformParagraph = new u2.q_2(mode, flag);
            }
         }

         f3.a_2 lineHeightStyle = (f3.a_2) u2.c0_2.new_(startParagraph.goto_, endParagraph.goto_, fraction);
         int lineBreak = ((f3.ly_2) u2.c0_2.new_(new f3.ly_2(startParagraph.this_), new f3.ly_2(endParagraph.this_), fraction)).for_;
         int hyphens = ((f3.e_2) u2.c0_2.new_(new f3.e_2(startParagraph.break_), new f3.e_2(endParagraph.break_), fraction)).for_;
         f3.m_2 textMotion = (f3.m_2) u2.c0_2.new_(startParagraph.catch_, endParagraph.catch_, fraction);
         u2.n_2 paragraph = new u2.n_2(textAlign, textDirection, lineHeight, indent, platformParagraph, lineHeightStyle, lineBreak, hyphens, textMotion);
         u2.k0_2 style = new u2.k0_2(span, paragraph);
         // The copy made by u2.k0_2.for_ takes only the color from styleColorState and leaves
         // every other argument at zero or null.
         u2.k0_2 resolvedStyle = this.overrideColor
               ? u2.k0_2.for_(style, ((r1.n_2) this.styleColorState.getValue()).for_, 0L, null, null, 0L, null, null, 0L, null, 16777214)
               : style;
         long contentColor = ((r1.n_2) this.colorState.getValue()).for_;
         CancelledMarker marker = this.marker;
         db.j_2 content = this.content;
         // content and marker are wrapped in a t0.b and passed through e1.g_2.try_. The resolved
         // style and the content color then go to Dimens.new_, with 384 as the last argument.
         Dimens.new_(contentColor, resolvedStyle, e1.g_2.try_(1157484991, new t0.b(8, content, marker), composer), composer, 384);
      } else {
         composer.m();
      }

      return pa.r_2.for_;
   }
}
