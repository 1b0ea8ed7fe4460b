/*
 * Pointer input handler that runs a HelloReply block over the shared c6_2 state inside a new
 * coroutineScope. Variant 0 passes mode 0 to HelloReply, and any other variant passes 1.
 */
package app.input;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlinx.coroutines.CoroutineScopeKt;

import app.motor.c6_2;

public final class ScopedPointerHandler implements PointerInputEventHandler {
   public final int variant;
   public final c6_2 state;

   public ScopedPointerHandler(c6_2 state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(e2.w_2 scope, kotlin.coroutines.Continuation continuation) {
      switch (this.variant) {
         case 0: {
            Object result = CoroutineScopeKt.coroutineScope(new HelloReply(scope, this.state, null, 0), continuation);
            // A suspended scope returns the COROUTINE_SUSPENDED marker unchanged so the caller
            // suspends too; a finished result is replaced by pa.r_2.for_.
            return result != va.l_2.COROUTINE_SUSPENDED ? pa.r_2.for_ : result;
         }
         default: {
            Object result = CoroutineScopeKt.coroutineScope(new HelloReply(scope, this.state, null, 1), continuation);
            return result != va.l_2.COROUTINE_SUSPENDED ? pa.r_2.for_ : result;
         }
      }
   }
}
