package com.seldetec.drtview.mavlink.inspector

import app.telemetry2.AppClock
import com.IxbeNex.MAVLinkPacket
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * MAVLink inspector: per-message counts, rates and sampled snapshots for selected/charted keys.
 *
 * [record] is lock-free once the slots exist (atomic counters and volatile snapshot reads).
 * Registry paths that take [registryLock]: [clear], [syncRegisteredVehicles],
 * [createSystem], [createComponent], [createStat].
 *
 * Drop policy: fixed caps, never grown; [droppedKinds] is incremented each time a new kind is refused.
 */
object MavlinkInspector {
    /** Nominal rate-tick interval (ms). */
    const val RATE_WINDOW_MS = 1_000L

    /** Self-gate: only apply EMA when tick interval is within this band (anti-burst after lull). */
    private const val RATE_WINDOW_MIN_MS = 800L
    /**
     * A tick after a lull (for example 2,000 ms since the last one) falls outside 800..1,400 ms,
     * so its whole counter delta is not folded into the rate. Without this band, a burst that
     * piled up during the lull would read as a spike.
     */
    private const val RATE_WINDOW_MAX_MS = 1_400L

    /** Registry caps; new kinds beyond these are dropped without throwing. */
    private const val MAX_SYSTEMS = 16
    private const val MAX_COMPONENTS_PER_SYSTEM = 16
    private const val MAX_MESSAGE_KINDS_PER_COMPONENT = 256
    /** Per (component, msgId): max keyed-instance kinds for one message id. */
    private const val MAX_INSTANCES_PER_MESSAGE = 32

    /**
     * 256 slots cover every 8-bit system and component id.
     */
    private const val SYSID_SLOTS = 256
    private const val COMPID_SLOTS = 256

    /** Direct msgId slots for low ids [0, DIRECT_MSGID_SLOTS). Higher ids use a short table. */
    private const val DIRECT_MSGID_SLOTS = 512

    private val systemSlots = AtomicReferenceArray<InspectorSystem>(SYSID_SLOTS)
    @Volatile private var systemList: List<InspectorSystem> = emptyList()

    private val registryLock = Any()
    /**
     * Guarded by [registryLock] only, and read and written only inside it.
     */
    private val registeredSysIds = HashSet<Int>()

    /**
     * Only grows, until [clear] resets it.
     */
    private val droppedKinds = AtomicLong()

    /** EMA on counter delta per rate tick (msg/s). */
    private const val RATE_SMOOTHING_PREV = 0.2
    /**
     * The weights sum to 1.0. The delta is not divided by the elapsed time, so it only means
     * messages per second because the band keeps ticks near 1 s. Example: a rate of 10 Hz followed
     * by 20 new packets gives 0.2*10 + 0.8*20 = 18 Hz.
     */
    private const val RATE_SMOOTHING_DELTA = 0.8

    @Volatile private var lastRateTickMs: Long = 0L

    /** Packed (sys,comp,msg) selected row for detail panel; -1 when none. */
    @Volatile private var selectedKey: Long = -1L

    /** Instance-var key of the selected row / live-chart series (nullable). */
    @Volatile private var selectedInstance: String? = null

    /** Keys fed to the live chart. */
    @Volatile private var chartedKeys: List<InspectorMessageKey> = emptyList()

    /** Precomputed union of [selectedKey] + [chartedKeys] — the keys [record] samples for. */
    @Volatile private var activeKeys: Array<ActiveKey> = emptyArray()

    class ActiveKey(val packed: Long, val instance: String?)

    /** Stable empty sentinel for "no fresh samples" drains — avoids per-tick allocation. */
    private val EMPTY_DRAIN = InspectorSampleRing.DrainResult(emptyList(), 0L, 0L)

