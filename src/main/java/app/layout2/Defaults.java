/*
 * Supplies a shared CompanionStatus built once at class load, mostly from zero, null and false
 * arguments. It also provides rememberState, which returns a u.q_2 built from a LazyFactory that
 * the composer caches.
 */
package app.layout2;

import kotlinx.coroutines.CoroutineScopeKt;

public abstract class Defaults {
   public static final CompanionStatus defaults;

   static {
      CompanionStatus status = new CompanionStatus(null, 0, false, 0.0F, new ZeroMetrics(), 0.0F, false, CoroutineScopeKt.CoroutineScope(kotlin.coroutines.EmptyCoroutineContext.INSTANCE), l9.ly_2.new_(), g3.o_2.new_(0, 0, 15), qa.n_2.goto_, 0, 0, 0, o.p1_2.Vertical, 0, 0);
      defaults = status;
   }

   public static final u.q_2 rememberState(int index, w0.i_2 composer, int mask) {
      // Bit 1 of mask resets index to 0, so rememberState(5, composer, 1) remembers index 0.
      if ((mask & 1) != 0) {
         index = 0;
      }

      Object[] inputs = new Object[0];
      k0.b saver = u.q_2.extends_;
      // The non-short-circuit | makes both composer.goto_ calls run every time.
      boolean changed = composer.goto_(index) | composer.goto_(0);
      Object factory = composer.g();
      // A new LazyFactory is stored only when a key changed or the slot holds w0.d_2.for_;
      // otherwise the cached factory is reused.
      if (changed || factory == w0.d_2.for_) {
         factory = new LazyFactory(index, 0);
         composer.C(factory);
      }

      return (u.q_2) h1.d_2.else_(inputs, saver, (db.l_2) factory, composer, 0);
   }
}
