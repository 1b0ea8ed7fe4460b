/*
 * Suspend function of a boolean, a string and two more booleans that builds an Action from them:
 * invoke copies the arguments into a fresh instance bound to the caller's continuation and
 * completes it immediately with Unit, so no suspension happens.
 */
package app.vehicle2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class FlagsSuspendLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
   public boolean enabledFlag;
   public String label;
   public boolean visibleFlag;
   public boolean lockedFlag;

   public FlagsSuspendLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object enabledArg, Object labelArg, Object visibleArg, Object lockedArg, Object completionArg) {
      // Unboxing makes a null for any boolean argument throw NullPointerException.
      boolean enabled = (Boolean) enabledArg;
      String text = (String) labelArg;
      boolean visible = (Boolean) visibleArg;
      boolean locked = (Boolean) lockedArg;
      Continuation completion = (Continuation) completionArg;
      FlagsSuspendLambda lambda = new FlagsSuspendLambda(5, completion);
      lambda.enabledFlag = enabled;
      lambda.label = text;
      lambda.visibleFlag = visible;
      lambda.lockedFlag = locked;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // Values go into Action in the order enabled, label, visible, locked, which matches invoke's
      // argument order.
      return new Action(this.enabledFlag, this.label, this.visibleFlag, this.lockedFlag);
   }
}
