package app.ui;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.MapProvider;
import com.seldetec.drtview.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.map.ActionHandler;
import app.servo.MapSettingsItems;
import app.settings2.MapSettingsSections;
import app.settings2.ParameterChangeLambda;
import app.settings2.SettingsRows;
import app.settings2.SettingsToggleHandler;
import app.widgets.SettingsItems;

// Several lambda bodies share this class; caseIndex selects the one that runs.
/**
 * Moved aside from SettingsLambda.java: its cases 0 to 3 (a scrollable's orientation, the servo map items, the
 * parameter change rows and a settings row), which no file of the program constructs; their types (SettingsHolder,
 * MapSettingsItems, ParameterChangeLambda ...) are declared nowhere yet, so this file stays out of the build (README).
 */
public final class SettingsLambdaMovedCases implements app.coroutines.flow.TernaryFunction {
   /**
    * caseIndex picks the body run by invoke: 0 to 3 select the matching case, and any other value
    * falls through to the default map-provider body.
    */
   public final int caseIndex;
   public final boolean flag;
   public final Object firstArg;
   public final Object secondArg;

   /**
    * This constructor always sets caseIndex to 4, so it only ever runs the default body, which
    * reads both arguments as state holders.
    */
   public SettingsLambdaMovedCases(boolean flag, w0.s2_2 firstArg, w0.s2_2 secondArg) {
      this.caseIndex = 4;
      this.flag = flag;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // Each case casts firstArg, secondArg and the three call arguments to its own types, so
      // pairing arguments with the wrong caseIndex throws ClassCastException.
      switch (this.caseIndex) {
         case 0: {
            SettingsHolder holder = (SettingsHolder) this.firstArg;
            w0.g1_2 orientationState = holder.enabled;
            q.d_2 interactionSource = (q.d_2) this.secondArg;
            k1.k_2 modifier = (k1.k_2) first;
            w0.i_2 composer = (w0.i_2) second;
            ((Integer) third).getClass();
            composer.t(-2137546592);
            Object direction = composer.final_(k2.f1_2.throw_);
            boolean isRtl = direction == g3.f_2.Rtl;
            // reverse is false only for a horizontal orientation in a right-to-left layout;
            // Vertical gives true either way, Horizontal with Ltr gives true.
            boolean reverse = (o.p1_2) orientationState.getValue() == o.p1_2.Vertical || !isRtl;
            boolean holderChanged = composer.break_(holder);
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // Rebuilt when holder differs from the last pass, otherwise reused from the remembered
            // slot.
            if (holderChanged || remembered == empty) {
               remembered = new Log2(1, holder);
               composer.C(remembered);
            }
            w0.v0_2 updatedState = w0.j_2.finally_((db.d_2) remembered, composer);
            Object rememberedScrollable = composer.g();
            // No key is compared here, so the scrollable is created once and kept for the life of
            // this slot.
            if (rememberedScrollable == empty) {
               PendingCounter counter = new PendingCounter(updatedState, 10);
               o.h_2 scrollable = new o.h_2(counter);
               composer.C(scrollable);
               rememberedScrollable = scrollable;
            }
            o.k2_2 scrollableState = (o.k2_2) rememberedScrollable;
            // The | rather than || makes both comparisons run on every pass, so the composer sees
            // the same sequence of checks.
            boolean changed = composer.break_(scrollableState) | composer.break_(holder);
            Object rememberedWrapper = composer.g();
            if (changed || rememberedWrapper == empty) {
               rememberedWrapper = new ScrollStateWrapper(scrollableState, holder);
               composer.C(rememberedWrapper);
            }
            k1.k_2 result = o.d2_2.new_((ScrollStateWrapper) rememberedWrapper, (o.p1_2) orientationState.getValue(),
                  this.flag && holder.threshold.break_() != 0.0F, reverse, interactionSource);
            // Ends the group started by t(-2137546592); every start call in this class must stay
            // paired with its end.
            composer.public_(false);
            return result;
         }
         case 1: {
            e1.ne content = (e1.ne) this.firstArg;
            e1.ne trailingContent = (e1.ne) this.secondArg;
            s.m_2 boxScope = (s.m_2) first;
            w0.i_2 composer = (w0.i_2) second;
            int flags = (Integer) third;
            k1.a_2 verticalAlignment = k1.v_2.import_;
            Integer contentFlags = 54;
            boxScope.getClass();
            // When the caller gave no change bits for boxScope, they are computed here: 4 when it
            // changed, 2 when not.
            if ((flags & 6) == 0) {
               flags |= composer.break_(boxScope) ? 4 : 2;
            }
            // The body is skipped, and composer.m() keeps the prior output, only when the bits
            // under 0x13 read exactly 18.
            if (composer.j(flags & 1, (flags & 0x13) != 18)) {
               // A non-negative result (scope size at or above 680) takes the first layout;
               // anything smaller takes the second.
               int widthCompare = g3.ba_2.for_(boxScope.new_(), 680);
               k1.h_2 modifier = k1.h_2.for_;
               boolean flag = this.flag;
               s.m1_2 rowScope = s.m1_2.for_;
               if (widthCompare >= 0) {
                  composer.t(-255946278);
                  s.k1_2 outerPolicy = s.j1_2.for_(s.ne.break_(16), verticalAlignment, composer, 54);
                  int outerHash = Long.hashCode(composer.i);
                  e1.d_2 outerLocals = composer.throw_();
                  k1.k_2 outerModifier = k1.l_2.try_(modifier, composer);
                  j2.ne.for_.getClass();
                  j2.ba_2 constructor = j2.ja_2.new_;
                  // Each node follows the same order: start, create or reuse, then set policy,
                  // locals, hash and modifier; reordering breaks the match with the stored node.
                  composer.w();
                  // The node is built only while h_3 reports insertion; otherwise F() reuses the
                  // existing one.
                  if (composer.h_3) {
                     composer.super_(constructor);
                  } else {
                     composer.F();
                  }
                  j2.ly_2 policySetter = j2.ja_2.goto_;
                  w0.j_2.private_(policySetter, outerPolicy, composer);
                  j2.ly_2 localsSetter = j2.ja_2.else_;
                  w0.j_2.private_(localsSetter, outerLocals, composer);
                  Integer outerHashValue = outerHash;
                  j2.ly_2 hashSetter = j2.ja_2.this_;
                  w0.j_2.import_(composer, outerHashValue, hashSetter);
                  j2.e_2 hashApplier = j2.ja_2.break_;
                  w0.j_2.extends_(composer, hashApplier);
                  j2.ly_2 modifierSetter = j2.ja_2.case_;
                  w0.j_2.private_(modifierSetter, outerModifier, composer);
                  k1.k_2 innerModifier = s.o1_2.static_(modifier, 320);
                  s.k1_2 innerPolicy = s.j1_2.for_(s.ne.break_(12), verticalAlignment, composer, 54);
                  int innerHash = Long.hashCode(composer.i);
                  e1.d_2 innerLocals = composer.throw_();
                  k1.k_2 innerMaterialized = k1.l_2.try_(innerModifier, composer);
                  composer.w();
                  if (composer.h_3) {
                     composer.super_(constructor);
                  } else {
                     composer.F();
                  }
                  w0.j_2.private_(policySetter, innerPolicy, composer);
                  w0.j_2.private_(localsSetter, innerLocals, composer);
                  l0.ba_2.switch_(innerHash, composer, hashSetter, composer, hashApplier);
                  w0.j_2.private_(modifierSetter, innerMaterialized, composer);
                  content.invoke(rowScope, composer, contentFlags);
                  // Ends the inner node, so the trailing part below is placed in the outer node.
                  composer.public_(true);
                  // Without flag, the wide layout still fills the same weighted slot with an empty
                  // element; the narrow layout adds nothing.
                  if (flag) {
                     composer.t(-2092055505);
                     trailingContent.invoke(rowScope.new_(modifier, 1.0F, true), composer, Integer.valueOf(48));
                  } else {
                     composer.t(-2092054542);
                     s.o_2.this_(rowScope.new_(modifier, 1.0F, true), composer);
                  }
                  // Ends the flag group, the outer node and the width group, matching the three
                  // starts above.
                  composer.public_(false);
                  composer.public_(true);
                  composer.public_(false);
               } else {
                  composer.t(-255934767);
                  s.q_2 outerPolicy = s.n_2.for_(s.ne.break_(6), k1.v_2.public_, composer, 6);
                  int outerHash = Long.hashCode(composer.i);
                  e1.d_2 outerLocals = composer.throw_();
                  k1.k_2 outerModifier = k1.l_2.try_(modifier, composer);
                  j2.ne.for_.getClass();
                  j2.ba_2 constructor = j2.ja_2.new_;
                  composer.w();
                  if (composer.h_3) {
                     composer.super_(constructor);
                  } else {
                     composer.F();
                  }
                  j2.ly_2 policySetter = j2.ja_2.goto_;
                  w0.j_2.private_(policySetter, outerPolicy, composer);
                  j2.ly_2 localsSetter = j2.ja_2.else_;
                  w0.j_2.private_(localsSetter, outerLocals, composer);
                  Integer outerHashValue = outerHash;
                  j2.ly_2 hashSetter = j2.ja_2.this_;
                  w0.j_2.import_(composer, outerHashValue, hashSetter);
                  j2.e_2 hashApplier = j2.ja_2.break_;
                  w0.j_2.extends_(composer, hashApplier);
                  j2.ly_2 modifierSetter = j2.ja_2.case_;
                  w0.j_2.private_(modifierSetter, outerModifier, composer);
                  k1.k_2 innerModifier = s.o1_2.goto_(modifier, 1.0F);
                  s.k1_2 innerPolicy = s.j1_2.for_(s.ne.break_(12), verticalAlignment, composer, 54);
                  int innerHash = Long.hashCode(composer.i);
                  e1.d_2 innerLocals = composer.throw_();
                  k1.k_2 innerMaterialized = k1.l_2.try_(innerModifier, composer);
                  composer.w();
                  if (composer.h_3) {
                     composer.super_(constructor);
                  } else {
                     composer.F();
                  }
                  w0.j_2.private_(policySetter, innerPolicy, composer);
                  w0.j_2.private_(localsSetter, innerLocals, composer);
                  l0.ba_2.switch_(innerHash, composer, hashSetter, composer, hashApplier);
                  w0.j_2.private_(modifierSetter, innerMaterialized, composer);
                  content.invoke(rowScope, composer, contentFlags);
                  composer.public_(true);
                  if (flag) {
                     composer.t(1882012696);
                     trailingContent.invoke(s.o1_2.goto_(modifier, 1.0F), composer, contentFlags);
                  } else {
                     composer.t(-1787121658);
                  }
                  composer.public_(false);
                  composer.public_(true);
                  composer.public_(false);
               }
            } else {
               composer.m();
            }
            return pa.r_2.for_;
         }
         case 2: {
            a5.p0 params = (a5.p0) this.firstArg;
            Map values = (Map) params.case_;
            MapSettingsItems items = (MapSettingsItems) this.secondArg;
            s.l1_2 columnScope = (s.l1_2) first;
            w0.i_2 composer = (w0.i_2) second;
            int flags = (Integer) third;
            columnScope.getClass();
            if (composer.j(flags & 1, (flags & 0x11) != 16)) {
               // Each section appears only when its parameter name is a key in values; a missing
               // key shows nothing for that section.
               boolean hasDisarmed = values.containsKey(items.disableName());
               k1.h_2 modifier = k1.h_2.for_;
               boolean flag = this.flag;
               if (hasDisarmed) {
                  composer.t(1127161285);
                  SettingsRows.labelText(ju.o_2.d(R.string.drtservo_field_disarmed, composer), 0L, null, composer, 0, 6);
                  s.o_2.this_(s.o1_2.static_(modifier, 6), composer);
                  SettingsRows.parameterRow(params, items.disableName(), flag, null, composer, 0, 8);
                  composer.public_(false);
               } else {
                  // The empty group is still started and ended so both branches keep the same
                  // group shape.
                  composer.t(1127373666);
                  composer.public_(false);
               }
               if (values.containsKey(items.failName())) {
                  composer.t(1127431109);
                  SettingsRows.labelText(ju.o_2.d(R.string.drtservo_field_failsafe, composer), 0L, null, composer, 0, 6);
                  s.o_2.this_(s.o1_2.static_(modifier, 6), composer);
                  SettingsRows.parameterRow(params, items.failName(), flag, null, composer, 0, 8);
                  composer.public_(false);
               } else {
                  composer.t(1127643490);
                  composer.public_(false);
               }
            } else {
               composer.m();
            }
            return pa.r_2.for_;
         }
         case 3: {
            ArrayList options = (ArrayList) this.firstArg;
            a5.p0 params = (a5.p0) this.secondArg;
            s.l1_2 columnScope = (s.l1_2) first;
            w0.i_2 composer = (w0.i_2) second;
            int flags = (Integer) third;
            columnScope.getClass();
            if (composer.j(flags & 1, (flags & 0x11) != 16)) {
               // stabValue is null when the map has no DRTS_DO_STAB entry, and stabModeRow
               // receives that null.
               Float stabValue = (Float) ((Map) params.case_).get("DRTS_DO_STAB");
               boolean paramsChanged = composer.class_(params);
               Object remembered = composer.g();
               // Rebuilt whenever params differs, so the callback always writes to the current
               // params.
               if (paramsChanged || remembered == w0.d_2.for_) {
                  remembered = new ParameterChangeLambda(0, params);
                  composer.C(remembered);
               }
               db.d_2 onChange = (db.d_2) remembered;
               SettingsRows.stabModeRow(options, stabValue, this.flag, onChange, composer, 0);
            } else {
               composer.m();
            }
            return pa.r_2.for_;
         }
         default:
            throw new IllegalArgumentException("SettingsLambda case " + this.caseIndex);
      }
   }
}
