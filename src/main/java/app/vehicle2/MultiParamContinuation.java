/*
 * Saved frame for MainViewModel.setParameterChecked, with key and flag slots. Each resumption
 * stores the result, sets the sign bit of state and re-enters setParameterChecked with this frame
 * and null, zero or false arguments.
 */
package app.vehicle2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MultiParamContinuation extends ContinuationImpl {
   public final MainViewModel owner;
   public Object result;
   public String key;
   public boolean flag;
   public int state;

   public MultiParamContinuation(MainViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return owner.setParameterChecked(null, 0.0F, 0, null, false, null, 0, false, this);
   }
}
