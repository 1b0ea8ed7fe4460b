/*
 * Captures every argument of an s4.v_2.try_ call and makes that call again when invoked with a
 * composer, so the call can be replayed later with the same inputs.
 */
package app.layout2;

import animation.s0_2;

import ui.layout.f1_2;

public final class TryInvoker implements app.coroutines.flow.BinaryFunction {
   public final k1.k_2 modifier;
   public final u.q_2 state;
   public final f1_2 padding;
   public final s.ja_2 arrangement;
   public final k1.e_2 alignment;
   public final s0_2 fling;
   public final boolean enabled;
   public final m.b overscroll;
   public final db.d_2 content;
   public final int changed;
   public final int defaults;

   public TryInvoker(k1.k_2 modifier, u.q_2 state, f1_2 padding, s.ja_2 arrangement, k1.e_2 alignment, s0_2 fling, boolean enabled, m.b overscroll, db.d_2 content, int changed, int defaults) {
      this.modifier = modifier;
      this.state = state;
      this.padding = padding;
      this.arrangement = arrangement;
      this.alignment = alignment;
      this.fling = fling;
      this.enabled = enabled;
      this.overscroll = overscroll;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      w0.i_2 composer = (w0.i_2) first;
      // Bit 1 is forced into changed before w0.j_2.volatile_ (changed = 6 becomes 7), while
      // defaults is passed unchanged; second is not read.
      int updated = w0.j_2.volatile_(this.changed | 1);
      s4.v_2.try_(this.modifier, this.state, this.padding, this.arrangement, this.alignment, this.fling, this.enabled, this.overscroll, this.content, composer, updated, this.defaults);
      return pa.r_2.for_;
   }
}