    /** Hot path: lock-free once the slots exist; new kinds are minted under [registryLock]. */
    fun record(packet: MAVLinkPacket) {
        val sysId = packet.sysid
        val compId = packet.compid
        val msgId = packet.msgid
        // Ids outside 0..255 have no slot and are ignored without touching [droppedKinds].
        if (sysId !in 0 until SYSID_SLOTS || compId !in 0 until COMPID_SLOTS) return

        val system = systemSlots.get(sysId) ?: createSystem(sysId) ?: return
        val component = system.slots.get(compId) ?: createComponent(system, compId) ?: return
        val descriptor = InspectorInstanceFields.descriptorOf(msgId)
        val stat = component.lookup(msgId, descriptor, packet)
            ?: createStat(component, sysId, compId, msgId, descriptor, packet)
            ?: return

        // Every accepted packet is counted, whether or not its key is active. Sampling below is
        // extra.
        stat.count.incrementAndGet()

        // The volatile is read once, so the loop sees one consistent key set even if [select] or
        // [setChartedKeys] republishes mid-loop.
        val keys = activeKeys
        if (keys.isNotEmpty()) {
            val packed = packSelectionKey(sysId, compId, msgId)
            for (k in keys) {
                // Both the packed id and the instance must match. The ring (64 frames) is created
                // on the first matching packet, and the return ensures at most one snapshot per
                // packet.
                if (k.packed == packed && k.instance == stat.instance) {
                    (stat.samples ?: InspectorSampleRing(64)
                        .also { stat.samples = it }).put(InspectorPacketSnapshot.of(packet))
                    return
                }
            }
        }
    }

    /** Mint + publish a system slot under monitor (rare, off the hot path). */
    private fun createSystem(sysId: Int): InspectorSystem? = synchronized(registryLock) {
        // Re-check under the lock, for the same reason as in [createStat]. Without it, two racing
        // packets could mint two systems for one id.
        val existing = systemSlots.get(sysId)
        if (existing != null) return@synchronized existing
        // The cap counts systems in the list, not slot indices, so at most 16 distinct sysIds are
        // tracked until [clear] or a purge.
        if (systemList.size >= MAX_SYSTEMS) {
            droppedKinds.incrementAndGet()
            return@synchronized null
        }
        val created = InspectorSystem(sysId)
        systemSlots.set(sysId, created)
        systemList = systemList + created
        created
    }

    /** Mint + publish a component slot under monitor (rare, off the hot path). */
    private fun createComponent(system: InspectorSystem, compId: Int): InspectorComponent? = synchronized(registryLock) {
        val existing = system.slots.get(compId)
        if (existing != null) return@synchronized existing
        if (system.components.size >= MAX_COMPONENTS_PER_SYSTEM) {
            droppedKinds.incrementAndGet()
            return@synchronized null
        }
        val created = InspectorComponent(compId)
        system.slots.set(compId, created)
        system.components = system.components + created
        created
    }

    private fun statOf(key: InspectorMessageKey): InspectorMessageStat? {
        val system = systemOf(key.sysId) ?: return null
        // The range check keeps an out-of-range compId from indexing past the 256 slots.
        val component = if (key.compId in 0 until COMPID_SLOTS) system.slots.get(key.compId) else null
        return component?.lookupByInstance(key.msgId, key.instance)
    }

    /**
     * Mint a stat slot under monitor (rare, off the hot path).
     * Instance-keyed messages get ONE stat per instance signature; tables only ever grow
     * (monotonic inserts), so a published slot is never lost.
     */
    private fun createStat(
        component: InspectorComponent,
        sysId: Int,
        compId: Int,
        msgId: Int,
        descriptor: InspectorInstanceFields.Descriptor?,
        packet: MAVLinkPacket,
    ): InspectorMessageStat? = synchronized(registryLock) {
        // Re-check under the lock: another thread may have minted this stat between the lock-free
        // lookup and acquiring the monitor.
        val existing = component.lookup(msgId, descriptor, packet)
        if (existing != null) return@synchronized existing
        // This cap counts every stat in the component, each instance bucket included, not just
        // distinct msgIds.
        if (component.messages.size >= MAX_MESSAGE_KINDS_PER_COMPONENT) {
            droppedKinds.incrementAndGet()
            return@synchronized null
        }
        // Per-msgId instance cap, so one message's instance buckets cannot grow unbounded.
        if (descriptor != null && component.instanceSlots.countOf(msgId) >= MAX_INSTANCES_PER_MESSAGE) {
            droppedKinds.incrementAndGet()
            return@synchronized null
        }
        val baseName = MavlinkFieldReflector.nameOf(msgId) { InspectorPacketSnapshot.of(packet).toPacket() }
        // An empty label is treated as no instance, so the stat is stored with a null instance and
        // an unbracketed name.
        val instance = descriptor?.labelOf(packet)?.takeIf { it.isNotEmpty() }
        val displayName = if (instance != null) "$baseName [$instance]" else baseName
        val created = InspectorMessageStat(sysId, compId, msgId, instance, displayName)
        if (descriptor != null) {
            // Stored by signature, regardless of whether msgId is below [DIRECT_MSGID_SLOTS].
            component.instanceSlots = component.instanceSlots.plus(msgId, descriptor, packet, created)
        } else if (msgId in 0 until DIRECT_MSGID_SLOTS) {
            component.directSlots.set(msgId, created)
        } else {
            component.highSlots = component.highSlots.plus(msgId, created)
        }
        // COW update of the display order: readers iterating a snapshot never see in-place modification.
        component.messages = component.messages + created
        created
    }

