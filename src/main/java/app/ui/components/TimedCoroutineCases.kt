package app.ui.components

// TimedCoroutine's bodies 0 to 4, moved aside from TimedCoroutine.kt: nothing constructs those kinds (left out;
// their types are declared nowhere).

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

