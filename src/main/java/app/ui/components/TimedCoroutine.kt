package app.ui.components

import animation.AnimationHolder
import collectors.TimedCollector
import config.AnimationConfigHolder
import connectivity.ConnectivityState
import events.DelayEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import requests.FloatRequest
import kotlin.coroutines.coroutineContext

suspend fun timedCaseZero(input: Long?, sink: w0.v0_2<(Long) -> Unit>, delayMillis: Long) {
    // A null input returns at once, with no delay and no call to the sink.
    val delayed = input ?: return
    delay(delayed)
    sink.value.invoke(delayMillis)
}

suspend fun timedCaseOne(connectivity: ConnectivityState, sink: w0.v0_2<Boolean>, delayMillis: Long) {
    kotlinx.coroutines.delay(delayMillis)
    // The status is read only after the delay, so the flag is cleared only if still offline then;
    // it is never set to true here.
    if (!connectivity.status.isOnline()) {
        sink.value = false
    }
}

suspend fun timedCaseTwo(input: j.x0_2, sink: AnimationConfigHolder, delayMillis: Long) {
    val dur = input.for_
    val req = FloatRequest(delayMillis)
    dur.animateTo(req, sink.spec)
}

suspend fun timedCaseThree(input: Flow<Any?>, sink: suspend () -> Unit, delayMillis: Long) {
    input.collect(TimedCollector(delayMillis, sink))
}

suspend fun timedCaseFour(input: CoroutineScope, sink: AnimationHolder, delayMillis: Long) {
    sink.handler.invoke(input, DelayEvent(delayMillis))
}

suspend fun timedCaseFive(input: w0.u0_2, sink: w0.v0_2<() -> Unit>) {
    val start = w0.j_2.while_(coroutineContext).for_ { it }
    // Zero or less left calls the sink at once, without waiting for a frame.
    if ((input as w0.e1_2).break_() <= 0) { sink.value.invoke(); return }
    var prev = start
    while (true) {
        val now = w0.j_2.while_(coroutineContext).for_ { it }
        // frame times are in nanoseconds, the remaining time in milliseconds
        (input).catch_((input.break_() - ((now - prev) / 1_000_000)).coerceAtLeast(0L))
        // Each step subtracts only the time since the previous frame. A 16,666,666 ns gap takes 16
        // ms off, because the division truncates.
        prev = now
        if (input.break_() <= 0) break
    }
    sink.value.invoke()
}