    /** Rate tick (~1Hz): advance EMA rates. Self-gated band rejects burst/jitter. */
    fun tickRates(nowMs: Long = AppClock.nowMs()) {
        val prev = lastRateTickMs
        lastRateTickMs = nowMs
        val dt = nowMs - prev
        // prev == 0 means no baseline exists (first tick, or after [clear]). The tick time is
        // still stored above, so the next tick measures from this one even when this tick is out
        // of band.
        val inBand = prev != 0L && dt in RATE_WINDOW_MIN_MS..RATE_WINDOW_MAX_MS
        forEachStat { stat -> stat.advanceRate(inBand) }
    }

    /** Reset rates for all tracked stats; sets a fresh rate baseline at [nowMs]. */
    fun resetRateBaseline(nowMs: Long = AppClock.nowMs()) {
        lastRateTickMs = nowMs
        forEachStat { stat -> stat.resetRate() }
    }

    /**
     * Builds a new sorted list on every call from the current snapshot.
     */
    fun systemIds(): List<Int> = systemList.map { it.sysId }.sorted()

    fun componentIds(sysId: Int): List<Int> =
        systemOf(sysId)?.components?.map { it.compId }?.sorted() ?: emptyList()

    fun messages(sysId: Int, compIdFilter: Int?): List<InspectorMessageRow> {
        val system = systemOf(sysId) ?: return emptyList()
        val rows = ArrayList<InspectorMessageRow>()
        for (component in system.components) {
            if (compIdFilter != null && component.compId != compIdFilter) continue
            for (stat in component.messages) {
                rows.add(
                    InspectorMessageRow(
                        stat.sysId, stat.compId, stat.msgId, stat.instance,
                        stat.name, stat.count.get(), stat.actualRateHz,
                    )
                )
            }
        }
        // Sorted by component and then msgId. The sort is stable, so instance rows of one msgId
        // keep their minting order.
        rows.sortWith(compareBy<InspectorMessageRow>({ it.compId }, { it.msgId }))
        return rows
    }

    fun detail(key: InspectorMessageKey): InspectorMessageDetail? {
        // Example: if selection set detailFloor to 40 while the ring had written 40 frames, detail
        // reports no samples until frame 41 lands.
        val stat = statOf(key) ?: return null
        // Freshness gate: a frame at-or-below the kind's detail floor is NOT shown as the
        // "latest frame" — detail never paints a latent leftover from a dead instance.
        val snapshot = stat.samples
            ?.takeIf { it.written > stat.detailFloor }
            ?.latest()

        // Decoded fields when the packet reflects; raw hex fallback otherwise.
        val fields: List<InspectorFieldRow>? = snapshot?.toPacket()?.let { MavlinkFieldReflector.fieldsOf(it) }
        return InspectorMessageDetail(
            key = key,
            name = stat.name,
            count = stat.count.get(),
            rateHz = stat.actualRateHz,
            payloadBytes = snapshot?.payloadBytes ?: 0,
            isMavlink2 = snapshot?.isMavlink2 ?: false,
            fields = fields ?: emptyList(),
            rawPayloadHex = if (fields == null) snapshot?.payloadHex() else null,
            metadataDegraded = !MavlinkFieldReflector.metadataHealthy,
            awaitingPacket = (snapshot == null),
        )
    }

    /** Switch the detail selection. */
    fun select(key: InspectorMessageKey?) {
        selectedInstance = key?.instance
        // Example: sys 1, comp 1, msg 33 packs to 0x1_0100_0021.
        selectedKey = if (key == null) NO_SELECTION else packSelectionKey(key.sysId, key.compId, key.msgId)
        rebuildActiveKeys()
        // Charted kinds keep their ring but set the detail floor at the current cursor, so a
        // leftover frame from a previous selection is not painted. Every other kind drops its
        // ring and resets its floor to 0, so detail shows "no samples yet" until a fresh frame.
        forEachStat { stat ->
            if (isCharted(stat)) {
                // The floor is the ring's write count at selection time. The ring keeps feeding
                // the chart, but detail waits for a frame written after this point.
                stat.detailFloor = stat.samples?.written ?: 0L
            } else {
                stat.samples = null
                stat.detailFloor = 0L
            }
        }
    }

