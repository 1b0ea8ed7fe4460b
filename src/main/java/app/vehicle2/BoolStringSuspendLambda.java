/*
 * Suspend function of two booleans and a string that packs them into a Triple in argument order:
 * invoke copies the arguments into a fresh instance and runs its body at once, so no suspension
 * happens.
 */
package app.vehicle2;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class BoolStringSuspendLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
   public boolean flagA;
   public String label;
   public boolean flagB;

   public BoolStringSuspendLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object flagAArg, Object labelArg, Object flagBArg, Object completionArg) {
      // A null first or third argument throws NullPointerException when it is unboxed.
      boolean first = (Boolean) flagAArg;
      String text = (String) labelArg;
      boolean second = (Boolean) flagBArg;
      Continuation completion = (Continuation) completionArg;
      // Creating a new instance per call leaves this receiver's own fields untouched.
      BoolStringSuspendLambda lambda = new BoolStringSuspendLambda(4, completion);
      lambda.flagA = first;
      lambda.label = text;
      lambda.flagB = second;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      return new Triple(this.flagA, this.label, this.flagB);
   }
}
