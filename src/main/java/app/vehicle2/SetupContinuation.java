/*
 * Saved frame for MainViewModel.setParameterInternal: each resumption stores the result, sets the
 * sign bit of state and re-enters that method with this frame and null, zero or false arguments.
 */
package app.vehicle2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetupContinuation extends ContinuationImpl {
   public final MainViewModel owner;
   public Object result;
   public int state;

   public SetupContinuation(MainViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return owner.setParameterInternal(null, 0.0F, 0, null, false, null, 0, false, this);
   }
}