    private const val NO_SELECTION = -1L

    /** Update live-chart key set; samples stop for keys no longer charted or selected. */
    fun setChartedKeys(keys: List<InspectorMessageKey>) {
        // The list is copied, so later changes to the caller's list do not alter the charted set.
        chartedKeys = keys.toList()
        rebuildActiveKeys()
        forEachStat { stat ->
            if (!isCharted(stat) && !isSelected(stat)) {
                stat.samples = null
                stat.detailFloor = 0L
            }
        }
    }

    fun droppedKindCount(): Long = droppedKinds.get()

    /** Current write cursor of [key]'s sample ring, or 0 when it has none. */
    fun sampleCursor(key: InspectorMessageKey): Long = statOf(key)?.samples?.written ?: 0L

    /**
     * Drains samples written after [cursor] for [key]; returns the shared empty result when the
     * key has no stat or no ring.
     */
    fun drainSamples(key: InspectorMessageKey, cursor: Long): InspectorSampleRing.DrainResult {
        // Every miss returns the same instance, so a poll with no ring allocates nothing.
        return statOf(key)?.samples?.drain(cursor) ?: EMPTY_DRAIN
    }

    /** Drops all system slots and resets the registered ids, dropped-kind count and rate baseline. */
    fun clear() = synchronized(registryLock) {
        // All 256 slots are nulled, not just the ones in use. The next tick sees a zero baseline
        // and is never in band.
        for (i in 0 until SYSID_SLOTS) systemSlots.set(i, null)
        systemList = emptyList()
        registeredSysIds.clear()
        droppedKinds.set(0L)
        lastRateTickMs = 0L
    }

    fun syncRegisteredVehicles(vehicles: Set<Int>) = synchronized(registryLock) {
        // Only ids that were registered by a previous call and are missing now are purged. A sysId
        // that was never in a registered set keeps its slot.
        val purged = registeredSysIds.filter { it !in vehicles }
        registeredSysIds.clear()
        registeredSysIds.addAll(vehicles)
        if (purged.isNotEmpty()) {
            for (sysId in purged) systemSlots.set(sysId, null)
            systemList = systemList.filter { it.sysId !in purged }
        }
    }

    /** Exposes the reflector's metadata health. */
    fun metadataHealthy(): Boolean = MavlinkFieldReflector.metadataHealthy

    /**
     * This iterates the published copy-on-write lists, so a kind minted during the walk may be
     * skipped until the next call.
     */
    private fun forEachStat(visit: (InspectorMessageStat) -> Unit) {
        for (system in systemList) {
            for (component in system.components) {
                for (stat in component.messages) visit(stat)
            }
        }
    }

    private fun isCharted(stat: InspectorMessageStat): Boolean {
        val packed = packSelectionKey(stat.sysId, stat.compId, stat.msgId)
        return chartedKeys.any {
            packSelectionKey(it.sysId, it.compId, it.msgId) == packed && it.instance == stat.instance
        }
    }

    private fun isSelected(stat: InspectorMessageStat): Boolean =
        packSelectionKey(stat.sysId, stat.compId, stat.msgId) == selectedKey &&
            stat.instance == selectedInstance

    private fun rebuildActiveKeys() {
        val list = ArrayList<ActiveKey>(1 + chartedKeys.size)
        if (selectedKey != NO_SELECTION) list.add(ActiveKey(selectedKey, selectedInstance))
        for (k in chartedKeys) {
            val packed = packSelectionKey(k.sysId, k.compId, k.msgId)
            // A key that is both selected and charted gets a single entry, so [record] writes it
            // once.
            if (list.none { it.packed == packed && it.instance == k.instance }) {
                list.add(ActiveKey(packed, k.instance))
            }
        }
        activeKeys = list.toTypedArray()
    }

