/*
 * Stores the arguments of one of two composable calls in shared Object fields and replays that
 * call when invoked. The constructor used sets variant. The k1.k_2 form (variant 0) stores the
 * arguments for s4.v_2.case_, and the AirframeConfig form (variant 1) stores the arguments for
 * ActuatorScreensKt.motorAssignmentSection. Each field's real type depends on variant, so invoke
 * casts the fields back to match the constructor that filled them; a mismatch would throw
 * ClassCastException.
 */
package app.layout2;

import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.actuator.MotorAssignmentSession;

import java.util.List;
import java.util.Map;

import animation.s0_2;

import ui.layout.f1_2;

import app.settings2.ActuatorScreensKt;

public final class ConfigInvoker implements app.coroutines.flow.BinaryFunction {
   /**
    * Set to 0 or 1 only by the constructors; invoke uses it to decide how every Object field is
    * cast.
    */
   public final int variant;
   public final Object owner;
   public final Object state;
   public final boolean enabled;
   public final Object items;
   public final Object mapping;
   public final db.d_2 content;
   public final Object firstHandler;
   public final Object secondHandler;
   public final Object thirdHandler;

   public ConfigInvoker(AirframeConfig owner, MotorAssignmentSession state, boolean enabled, List items, Map mapping, db.d_2 content, db.l_2 firstHandler, db.l_2 secondHandler, db.l_2 thirdHandler, int flags) {
      this.variant = 1;
      this.owner = owner;
      this.state = state;
      this.enabled = enabled;
      this.items = items;
      this.mapping = mapping;
      this.content = content;
      this.firstHandler = firstHandler;
      this.secondHandler = secondHandler;
      this.thirdHandler = thirdHandler;
   }

   /**
    * In this form, items holds the f1_2 and mapping holds the s.ly_2, so field names do not match
    * the parameter order.
    */
   public ConfigInvoker(k1.k_2 owner, u.q_2 state, f1_2 items, s.ly_2 mapping, k1.a_2 firstHandler, s0_2 secondHandler, boolean enabled, m.b thirdHandler, db.d_2 content, int flags) {
      this.variant = 0;
      this.owner = owner;
      this.state = state;
      this.items = items;
      this.mapping = mapping;
      this.firstHandler = firstHandler;
      this.secondHandler = secondHandler;
      this.enabled = enabled;
      this.thirdHandler = thirdHandler;
      this.content = content;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.variant) {
         case 0: {
            k1.k_2 modifier = (k1.k_2) this.owner;
            u.q_2 listState = (u.q_2) this.state;
            f1_2 padding = (f1_2) this.items;
            s.ly_2 arrangement = (s.ly_2) this.mapping;
            k1.a_2 alignment = (k1.a_2) this.firstHandler;
            s0_2 fling = (s0_2) this.secondHandler;
            m.b overscroll = (m.b) this.thirdHandler;
            w0.i_2 composer = (w0.i_2) first;
            // This branch does not read second; the changed value is rebuilt from the constant 1.
            int changed = w0.j_2.volatile_(1);
            s4.v_2.case_(modifier, listState, padding, arrangement, alignment, fling, this.enabled, overscroll, this.content, composer, changed);
            break;
         }
         default: {
            AirframeConfig config = (AirframeConfig) this.owner;
            MotorAssignmentSession session = (MotorAssignmentSession) this.state;
            List list = (List) this.items;
            Map map = (Map) this.mapping;
            db.l_2 firstAction = (db.l_2) this.firstHandler;
            db.l_2 secondAction = (db.l_2) this.secondHandler;
            db.l_2 thirdAction = (db.l_2) this.thirdHandler;
            w0.i_2 composer = (w0.i_2) first;
            // This branch rebuilds changed from the constant 1769473 instead of 1 and also ignores
            // second.
            int changed = w0.j_2.volatile_(1769473);
            ActuatorScreensKt.motorAssignmentSection(config, session, this.enabled, list, map, this.content, firstAction, secondAction, thirdAction, composer, changed);
            break;
         }
      }

      return pa.r_2.for_;
   }
}
