/*
 * Saved frame for AlertCollector.processAlerts: each resumption stores the delivered result, sets
 * the sign bit of state and calls processAlerts again with this frame and a null first argument.
 * The iterator, counters and cursor fields are slots that can hold values between suspensions.
 */
package app.vehicle2;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
   public boolean flag;
   public int count;
   public int index;
   public int limit;
   public Iterator iterator;
   public final AlertCollector owner;
   public MainViewModel cursor;
   public Object result;
   public int state;

   public StateMachineContinuation(AlertCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return owner.processAlerts(null, this);
   }
}
