/*
 * Supplies suspend bodies for a telemetry UI: shutting down a session, collecting connection
 * state, and two loops that run until cancelled and publish through the supplied v0_2 holders. The
 * chart loop folds drained inspector samples into min/max buckets for each series. closeLink
 * claims the session's flags under their lock, so disconnect runs at most once.
 */
package app.ui.components

import android.app.Application
import app.events.ClockEvents as ClockTracker
import app.link.LinkCommand
import app.link.LinkSession
import app.telemetry2.BannerAction
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.telemetry2.AppClock as SystemClockNow
import app.vehicle2.MainViewModel
import chart.ChartController as InspectorContent
import chart.Pane
import chart.Series
import chart.Sample
import com.IxbeNex.Messages.MAVLinkMessage
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.mavlink.inspector.MavlinkFieldReflector
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.events.c_2
import app.compose2.v0_2

object TelemetryPollTask {

	/**
	 * Its callers construct it as the lambdas it was: `TelemetryPollTask(session, sendClose)` closes a session
	 * (closeLink); `TelemetryPollTask(lastValue, vm)` is the collector of the MAVLink connected flag that shows the
	 * link lost / connected banners (monitor.ReconnectNotificationTask, kept for the whole collection), with the
	 * last value seen in [lastValue].
	 */
	suspend operator fun invoke(session: LinkSession, sendClose: Boolean) = closeLink(session, sendClose)

	/**
	 * Creates one ReconnectNotificationTask, which is shared by every value the returned collector
	 * receives; each value is cast to Boolean.
	 */
	operator fun invoke(lastValue: kotlin.jvm.internal.Ref.ObjectRef<Any?>, vm: MainViewModel): suspend (Any?) -> Unit {
		val task = monitor.ReconnectNotificationTask(vm)
		return { connected ->
			lastValue.element = connected
			task.handleLinkState(connected as Boolean)
		}
	}

	/**
	 * Returns at once if disabled or if the gate starts inactive; otherwise polls every 50 ms
	 * until cancelled, skipping ticks while the gate is inactive.
	 */
	suspend fun animateGate(enabled: Boolean, gate: EvGateStatus, onLevel: v0_2<(Float) -> Unit>) {
		if (!enabled || !gate.isActive()) return
		delay(50L)
		while (true) {
			if (gate.isActive()) {
				onLevel.value(gate.level.break_())
			}
			delay(50L)
		}
	}

	suspend fun publishClockEvent(clock: ClockTracker, primary: Boolean, event: c_2) {
		val bus = if (primary) clock.primaryBus else clock.secondaryBus
		bus.for_(event)
	}

	/**
	 * The finally block sends CLOSE whenever sendClose is true, even if disconnect throws or the
	 * caller is cancelled.
	 */
	suspend fun closeLink(session: LinkSession, sendClose: Boolean) {
		try {
			val flags = session.flags
			// Only an open session that is not already closing gets shut down, and only once.
			val shouldClose = synchronized(flags) {
				if (!flags.new_ || flags.for_) {
					false
				} else {
					flags.for_ = true
					true
				}
			}
			if (shouldClose) {
				// Lets disconnect complete even if the caller is cancelled after claiming the
				// flag.
				withContext(NonCancellable) {
					session.disconnect()
				}
			}
		} finally {
			if (sendClose) {
				session.commands.send(LinkCommand.CLOSE)
			}
		}
	}

	/**
	 * Every 66 ms, groups the series of all panes by message key, drains each key from the
	 * earliest cursor among its series, then advances those cursors and stamps chartTick with the
	 * current time.
	 */
	suspend fun drainInspectorSamples(enabled: Boolean, contents: InspectorContent, chartTick: v0_2<Long>) {
		if (!enabled) return
		while (true) {
			for ((key, byKey) in contents.panes.flatMap { ((it as Pane).series as List<Series>) }.groupBy { it.messageKey }) {
				val windowStart = byKey.minOf { it.windowStart }
				val drain = MavlinkInspector.drainSamples(key, windowStart)
				val ring = contents.lastTimestamp
				contents.lastTimestamp = drain.dropped + ring
				// This is the sequence number of the first returned sample: a nextCursor of 120
				// with 5 samples gives seq 115 through 119.
				var seq = drain.nextCursor - drain.samples.size

				for (snap in drain.samples) {
					var message: MAVLinkMessage? = null
					var parsed = false

					for (series in byKey) {
						// A series whose cursor is already past this sample has seen it.
						if (series.windowStart > seq) continue
						// Parses each packet at most once, and only when some series needs it; a
						// null parse skips the remaining series.
						if (!parsed) {
							message = MavlinkFieldReflector.messageOf(snap.toPacket())
							parsed = true
						}
						val parsedMessage = message ?: break
						val raw = MavlinkFieldReflector.numericOf(parsedMessage, series.label)
						if (raw != null) {
							val value = raw
							val ts = snap.monotonicMs
							val current = series.extraRange
							if (current == null) {
								series.extraRange = Sample(ts.toDouble(), value, value)
							} else {
								val time = ts.toDouble()
								val start = current.time
								val width = series.scale
								// Values inside the current bucket widen its range; a later value closes
								// the bucket at its midpoint and starts a new one.
								if (time < start + width) {
									if (value < current.low) {
										current.low = value
									}
									if (value > current.high) {
										current.high = value
									}
								} else {
									// Example: with start 1000 and scale 200, a value at 1250
									// stores a bucket at 1100 and opens a new one at 1250.
									val samples = series.samples
									samples.addLast(
										Sample(
											width * 0.5 + start,
											current.low,
											current.high
										)
									)
									// Keeps at most divisor buckets by dropping the oldest.
									while (samples.size > series.divisor) {
										samples.removeFirst()
									}
									series.extraRange = Sample(time, value, value)
								}
							}
						}
					}

					seq++
				}

				for (series in byKey) {
					series.windowStart = drain.nextCursor
				}
			}

			chartTick.value = SystemClockNow.nowMs()
			delay(66L)
		}
	}
}
