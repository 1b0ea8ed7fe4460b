/*
 * Saved frame for MainViewModel.writeParamsBatch: each resumption stores the delivered result,
 * sets the sign bit of state and re-enters writeParamsBatch with this frame and a null first
 * argument. Its public fields, including token, session key, cache, callback and retry count, give
 * that method storage that survives suspension.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.VehicleSessionToken;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class TokenSessionContinuation extends ContinuationImpl {
   public Object value;
   public Function0 callback;
   public Map cache;
   public int flag;
   public final MainViewModel owner;
   public Object result;
   public VehicleSessionToken token;
   public int state;
   public String sessionKey;
   public int retryCount;

   public TokenSessionContinuation(MainViewModel owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return owner.writeParamsBatch(null, this);
   }
}
