package com.seldetec.drtview.mavlink

import androidx.compose.runtime.snapshotFlow

import app.telemetry2.ArmingCheckEvent
import app.telemetry2.DecodedMessage
import telemetry.FailureResult
import telemetry.GeofenceViolation
import app.telemetry2.MessageLog
import telemetry.QueuedSend
import app.telemetry2.Severity

import com.IxbeNex.MAVLinkPacket
import com.IxbeNex.common.msg_current_event_sequence
import com.IxbeNex.common.msg_event
import com.IxbeNex.common.msg_request_event
import com.IxbeNex.common.msg_response_event_error
import com.seldetec.drtview.mavlink.vehicle.VehicleManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * PX4 event-stream receiver and event/health/arming routing. Owns the [EventReceiveProtocol]
 * and its timer; the caller routes `EVENT` (410) / `CURRENT_EVENT_SEQUENCE` (411) /
 * `RESPONSE_EVENT_ERROR` (413) packets into [handle]. Only packets from the drone's
 * system/component id are processed.
 *
 * Arming-check and health reports feed [ArmingReadinessStore]; other events are logged and
 * bannered, with repeats of the same event id within [INCIDENT_WINDOW_MS] bannered once.
 */
class Px4EventProcessor(
    private val host: Host,
    private val scope: CoroutineScope,
) {
    interface Host {
        /** MAVLink system id of this client. */
        val gcsSysId: Int

        /** Decodes an event into its metadata and arguments, or null if unknown. */
        fun decode(id: Long, logLevels: Int, arguments: ShortArray): DecodedMessage?

        /** Sends one outbound packet. */
        fun sendPacket(packet: MAVLinkPacket)

        /** Translates a vehicle-supplied event text. */
        suspend fun translate(text: String): String

        /** Notifies about a geofence incident; fired at most once per [INCIDENT_WINDOW_MS]. */
        suspend fun onGeofenceIncident()
    }

    // ---- event-receive protocol instance (rebuilt when the target vehicle changes) ----
    private var protocol: EventReceiveProtocol? = null
    /**
     * This is 0 while no vehicle is active, so losing the vehicle and getting it back also
     * rebuilds the protocol.
     */
    private var protocolVehicleToken = 0L
    private var timerJob: Job? = null

    // ---- dedupe / incident-announcement gate ----
    private val recentEventBannerMs = mutableMapOf<Long, Long>()
    var lastFailsafeEventTime = 0L
        private set
    var lastGeofenceErrorTime = 0L
        private set
    private var lastGeofenceBannerMs = 0L

    // Nav state the arming banners were last reconciled for.
    private var bannerNavState: Int? = null

    private val protocolCallbacks = object : EventReceiveProtocol.Callbacks {
        override fun sendRequestEvent(targetSystem: Int, targetComponent: Int, firstSequence: Int) {
            val request = msg_request_event()
            request.target_system = targetSystem.toShort()
            request.target_component = targetComponent.toShort()
            request.first_sequence = firstSequence
            // Equal first and last sequence request exactly one missing event.
            request.last_sequence = firstSequence
            host.sendPacket(request.pack())
        }

        override fun onEventsLost(count: Int) {
            ArmingReadinessStore.onEventsLost()
        }

        override fun timerControl(timeoutMs: Int) {
            // At most one timer is pending. A negative timeout only cancels it.
            timerJob?.cancel()
            timerJob = null
            if (timeoutMs < 0) return
            // One-shot timer; it only fires into the protocol instance that armed it.
            val owner = protocol
            timerJob = scope.launch {
                delay(timeoutMs.toLong())
                // A newer protocol instance may have replaced the owner by the time the delay
                // ends. The identity check drops stale fires.
                if (protocol === owner) owner?.timerEvent()
            }
        }
    }

    /** Rebuilds the protocol on a system/component change or when the vehicle is recreated. */
    private fun protocolFor(systemId: Int, componentId: Int): EventReceiveProtocol {
        val token = VehicleManager.activeVehicleState.value?.instanceToken ?: 0L
        // The protocol is reused only if system id, component id and vehicle instance token all
        // match. Any mismatch starts a fresh event stream.
        protocol?.takeIf { it.systemId == systemId && it.componentId == componentId && protocolVehicleToken == token }?.let { return it }
        timerJob?.cancel()
        timerJob = null
        // the event stream restarts for the new target — discard any in-flight arming report
        ArmingReadinessStore.onEventsLost()
        protocolVehicleToken = token
        return EventReceiveProtocol(protocolCallbacks, host.gcsSysId, GCS_COMPONENT_ID, systemId, componentId)
            .also { protocol = it }
    }

    /**
     * For `append_health_and_arming_messages` events, appends the arming blockers visible in the
     * mode given by the first argument. Shapes:
     * - 0 visible blockers — `s` verbatim
     * - 1 visible blocker  — `s`, newline, blocker text
     * - N visible blockers — `s`, newline, then `- blocker` lines, trailing newlines trimmed
     */
    private fun appendHealthAndArmingMessages(o: DecodedMessage, s: String): String {
        if (o.type != TYPE_APPEND_HEALTH_AND_ARMING) return s
        // The first argument must decode as a Long custom mode. Otherwise the text is returned
        // unchanged.
        val customMode = o.args.getOrNull(0) as? Long ?: return s
        val report = ArmingReadinessStore.report.value ?: return s
        val navState = Px4ModesKt.px4NavStateFromCustomMode(customMode) ?: return s
        val lines = report.blockers.filter { ArmingReportFilter.isVisible(it, navState) }.map { it.text }
        if (lines.isEmpty()) return s
        return buildString {
            append(s)
            // With empty `s` the blocker lines start the result. Example: "Cannot arm" with
            // blockers GPS and Mag gives "Cannot arm\n- GPS\n- Mag".
            if (s.isNotEmpty()) append('\n')
            when (lines.size) {
                1 -> append(lines[0])
                else -> for (line in lines) { append("- "); append(line); append('\n') }
            }
        }.trimEnd('\n')
    }

    /**
     * Handles one `EVENT` message: `arming_check`/`health` reports go to the arming accumulator,
     * everything else is a notification.
     */
    private suspend fun handleEvent(msgEvent: msg_event) {
        // Events the host cannot decode are dropped after the protocol has already accepted their
        // sequence.
        val o = host.decode(msgEvent.id, msgEvent.log_levels.toInt(), msgEvent.arguments) ?: return

        if (o.group == GROUP_ARMING_CHECK || o.group == GROUP_HEALTH) {
            handleReportEvent(o)
        } else {
            handleNotificationEvent(o, msgEvent.id)
        }
    }

    /**
     * Notification event: logged (unless hidden), pushed to the arming status at level ≤4 and
     * bannered once per [INCIDENT_WINDOW_MS] per event id. Levels above 6 are dropped.
     */
    private suspend fun handleNotificationEvent(o: DecodedMessage, eventId: Long) {
        // Events above level 6 are dropped before translation, logging and dedupe stamping.
        if (o.externalLevel > 6) return
        val translated = host.translate(o.text)
        val combined = appendHealthAndArmingMessages(o, translated)

        // Hiding is decided on the untranslated text, so translation cannot change which messages
        // are hidden.
        if (!MessageLogFilter.INSTANCE.isHidden(o.text, o.externalLevel)) MavlinkStore.addMessage(combined)

        // Levels 0–2 map to CRITICAL and 3–4 to WARNING.
        if (o.externalLevel <= 4) {
            val type = if (o.externalLevel <= 2) StatusType.CRITICAL else StatusType.WARNING
            MavlinkStore.updateArmingStatus(Status(combined, type))
        }

        val now = System.currentTimeMillis()
        val failsafeEnter = o.name.startsWith(FAILSAFE_ENTER_PREFIX)
        // This is set before the dedupe check, so repeats inside the window still extend the
        // failsafe correlation window.
        if (failsafeEnter) lastFailsafeEventTime = now
        val recent = recentEventBannerMs[eventId]
        // A banner fires when this id has no stamp or its stamp is over 30 s old. The stamp moves
        // only on a banner, so the window runs from the last banner, not the last repeat. Example:
        // banners at 0 s and 31 s; repeats at 20 s and 29 s are only re-stamped.
        val firstTime = recent == null || now - recent > INCIDENT_WINDOW_MS
        if (firstTime) recentEventBannerMs[eventId] = now

        if (!firstTime) {
            // A repeat within the window re-stamps the existing banner instead of adding one.
            synchronized(MessageLog.recentTimes) { MessageLog.touchMessage(System.currentTimeMillis(), combined) }
        }
        if (!firstTime) return
        // Suppression rules are checked first. Only levels 0–2 get a critical banner and levels
        // 3–4 a warning. Levels 5–6 are logged but never bannered.
        when {
            MavlinkStore.suppressesCalibrationEventBanner(o.name) -> Unit
            MavlinkStore.suppressesNavHoldEventBanner(o.id, o.name, o.argTypes, o.args) -> Unit
            MavlinkStore.suppressesGnssFusionStoppedEventBanner(o.id, o.name) -> Unit
            o.externalLevel <= 2 -> {
                val callStack = when {
                    o.name.startsWith(GEOFENCE_CHECK_PREFIX) -> GeofenceViolation
                    o.name.startsWith(FAILSAFE_ENTER_PREFIX) -> QueuedSend
                    o.group != GROUP_ARMING_CHECK && o.group != GROUP_HEALTH -> FailureResult
                    else -> ArmingCheckEvent(o.name)
                }
                MessageLog.log(combined, Severity.CRITICAL, false, checkItem = callStack)
            }
            o.externalLevel <= 4 -> MessageLog.log(combined, Severity.WARNING, false)
        }
    }

    /**
     * Arming-check and health reports: summaries commit the accumulated report, other reports
     * add one blocker; geofence checks additionally raise a once-per-window incident.
     */
    private suspend fun handleReportEvent(o: DecodedMessage) {
        // A missing or non-Long first argument yields report id 0.
        val reportId = ((o.args.getOrNull(0) as? Long) ?: 0L).toInt()
        // Arming summaries carry a second value in the fourth argument, which defaults to 0 when
        // absent.
        if (o.type == TYPE_SUMMARY && o.group == GROUP_ARMING_CHECK) {
            ArmingReadinessStore.onSummary(reportId, (o.args.getOrNull(3) as? Long) ?: 0L)
            return
        }
        // Health summary: commit it, banner the new blockers allowed in the current mode and
        // drop arming banners that are no longer visible.
        if (o.type == TYPE_SUMMARY) {
            // A null commit leaves the banners and the recorded nav state untouched.
            val commit = ArmingReadinessStore.onHealthSummary(reportId) ?: return
            val currentNavState = effectiveNavState()
            for (blocker in commit.newBlockers.filter { bannerEligible(it, currentNavState) }) {
                MessageLog.log(blocker.text, Severity.WARNING, tag = ARMING_TAG)
            }
            val latestVisibleTexts = ArmingReportFilter.visibleBlockers(commit.report, currentNavState)
                .map { it.text }
                .toSet()
            // Arming banners are matched by text. Any arming-tagged entry whose text is no longer
            // visible in the current mode is removed.
            synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filterNot { it.tag == ARMING_TAG && it.text !in latestVisibleTexts } }
            // This keeps the mode watcher from redoing the reconciliation this summary just did.
            bannerNavState = currentNavState
            return
        }
        // Report events with any type other than summary or empty are ignored.
        if (o.type.isNotEmpty()) return
        // Checks above level 4 clear nothing but still reach the store as null.
        val blocker = if (o.externalLevel > 4) {
            null
        } else {
            val name = o.name
            val translated = host.translate(o.text)
            // The first argument carries the affected modes when typed navigation_mode_group_t.
            val modes = if ((o.argTypes.firstOrNull() as? String)?.substringAfterLast("::") == "navigation_mode_group_t") {
                o.args.getOrNull(0) as? Long ?: 0L
            } else {
                0L
            }
            ArmingBlocker(name, translated, o.externalLevel, o.group, modes)
        }
        ArmingReadinessStore.onCheck(blocker)
        // The error time moves on every geofence check. The banner and host incident fire at most
        // once per 30 s. The gate starts at 0, so the first violation always fires.
        if (blocker != null && o.name.startsWith(GEOFENCE_CHECK_PREFIX)) {
            val now = System.currentTimeMillis()
            lastGeofenceErrorTime = now
            if (now - lastGeofenceBannerMs > INCIDENT_WINDOW_MS) {
                lastGeofenceBannerMs = now
                MessageLog.log(blocker.text, Severity.CRITICAL, checkItem = GeofenceViolation)
                host.onGeofenceIncident()
            }
        }
    }

    /** Mode filter for banners; with the mode unknown, only mode-specific arming checks are held back. */
    private fun modeAllowsBanner(blocker: ArmingBlocker, navState: Int?): Boolean =
        navState?.let { ArmingReportFilter.isVisible(blocker, it) }
            ?: (blocker.group != GROUP_ARMING_CHECK || blocker.modes == 0L)

    /** Banner routing for an arming-relevant check: geofence checks and calibration prompts
     *  get no arming banner. */
    private fun bannerEligible(blocker: ArmingBlocker, navState: Int?): Boolean =
        modeAllowsBanner(blocker, navState) &&
            !blocker.name.startsWith(GEOFENCE_CHECK_PREFIX) &&
            !MavlinkStore.suppressesCalibrationEventBanner(blocker.name)

    /** Records the time of a geofence or altitude-limit status text. */
    fun noteGeofenceStatusText(text: String, now: Long = System.currentTimeMillis()) {
        val lower = text.lowercase()
        // The match ignores case. Altitude texts need both "altitude" and "limit".
        if ("geofence" in lower || ("altitude" in lower && "limit" in lower)) {
            lastGeofenceErrorTime = now
        }
    }

    /** True while a commander failsafe event was received within [FAILSAFE_CORRELATION_MS]. */
    fun failsafeAnnouncedByEvent(now: Long = System.currentTimeMillis()): Boolean =
        now - lastFailsafeEventTime < FAILSAFE_CORRELATION_MS

    /** True while a geofence incident banner was raised within [FAILSAFE_CORRELATION_MS]. */
    fun geofenceIncidentAnnounced(now: Long = System.currentTimeMillis()): Boolean =
        now - lastGeofenceBannerMs < FAILSAFE_CORRELATION_MS

    /** True while a geofence violation was seen within [FAILSAFE_CORRELATION_MS]. */
    fun isGeofenceViolationRecent(now: Long = System.currentTimeMillis()): Boolean =
        now - lastGeofenceErrorTime < FAILSAFE_CORRELATION_MS

    /**
     * Handles one event-protocol packet. Returns false for other message ids, true otherwise
     * (also for event packets not from the drone, which are ignored).
     */
    suspend fun handle(packet: MAVLinkPacket): Boolean {
        val known = when (packet.msgid) {
            410, 411, 413 -> true
            else -> false
        }
        if (!known) return false
        // Event packets from other systems or components still return true, so the caller does not
        // route them elsewhere.
        if (packet.sysid != MavlinkStore.droneSysId.value.toInt() || packet.compid != MavlinkStore.droneCompId.value.toInt()) return true
        val protocol = protocolFor(packet.sysid, packet.compid)
        when (packet.msgid) {
            410 -> {
                val msgEvent = msg_event(packet)
                // Only events the protocol accepts are decoded and routed. Gaps it detects are
                // requested through the callbacks.
                if (protocol.onEvent(packet.compid, msgEvent.sequence, msgEvent.event_time_boot_ms, msgEvent.destination_system.toInt(), msgEvent.destination_component.toInt())) {
                    handleEvent(msgEvent)
                }
            }
            411 -> {
                val currentSequence = msg_current_event_sequence(packet)
                protocol.onCurrentEventSequence(currentSequence.sequence, currentSequence.flags.toInt())
            }
            413 -> {
                val responseError = msg_response_event_error(packet)
                protocol.onEventError(
                    responseError.target_system.toInt(),
                    responseError.target_component.toInt(),
                    responseError.sequence,
                    responseError.sequence_oldest_available,
                )
            }
        }
        return true
    }

    /** Reconcile visible arming banners whenever the current flight mode changes. */
    fun refreshArmingBannersForMode(navState: Int?) {
        val previous = bannerNavState
        bannerNavState = navState
        // The nav state is recorded before the early returns, so a repeated mode never reconciles
        // twice, even with no report yet.
        if (previous == navState) return
        val report = ArmingReadinessStore.report.value ?: return
        val visible = ArmingReportFilter.visibleBlockers(report, navState)
        val latestVisibleTexts = visible.map { it.text }.toSet()
        synchronized(MessageLog.recentTimes) { MessageLog.messages.value = MessageLog.messages.value.filterNot { it.tag == ARMING_TAG && it.text !in latestVisibleTexts } }
        // Blockers already allowed under the previous mode are not bannered again.
        val previouslyAllowedNames = report.blockers.filter { modeAllowsBanner(it, previous) }.map { it.name }.toSet()
        for (blocker in visible.filter { it.name !in previouslyAllowedNames && bannerEligible(it, navState) }) {
            // No key is set, so each banner is a separate log entry.
            MessageLog.log(blocker.text, Severity.WARNING, tag = ARMING_TAG)
        }
    }

    /** Reconciles arming banners whenever the effective mode changes. */
    fun start() {
        // snapshotFlow emits only when the effective mode changes. The collector lives as long as
        // `scope`.
        scope.launch { snapshotFlow { effectiveNavState() }.collect { refreshArmingBannersForMode(it) } }
    }

    /** GCS-intended custom_mode first, else the stored nav_state. */
    internal fun effectiveNavState(): Int? {
        // The mode this client requested wins whenever it maps to a nav state. Otherwise the
        // vehicle-reported nav state is used.
        VehicleManager.activeVehicleState.value?.intendedCustomMode?.value?.let { customMode ->
            Px4ModesKt.px4NavStateFromCustomMode(customMode.toLong())?.let { return it }
        }
        return MavlinkStore.navState.value
    }

    private companion object {
        const val INCIDENT_WINDOW_MS = 30_000L
        const val FAILSAFE_CORRELATION_MS = 5_000L
        // Component id this client uses in the event protocol.
        const val GCS_COMPONENT_ID = 190

        const val GROUP_ARMING_CHECK = "arming_check"
        const val GROUP_HEALTH = "health"
        const val TYPE_SUMMARY = "summary"
        const val TYPE_APPEND_HEALTH_AND_ARMING = "append_health_and_arming_messages"

        const val GEOFENCE_CHECK_PREFIX = "check_gf_violation"
        const val ARMING_TAG = "arming"
        const val FAILSAFE_ENTER_PREFIX = "commander_failsafe_enter"
    }
}
