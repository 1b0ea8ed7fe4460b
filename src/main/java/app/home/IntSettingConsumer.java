/*
 * Consumer for an int setting. Every mode, including the default, casts target to FeedCountable,
 * passes the unboxed value to accept and returns Unit.INSTANCE.
 */
package app.home;

import app.coroutines.flow.UnaryFunction;
import lang.Unit;
import app.compose2.ActionState;
import app.compose2.FeedCountable;

public final class IntSettingConsumer implements UnaryFunction {
   public final int mode;
   public final ActionState target;

   public IntSettingConsumer(final ActionState target, final int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object invoke(final Object o) {
      final int mode = this.mode;
      // A null argument fails here with NullPointerException, and a target that is not a
      // FeedCountable fails at the cast with ClassCastException.
      final int intValue = (Integer)o;
      switch (mode) {
         default: {
            ((FeedCountable)this.target).accept(intValue);
            break;
         }
         case 1: {
            ((FeedCountable)this.target).accept(intValue);
            break;
         }
         case 0: {
            ((FeedCountable)this.target).accept(intValue);
            break;
         }
      }
      return Unit.INSTANCE;
   }
}