    /** Packed (sys << 32 | comp << 24 | 24-bit msg) for selection/charted identity — never allocated per packet. */
    private fun packSelectionKey(sysId: Int, compId: Int, msgId: Int): Long =
        (sysId.toLong() shl 32) or (compId.toLong() shl 24) or (msgId.toLong() and 0xFFFFFFL)

    private fun systemOf(sysId: Int): InspectorSystem? =
        if (sysId in 0 until SYSID_SLOTS) systemSlots.get(sysId) else null

    /** Per-system component slots plus a copy-on-write component list. */
    class InspectorSystem(val sysId: Int) {
        val slots: AtomicReferenceArray<InspectorComponent> = AtomicReferenceArray(COMPID_SLOTS)
        @Volatile var components: List<InspectorComponent> = emptyList()
    }

    /**
     * Per-component msgId resolution. The hot path is volatile reads only: direct slots for
     * msgIds [0, DIRECT_MSGID_SLOTS); a tiny immutable snapshot table for higher ids.
     * Instance-keyed messages get ONE stat per signature in a COW bucket table (≤ the
     * per-msgId cap). Both tables are written only under [registryLock]; their snapshots are
     * immutable with monotonic inserts, so a volatile reference read can never observe a
     * non-null stat that later disappears.
     */
    class InspectorComponent(val compId: Int) {
        val directSlots: AtomicReferenceArray<InspectorMessageStat> =
            AtomicReferenceArray(DIRECT_MSGID_SLOTS)
        @Volatile var highSlots: HighMsgIdTable = HighMsgIdTable.EMPTY
        @Volatile var instanceSlots: InstanceBucketTable = InstanceBucketTable.EMPTY
        /** Display order; writer-side mutations are copy-on-write (readers iterate stable snapshots). */
        @Volatile var messages: List<InspectorMessageStat> = emptyList()

        /** Hot path: volatile-read only. */
        fun lookup(
            msgId: Int,
            descriptor: InspectorInstanceFields.Descriptor?,
            packet: MAVLinkPacket,
        ): InspectorMessageStat? =
            when {
                // The descriptor must be checked before the msgId range, because instance-keyed
                // stats are stored only in the bucket table ([createStat]), never in the direct or
                // high slots.
                descriptor != null -> instanceSlots.find(msgId, descriptor, packet)
                msgId in 0 until DIRECT_MSGID_SLOTS -> directSlots.get(msgId)
                else -> highSlots.get(msgId)
            }

        /** Control path ([statOf]): resolves by msgId + instance without the packet in hand. */
        fun lookupByInstance(msgId: Int, instance: String?): InspectorMessageStat? = when {
            // No packet is in hand, so no signature can be computed. This instead scans the
            // display list for the first stat with a matching msgId and instance string.
            InspectorInstanceFields.descriptorOf(msgId) != null -> messages.firstOrNull {
                it.msgId == msgId && it.instance == instance
            }
            msgId in 0 until DIRECT_MSGID_SLOTS -> directSlots.get(msgId)
            else -> highSlots.get(msgId)
        }
    }

