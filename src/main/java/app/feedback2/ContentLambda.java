/*
 * Packs one of two composable bodies into a two-argument function that is called with a composer
 * and a changed-flags integer. The constructor used sets variant, and invoke casts first, flag and
 * second back to the types that constructor stored. Variant 1 lays out a HUD with cached content
 * and, when a point is given, adds a cached action handler. Variant 2 draws one guided-mode item.
 */
package app.feedback2;


import com.seldetec.drtview.R;

import app.home.GuidedMode;
import app.home.HomeGuide;
import app.home.HomeScreenKt3;
import app.ui.components.AlertComposables;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.map.ActionHandler;

import pa.r_2;

import r1.w_2;

import ui.layout.j1_2;
import ui.layout.k1_2;
import ui.layout.o1_2;
import ui.layout.q_2;
import ui.layout.w0_2;

import app.motor.l3_2;
import app.motor.u1_2;

import u2.k0_2;

public final class ContentLambda implements app.coroutines.flow.BinaryFunction {
   // Selects which composable body invoke runs.
   public final int variant;
   /**
    * Holds the pointer modifier for variant 1 and the onClick function for variant 2; invoke casts
    * it back to match the variant.
    */
   public final Object first;
   public final boolean flag;
   public final Object second;

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch (this.variant) {
         case 1:
            {
               i1.p_2 pointerModifier = (i1.p_2) this.first;
               q1.v_2 point2 = (q1.v_2) this.second;
               w0.i_2 composer2 = (w0.i_2) composerObject;
               int changed = (Integer) changedObject;
               // Runs the body only when j, given the lowest changed bit and whether the two low
               // bits differ from 2, reports work to do; otherwise m is called and nothing is laid
               // out.
               if (composer2.j(changed & 1, (changed & 3) != 2)) {
                  boolean changedInstance = composer2.class_(pointerModifier);
                  Object rememberedContent = composer2.g();
                  w0.ly_2 empty = w0.d_2.for_;
                  // Reuses the value cached in the composer and rebuilds it only when
                  // pointerModifier changed or the slot still holds the empty marker, so the
                  // content object survives recompositions with the same modifier.
                  if (changedInstance || rememberedContent == empty) {
                     rememberedContent = new b0.n_2(25, pointerModifier);
                     composer2.C(rememberedContent);
                  }
                  db.i_2 content = (db.i_2) rememberedContent;
                  s.w_2 layoutModifier = o1_2.try_;
                  HomeScreenKt3.hudLayout(content, layoutModifier, this.flag, composer2, 48);
                  // Both branches call t with a different key and end with public_(false), so
                  // those calls stay paired whether or not point2 is null.
                  if (point2 != null) {
                     composer2.t(1849679597);
                     boolean changed2 = composer2.break_(point2);
                     Object rememberedHandler = composer2.g();
                     if (changed2 || rememberedHandler == empty) {
                        rememberedHandler = new ActionHandler(9, point2);
                        composer2.C(rememberedHandler);
                     }
                     m.h_2.new_(layoutModifier, (db.d_2) rememberedHandler, composer2, 6);
                     composer2.public_(false);
                  } else {
                     composer2.t(1850573327);
                     composer2.public_(false);
                  }
               } else {
                  composer2.m();
               }
               return r_2.for_;
            }
         case 2:
            {
               GuidedMode mode = (GuidedMode) this.second;
               db.l_2 onClick = (db.l_2) this.first;
               w0.i_2 composer = (w0.i_2) composerObject;
               // volatile_(1) is passed as the flags instead of changedObject, which this variant
               // never reads.
               int flags = w0.j_2.volatile_(1);
               HomeGuide.modeItem(mode, this.flag, onClick, composer, flags);
               break;
            }
         default:
            // Variants 0 and 3 to 8 (nothing in the program constructs them: HomeComposables, SliderGroup,
            // ConnectionSettingsKt, RcSettingsKt rows) wait with their constructors in ContentLambdaMovedCases.
            throw new IllegalStateException("ContentLambda variant " + variant);
      }
      return r_2.for_;
   }

   public ContentLambda(i1.p_2 first, boolean flag, q1.v_2 second) {
      this.variant = 1;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   public ContentLambda(GuidedMode second, boolean flag, db.l_2 first, int i) {
      this.variant = 2;
      this.second = second;
      this.flag = flag;
      this.first = first;
   }

}
