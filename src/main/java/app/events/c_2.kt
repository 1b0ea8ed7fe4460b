package app.events

/** An event published on a clock's event bus (TelemetryPollTask.publishClockEvent). */
interface c_2

/** A bus that takes events ([for_] = emit, suspending while it is full). */
fun interface EventSink {
    suspend fun for_(event: c_2)
}

/** A clock's two event buses, as publishClockEvent picks one. */
interface ClockEvents {
    val primaryBus: EventSink
    val secondaryBus: EventSink
}
