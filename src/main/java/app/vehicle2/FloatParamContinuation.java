/*
 * Saved frame for MainViewModel.setParameter: each resumption stores the result, sets the sign bit
 * of state and calls setParameter again with this frame and null or zero arguments.
 */
package app.vehicle2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FloatParamContinuation extends ContinuationImpl {
   public final MainViewModel owner;
   public Object result;
   public String key;
   public int state;

   public FloatParamContinuation(MainViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return owner.setParameter(null, 0.0F, 0, this);
   }
}
