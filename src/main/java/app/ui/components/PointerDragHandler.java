/*
 * Installs tap detection on a pointer input scope. Each tap is routed to a label 0 MotorHitSuspend
 * built from this handler's airframe, rotor positions, radius, scale and onMotorHit callback,
 * which reports the index of the motor that was tapped.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.seldetec.drtview.data.AirframeConfig;

import java.util.List;

import animation.FeedRepo;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dispatch.FeedRepositoryHolder;
import app.coroutines.flow.UnaryFunction;
import kotlin.coroutines.Continuation;
import Kotlin.Unit;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final AirframeConfig airframe;

    public final List rotorPositions;

    public final UnaryFunction onMotorHit;

    public final float radius;

    public final float scale;

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope $this$pointerInput, Continuation continuation) {
        // The scope is passed as the MotorHitSuspend's event slot, so it must also be a
        // PointerScopeImpl for the size lookup there.
        Object result = FeedRepo.detectTaps($this$pointerInput, null, null, new MotorHitSuspend((FeedRepositoryHolder) $this$pointerInput, this.radius, this.airframe, this.rotorPositions, this.scale, this.onMotorHit), continuation, 7);
        // Returning COROUTINE_SUSPENDED tells the coroutine machinery that the call suspended;
        // otherwise detection has finished and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public PointerDragHandler(float f, AirframeConfig ac, List rotorPositions2, float f2, UnaryFunction unaryFunction) {
        this.radius = f;
        this.airframe = ac;
        this.rotorPositions = rotorPositions2;
        this.scale = f2;
        this.onMotorHit = unaryFunction;
    }
}
