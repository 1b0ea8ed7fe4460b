package com.seldetec.drtview.data.actuator

/**
 * Serializes actuator tests through one optional in-flight command and one round-robin
 * cursor. Channels are explicit desired-state entries.
 */
class ActuatorTestScheduler(private val activeTimeoutSeconds: Float = 3f, private val deadManMs: Long = 100L) {
	/**
	 * ACTIVE channels are sent round-robin. STOP_REQUEST becomes STOPPING once its stop is sent.
	 * STOPPING ends in NOT_ACTIVE after an ACCEPTED ack, a rejection or three NO_RESPONSE acks.
	 */
	enum class ChannelState { ACTIVE, STOP_REQUEST, STOPPING, NOT_ACTIVE }
	class Entry(var state: ChannelState, var value: Float, var lastUpdatedMs: Long, var stopAttempts: Int = 0)

	private val entries = linkedMapOf<Int, Entry>()
	/**
	 * Index of the last round-robin pick; -1 makes the first pick index 0.
	 */
	private var cursor = -1
	/**
	 * While set, nextCommand returns null, so at most one command awaits an ack.
	 */
	private var inFlight: ActuatorTestCommand? = null

	fun setChannel(function: Int, value: Float, nowMs: Long) {
		if (value.isNaN()) return stopChannel(function)
		// A new function is appended last in insertion order; an existing entry, even one
		// STOPPING, is made ACTIVE again and its stop retries cleared.
		val entry = entries.getOrPut(function) { Entry(ChannelState.NOT_ACTIVE, value, nowMs) }
		entry.state = ChannelState.ACTIVE
		entry.value = value
		entry.lastUpdatedMs = nowMs
		entry.stopAttempts = 0
	}

	/**
	 * Only ACTIVE channels change; unknown, stopping or inactive ones are left as they are.
	 */
	fun stopChannel(function: Int) {
		entries[function]?.takeIf { it.state == ChannelState.ACTIVE }?.let {
			it.state = ChannelState.STOP_REQUEST
			it.stopAttempts = 0
		}
	}

	fun stopAll() {
		entries.values.forEach { if (it.state == ChannelState.ACTIVE) { it.state = ChannelState.STOP_REQUEST; it.stopAttempts = 0 } }
	}

	/**
	 * With deadManMs 100, a channel last set at 1000 is stopped by a tick at 1101 but not at 1100.
	 */
	fun tick(nowMs: Long) {
		entries.values.forEach {
			if (it.state == ChannelState.ACTIVE && nowMs - it.lastUpdatedMs > deadManMs) it.state = ChannelState.STOP_REQUEST
		}
	}

	fun nextCommand(): ActuatorTestCommand? {
		if (inFlight != null) return null
		// Pending stops go first; a channel already STOPPING gets its stop command resent.
		entries.entries.firstOrNull { it.value.state == ChannelState.STOP_REQUEST || it.value.state == ChannelState.STOPPING }?.let {
			if (it.value.state == ChannelState.STOP_REQUEST) it.value.state = ChannelState.STOPPING
			// A stop goes out as a NaN value with zero timeout; the first stopping entry in
			// insertion order wins.
			return ActuatorTestCommand(it.key, Float.NaN, 0f).also { cmd -> inFlight = cmd }
		}
		// With no entries, repeat runs zero times, so no modulo by zero happens; with three ACTIVE
		// keys the picks go 0, 1, 2, 0.
		val keys = entries.keys.toList()
		repeat(keys.size) {
			cursor = (cursor + 1) % keys.size
			val key = keys[cursor]
			val entry = entries.getValue(key)
			if (entry.state == ChannelState.ACTIVE) {
				return ActuatorTestCommand(key, entry.value, activeTimeoutSeconds).also { inFlight = it }
			}
		}
		return null
	}

	/**
	 * The in-flight slot is freed before the outcome is chosen; an ack with nothing in flight is
	 * just HANDLED.
	 */
	fun onAck(ack: ActuatorTestAck): ActuatorAckOutcome {
		val command = inFlight ?: return ActuatorAckOutcome.HANDLED
		inFlight = null
		val entry = entries[command.function] ?: return ActuatorAckOutcome.HANDLED
		return when {
			ack == ActuatorTestAck.NO_RESPONSE && entry.state == ChannelState.STOPPING -> {
				entry.stopAttempts += 1
				// On the third unanswered stop the channel is given up as NOT_ACTIVE.
				if (entry.stopAttempts >= 3) { entry.state = ChannelState.NOT_ACTIVE; ActuatorAckOutcome.STOP_ABANDONED } else ActuatorAckOutcome.HANDLED
			}
			// An active command that got no answer keeps its state and comes round again on a
			// later pass.
			ack == ActuatorTestAck.NO_RESPONSE -> ActuatorAckOutcome.HANDLED
			ack == ActuatorTestAck.ACCEPTED && entry.state == ChannelState.STOPPING -> {
				entry.state = ChannelState.NOT_ACTIVE; ActuatorAckOutcome.HANDLED
			}
			ack.isRejection() -> { entry.state = ChannelState.NOT_ACTIVE; ActuatorAckOutcome.HANDLED }
			else -> ActuatorAckOutcome.HANDLED
		}
	}

	fun reset() { entries.clear(); cursor = -1; inFlight = null }
	/**
	 * STOPPING channels and an unacknowledged command both count as work.
	 */
	val hasWork: Boolean get() = inFlight != null || entries.values.any { it.state != ChannelState.NOT_ACTIVE }
	fun isActive(function: Int): Boolean = entries[function]?.state == ChannelState.ACTIVE
	val activeValues: Map<Int, Float> get() = entries.filterValues { it.state == ChannelState.ACTIVE }.mapValues { it.value.value }
	val activeFunction: Int get() = entries.entries.firstOrNull { it.value.state == ChannelState.ACTIVE }?.key ?: -1
}
