package app.ui.components

import kotlin.coroutines.coroutineContext

suspend fun timedCaseFive(input: w0.u0_2, sink: w0.v0_2<() -> Unit>) {
    val start = w0.j_2.while_(coroutineContext).for_ { it }
    // Zero or less left calls the sink at once, without waiting for a frame.
    if ((input as w0.e1_2).break_() <= 0) { sink.value.invoke(); return }
    var prev = start
    while (true) {
        val now = w0.j_2.while_(coroutineContext).for_ { it }
        // frame times are in nanoseconds, the remaining time in milliseconds
        val elapsedMs = (now - prev) / 1_000_000
        (input).catch_((input.break_() - elapsedMs).coerceAtLeast(0L))
        // Each step subtracts the whole milliseconds since the last accounted time. A 16,666,666 ns
        // gap takes 16 ms off, and the leftover fraction carries into the next frame.
        prev += elapsedMs * 1_000_000
        if (input.break_() <= 0) break
    }
    sink.value.invoke()
}
