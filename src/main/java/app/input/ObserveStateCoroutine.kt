/*
 * Implements press-and-hold as a coroutine state machine over labels 0 to 3. Label 0 creates the
 * pressed flow, reads the timeout and awaits the first pointer event; label 2 is the release wait
 * bounded by that timeout; label 3 is the release wait after the handler has been launched. Each
 * suspending call can either return directly or resume later through invokeSuspend, so the timeout
 * and release handling sit in two private helpers used by both paths. Fields hold every local that
 * must survive a suspension.
 */
package app.input

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import animation.b3_2
import app.motor.c6_2

/**
 * Pointer-input coroutine: after a touch or stylus press (pointer types 1 and 3) that outlasts
 * the timeout read from the pointer scope, launches the press handler for [tooltipState] and
 * waits for the release. The pressed flag is reset to `false` when the gesture ends,
 * normally or with an error.
 */
class PressAndHoldCoroutine(
    val scope: CoroutineScope,
    val tooltipState: c6_2,
    completion: kotlin.coroutines.Continuation?,
) : wa.ne(2, completion), app.coroutines.flow.BinaryFunction {
    var timeoutMillis: Long = 0L
    var label: Int = 0
    var saved: Any? = null
    var pressed: MutableStateFlow<Boolean>? = null
    var pass: e2.g_2? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
        val coroutine = PressAndHoldCoroutine(scope, tooltipState, completion)
        // The pointer scope passed to invoke is kept in saved, where label 0 reads it back.
        coroutine.saved = value
        return coroutine
    }

    override fun invoke(pointerScope: Any?, completion: Any?): Any? =
        (create(pointerScope as e2.k0_2, completion as kotlin.coroutines.Continuation) as PressAndHoldCoroutine)
            .invokeSuspend(pa.r_2.for_)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = va.l_2.COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                pa.l_2.else_(outcome)
                val pointerScope = saved as e2.k0_2
                val pressedFlow = MutableStateFlow(false)
                val timeout = pointerScope.else_().new_()
                saved = pointerScope
                pressed = pressedFlow
                pass = e2.g_2.Initial
                // All state is stored in fields before label changes and the call below, because
                // on suspension the method returns and later resumes with fresh locals.
                timeoutMillis = timeout
                label = 1
                outcome = b3_2.try_(pointerScope, false, this, 1)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> pa.l_2.else_(outcome)
            2 -> {
                val pressedFlow = pressed!!
                try {
                    pa.l_2.else_(outcome)
                } catch (expired: e2.h_2) {
                    // A resumed wait that ended with e2.h_2 means the press outlasted
                    // timeoutMillis, so it takes the same path as the direct call further down.
                    return launchAndAwaitRelease(saved as e2.k0_2, pressedFlow, pass!!)
                } catch (e: Throwable) {
                    pressedFlow.tryEmit(false)
                    throw e
                }
                // The wait completed before timeoutMillis ran out: the handler is never launched
                // and pressed is reset.
                pressedFlow.tryEmit(false)
                return pa.r_2.for_
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val pressedFlow = saved as MutableStateFlow<Boolean>
                try {
                    pa.l_2.else_(outcome)
                } catch (e: Throwable) {
                    pressedFlow.tryEmit(false)
                    throw e
                }
                return consumeRelease(pressedFlow, outcome)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val pointerScope = saved as e2.k0_2
        val pressedFlow = pressed!!
        val pointerType = (outcome as e2.q_2).catch_
        // Any other pointer type ends the gesture at once, leaving pressed false and launching
        // nothing.
        if (pointerType != 1 && pointerType != 3) {
            return pa.r_2.for_
        }
        try {
            val waitForRelease = m.a_2(pass, null, 2)
            label = 2
            if (pointerScope.goto_(timeoutMillis, waitForRelease, this) === suspended) {
                return suspended
            }
        } catch (expired: e2.h_2) {
            return launchAndAwaitRelease(pointerScope, pressedFlow, pass!!)
        } catch (e: Throwable) {
            pressedFlow.tryEmit(false)
            throw e
        }
        pressedFlow.tryEmit(false)
        return pa.r_2.for_
    }

    /** The press outlasted the timeout: start the handler, then wait for the pointer to go up. */
    private fun launchAndAwaitRelease(
        pointerScope: e2.k0_2,
        pressedFlow: MutableStateFlow<Boolean>,
        releasePass: e2.g_2,
    ): Any? {
        val release = try {
            @Suppress("UNCHECKED_CAST")
            scope.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = c8.z_2(pressedFlow, tooltipState, null, 21) as suspend CoroutineScope.() -> Unit,
            )
            // Fields are reassigned for label 3, where only the flow is needed, kept in saved.
            saved = pressedFlow
            pressed = null
            pass = null
            label = 3
            b3_2.catch_(pointerScope, releasePass, this)
        } catch (e: Throwable) {
            pressedFlow.tryEmit(false)
            throw e
        }
        if (release === va.l_2.COROUTINE_SUSPENDED) {
            return release
        }
        return consumeRelease(pressedFlow, release)
    }

    private fun consumeRelease(pressedFlow: MutableStateFlow<Boolean>, release: Any?): Any? {
        try {
            (release as e2.q_2?)?.for_()
        } catch (e: Throwable) {
            pressedFlow.tryEmit(false)
            throw e
        }
        pressedFlow.tryEmit(false)
        return pa.r_2.for_
    }
}