    /**
     * Immutable key→stat table for instance-keyed messages. ONE stat per (msgId, signature).
     * Never mutated in place: writers build a new table and publish it via a single
     * volatile store, so a lock-free linear scan over any snapshot always reads a fully
     * built table. Per-msgId growth is capped in [createStat] via [countOf].
     */
    class InstanceBucketTable(
        private val msgIds: IntArray,
        private val numerics: IntArray,
        private val texts: Array<ByteArray?>,
        private val stats: Array<InspectorMessageStat?>,
    ) {
        fun find(
            msgId: Int,
            descriptor: InspectorInstanceFields.Descriptor,
            packet: MAVLinkPacket,
        ): InspectorMessageStat? {
            // For TEXT descriptors, stored bytes are compared and the numeric column stays 0.
            // Numeric descriptors compare the int signature.
            val text = descriptor.kind == InspectorInstanceFields.Kind.TEXT
            val numeric = if (text) 0 else descriptor.numericOf(packet)
            for (i in msgIds.indices) {
                if (msgIds[i] != msgId) continue
                if (text) {
                    // Numeric entries leave texts[i] null. The null check keeps a TEXT probe from
                    // matching them.
                    if (texts[i] != null && descriptor.textEquals(packet, texts[i]!!)) return stats[i]
                } else {
                    if (numerics[i] == numeric) return stats[i]
                }
            }
            return null
        }

        /** Instance signatures already registered for [msgId] (writer-side cap probe). */
        fun countOf(msgId: Int): Int {
            var n = 0
            for (id in msgIds) if (id == msgId) n++
            return n
        }

        fun plus(
            msgId: Int,
            descriptor: InspectorInstanceFields.Descriptor,
            packet: MAVLinkPacket,
            stat: InspectorMessageStat,
        ): InstanceBucketTable {
            // Each insert copies all four arrays (O(n)). This stays cheap because inserts happen
            // only under [registryLock] and are capped per msgId and per component.
            val nextMsgIds = IntArray(msgIds.size + 1)
            val nextNumerics = IntArray(numerics.size + 1)
            val nextTexts = Array<ByteArray?>(texts.size + 1) { null }
            val nextStats = Array<InspectorMessageStat?>(stats.size + 1) { null }
            msgIds.copyInto(nextMsgIds); numerics.copyInto(nextNumerics)
            texts.copyInto(nextTexts); stats.copyInto(nextStats)
            // The new entry is appended at the old size, so existing indices never shift for a
            // concurrent reader of an older snapshot.
            val i = msgIds.size
            nextMsgIds[i] = msgId
            if (descriptor.kind == InspectorInstanceFields.Kind.TEXT) {
                nextTexts[i] = descriptor.textOf(packet)
            } else {
                nextNumerics[i] = descriptor.numericOf(packet)
            }
            nextStats[i] = stat
            return InstanceBucketTable(nextMsgIds, nextNumerics, nextTexts, nextStats)
        }

        companion object {
            val EMPTY = InstanceBucketTable(
                IntArray(0), IntArray(0), emptyArray(), emptyArray(),
            )
        }
    }

    /**
     * Immutable msgId→stat table for msgIds ≥ [DIRECT_MSGID_SLOTS], scanned linearly;
     * bounded by [MAX_MESSAGE_KINDS_PER_COMPONENT] in the worst case.
     */
    class HighMsgIdTable(
        private val keys: IntArray,
        private val values: Array<InspectorMessageStat?>,
    ) {
        /**
         * A linear scan that returns the first match. [createStat] inserts a msgId only after a
         * failed lookup under the lock, so duplicates do not arise.
         */
        operator fun get(msgId: Int): InspectorMessageStat? {
            for (i in keys.indices) if (keys[i] == msgId) return values[i]
            return null
        }

        fun plus(msgId: Int, stat: InspectorMessageStat): HighMsgIdTable {
            val nextKeys = IntArray(keys.size + 1)
            val nextValues = Array<InspectorMessageStat?>(values.size + 1) { null }
            keys.copyInto(nextKeys); values.copyInto(nextValues)
            nextKeys[keys.size] = msgId
            nextValues[values.size] = stat
            return HighMsgIdTable(nextKeys, nextValues)
        }

        companion object {
            val EMPTY = HighMsgIdTable(IntArray(0), emptyArray())
        }
    }

    class InspectorMessageStat(
        val sysId: Int,
        val compId: Int,
        val msgId: Int,
        val instance: String?,
        val name: String,
    ) {
        val count: AtomicLong = AtomicLong()
        @Volatile var actualRateHz: Double = 0.0
            private set
        /** Counter value at the previous [advanceRate]. */
        private var lastCount: Long = 0L
        /** Ring minted only for selected/charted keys (stays null otherwise). */
        @Volatile var samples: InspectorSampleRing? = null
        /** Latest-frame floor for [detail]: frames at-or-below this ring position are "no samples
         *  yet" (set fresh on every selection change so a dead instance's stale frame never paints). */
        @Volatile var detailFloor: Long = 0L

        /** Called from [tickRates] (~1 Hz). */
        fun advanceRate(inBand: Boolean) {
            // The count is read once, so the delta and the new baseline agree even while [record]
            // keeps incrementing.
            val now = count.get()
            if (inBand) {
                val delta = now - lastCount
                actualRateHz = (RATE_SMOOTHING_PREV * actualRateHz) + (RATE_SMOOTHING_DELTA * delta.toDouble())
            }
            // lastCount advances even when the tick is out of band. That discards the packets
            // counted across a lull instead of charging them to the next in-band tick.
            lastCount = now
        }

        fun resetRate() {
            lastCount = count.get()
            // The baseline is set to the current count, so the next in-band delta counts only
            // packets that arrive after the reset.
            actualRateHz = 0.0
        }
    }
}
