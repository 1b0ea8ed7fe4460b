/*
 * Continuation object handed to TransportErrorNotifier.retryAfterDelay; when resumed it stores the
 * result and calls that method again with itself.
 */
package app.imageloader;

import app.coroutines.base.SuspendLambda3;
import app.link.TransportErrorNotifier;

public final class LoadContinuation extends SuspendLambda3 {
   public int state;
   public Object result;
   public final TransportErrorNotifier owner;

   public LoadContinuation(TransportErrorNotifier owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of state and keeps the lower bits before re-entering the owner.
      state |= -2147483648;
      return owner.retryAfterDelay(this);
   }
}
