/*
 * Holds the suspended state of MainActivity.isLinkAlive: each resumption stores the delivered
 * result, sets the sign bit of state, and calls isLinkAlive again with this object, passing only
 * null and zero arguments beside it.
 */
package app.vehicle2;

import com.seldetec.drtview.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityFinallyContinuation extends ContinuationImpl {
   public final MainActivity activity;
   public Object result;
   public int state;

   public ActivityFinallyContinuation(MainActivity activity, ContinuationImpl continuation) {
      super(continuation);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      int n = MainActivity.initialStep;
      return activity.isLinkAlive(null, false, 0L, this);
   }
}
