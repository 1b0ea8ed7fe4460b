/*
 * Keeps the process-wide registry of MAVLink links and their saved configurations: it creates,
 * registers, writes to and tears down links, and publishes the link list, the active configuration
 * names and link events as flows. Configurations sit in a list guarded by a mutex and are keyed by
 * unique name. Reconnect bookkeeping lives in a per-name runtime map, and _configLinkIds maps each
 * configuration name to the linkId of its live link. createConnectedLink allocates a channel,
 * starts the link's event job, connects and registers the link; onLinkDisconnected reverses that
 * and releases the channel within a time budget. A reference-counted suspension gate blocks new
 * links during disconnectAll and shutdown, and init must run before any call that launches on
 * scope.
 */
package com.seldetec.drtview.mavlink.link.manager

import app.telemetry2.AppClock
import app.telemetry2.DebugLog
import com.IxbeNex.MAVLinkPacket
import com.seldetec.drtview.mavlink.link.LinkPlatform
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.core.LinkConnectionState
import com.seldetec.drtview.mavlink.link.core.LinkEvent
import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.link.core.UdpTarget
import com.seldetec.drtview.mavlink.link.replay.LogReplayLink
import com.seldetec.drtview.mavlink.link.signing.SigningManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 모든 링크의 생명주기를 관리
 */
object LinkManager {

    /**
     * System ID used by the default provider; whatever the provider returns is stamped as sysid on
     * every packet writeTo sends.
     */
    private const val DEFAULT_GCS_SYS_ID = 255
    /**
     * Component ID stamped as compid on every outgoing packet by writeTo.
     */
    private const val GCS_COMP_ID = 190
    /**
     * Port used when the forwarding host string carries no port, and the default for both
     * forwarding link factories.
     */
    const val DEFAULT_FORWARD_PORT = 14550
    /**
     * Reserved profile name and one of the AUTO_LINK_NAMES, so the UDP link with this name gets an
     * "auto:" suppression key.
     */
    private const val DEFAULT_UDP_LINK_NAME = "UDP Link (AutoConnect)"
    const val FORWARDING_LINK_NAME = "MAVLink Forwarding Link"
    private const val FORWARDING_SUPPORT_LINK_NAME = "MAVLink Support Forwarding Link"
    const val LOG_REPLAY_LINK_NAME = "Log Replay"
    /**
     * Suspension reason held for the whole of disconnectAll. It is released by the same string in
     * its finally block, so only that one count is returned.
     */
    private const val DISCONNECT_ALL_REASON = "전체 연결 해제 중"
    /**
     * Default for channelReleaseTimeoutMs. The same budget bounds both the receive-drain wait and
     * the channel release.
     */
    private const val CHANNEL_RELEASE_TIMEOUT_MS_DEFAULT = 5_000L

    /**
     * Registered links. Mutated only under linksMutex; every change is copied into _linksFlow so
     * readers never touch this list directly.
     */
    private val _links = mutableListOf<LinkInterface>()
    /**
     * Guards _links and the admission and registration decisions in createConnectedLink, so a
     * concurrent disconnectAll or onLinkDisconnected sees a consistent state.
     */
    private val linksMutex = Mutex()
    /**
     * Event-collection job per registered linkId. It is stored on registration and cancelled by
     * onLinkDisconnected after the Disconnected event is emitted.
     */
    private val linkEventJobs = ConcurrentHashMap<String, Job>()
    // value = 등록 전에 해제 요청이 있었는지. disconnectAll()/onLinkDisconnected()가 true로 표시한다.
    internal val pendingRegistration = ConcurrentHashMap<String, Boolean>()
    /**
     * Immutable snapshot of _links. activeLinks, findLink and the send paths read it without
     * locking.
     */
    private val _linksFlow = MutableStateFlow<List<LinkInterface>>(emptyList())
    val linksFlow: StateFlow<List<LinkInterface>> = _linksFlow.asStateFlow()

    /**
     * Profiles keyed by name. The rename and reject helpers keep each name unique, so name lookups
     * find at most one profile.
     */
    internal val _configurations = mutableListOf<LinkConfiguration>()
    internal val configMutex = Mutex()
    internal val _configurationsFlow = MutableStateFlow<List<LinkConfiguration>>(emptyList())
    val configurationsFlow: StateFlow<List<LinkConfiguration>> = _configurationsFlow.asStateFlow()
    /**
     * Configuration name to linkId of the currently registered link. It is set when a link is
     * registered and removed by clearConfigLink, and it moves with a profile rename.
     */
    private val _configLinkIds = MutableStateFlow<Map<String, String>>(emptyMap())
    val configLinkIds: StateFlow<Map<String, String>> = _configLinkIds.asStateFlow()
    /**
     * Names for which linkActive holds. It is recomputed by publishActiveConfigs after every
     * change that can affect the result.
     */
    private val _activeConfigNames = MutableStateFlow<Set<String>>(emptySet())
    val activeConfigNames: StateFlow<Set<String>> = _activeConfigNames.asStateFlow()
    /**
     * Per-name reconnect and suppression state, created lazily by stateOf. Entries survive link
     * teardown but are dropped when their profile is removed or replaced.
     */
    private val configState = ConcurrentHashMap<String, ConfigRuntimeState>()

    /**
     * Unbounded extra buffer, so tryEmit never fails for lack of space and emitters never suspend,
     * even with slow collectors.
     */
    internal val _linkEvents = MutableSharedFlow<LinkEvent>(extraBufferCapacity = Int.MAX_VALUE)
    val linkEvents: SharedFlow<LinkEvent> = _linkEvents.asSharedFlow()

    /** 링크별 연결 상태 */
    internal val _connectionStates = MutableStateFlow<Map<String, LinkConnectionState>>(emptyMap())
    /**
     * Public read-only view of the per-link connection states.
     */
    val connectionStates: StateFlow<Map<String, LinkConnectionState>> = _connectionStates.asStateFlow()

    // ===== Link connectivity control =====
    // While suspended, no new connections are created.
    private val _connectionsSuspended = MutableStateFlow(false)
    /**
     * True while at least one suspension reason is held; createConnectedLink refuses new links
     * while it is set.
     */
    val connectionsSuspended: StateFlow<Boolean> = _connectionsSuspended.asStateFlow()
    /**
     * Most recent reason still held, used in log messages; it is empty when nothing is suspended.
     */
    var suspendReason: String = ""
        private set
    /**
     * Insertion-ordered reason to hold count. The same reason can be held several times and needs
     * as many matching releases.
     */
    private val suspendReasons = linkedMapOf<String, Int>()

    /** 시스템에 Bluetooth 어댑터가 있는지 여부 (init 시 1회 확인) */
    private val _isBluetoothAvailable = MutableStateFlow(false)
    /**
     * Set once per init from the platform check; it stays false until init runs.
     */
    val isBluetoothAvailable: StateFlow<Boolean> = _isBluetoothAvailable.asStateFlow()

    // scope를 외부에서 주입받음
    private lateinit var scope: CoroutineScope
    /**
     * Lets init run its one-time setup only once; shutdown resets it so a later init sets
     * everything up again.
     */
    private var initialized = false
    // 송신 패킷에 쓰는 GCS 시스템 ID 공급자
    @Volatile
    private var gcsSysIdProvider: () -> Int = { DEFAULT_GCS_SYS_ID }

    /** 링크 생성을 대체하는 팩토리. null을 반환하면 기본 경로를 쓴다. */
    internal var linkFactoryOverride: ((LinkConfiguration) -> LinkInterface?)? = null

    /** 저장 콜백이 없으면 in-memory로 동작 */
    @Volatile
    var persistCallback: ((List<LinkConfiguration>) -> Unit)? = null

    /** 링크 제거 시 linkId로 호출되는 콜백 */
    @Volatile
    internal var onLinkRemoved: ((String) -> Unit)? = null

    /**
     * Makes sure the platform layer is installed before asking its factory. The result is null
     * when no factory is installed or the factory cannot build this type.
     */
    private fun platformLinkForConfig(config: LinkConfiguration): LinkInterface? {
        LinkPlatform.ensureInstalled()
        return LinkPlatform.linkFactory?.create(config)
    }

    /**
     * Creation order: the override is tried first, then log replay is built directly, and every
     * other type goes to the platform factory. A null from the override falls through to the
     * normal path.
     */
    private fun createLinkForConfig(config: LinkConfiguration): LinkInterface? {
        linkFactoryOverride?.invoke(config)?.let { return it }
        if (config is LinkConfiguration.LogReplay) {
            return LogReplayLink(config)
        }
        return platformLinkForConfig(config)
    }

    /**
     * Snapshot of the registered links; the list does not change while a caller iterates it.
     */
    val activeLinks: List<LinkInterface>
        get() = _linksFlow.value

    // ===== Auto-connect suppression (수동 해제 후 재연결 차단) =====
    private val RESERVED_LINK_NAMES = setOf(
        DEFAULT_UDP_LINK_NAME,
        FORWARDING_LINK_NAME,
        FORWARDING_SUPPORT_LINK_NAME,
        LOG_REPLAY_LINK_NAME
    )

    /**
     * Pairs an autoConnectKey with the configuration that was manually disconnected, so the UI can
     * show it and allow it again.
     */
    data class SuppressedAutoLink(
        val key: String,
        val config: LinkConfiguration
    )

    /** 자동 연결이 수동으로 해제된 항목([autoConnectKey] 기준). 메모리 전용(비영속). */
    private val _suppressedAutoLinks = MutableStateFlow<List<SuppressedAutoLink>>(emptyList())
    /**
     * Read-only view of the session-only suppression list.
     */
    val suppressedAutoLinks: StateFlow<List<SuppressedAutoLink>> = _suppressedAutoLinks.asStateFlow()

    // ── 채널 해제 예산 + 해제 보류 재시도 ──
    /** 채널 해제를 기다리는 상한. */
    @Volatile
    internal var channelReleaseTimeoutMs: Long = CHANNEL_RELEASE_TIMEOUT_MS_DEFAULT

    /** 예산 초과로 아직 해제를 마치지 못한 링크들. */
    internal val pendingChannelReleases = ConcurrentHashMap<String, LinkInterface>()

    /** 지연 ch 회수 전용 워커. */
    private val releaseRetryScope = CoroutineScope(
        SupervisorJob() + Executors
            .newSingleThreadExecutor { r -> Thread(r, "mavlink-ch-release").apply { isDaemon = true } }
            .asCoroutineDispatcher()
    )

    // ===== Initialization =====
    fun init(
        scope: CoroutineScope,
        gcsSysIdProvider: () -> Int = { DEFAULT_GCS_SYS_ID }
    ) {
        // The provider is replaced on every call, even when already initialized, so a later init
        // can change the sysid that outgoing packets use.
        this.gcsSysIdProvider = gcsSysIdProvider
        if (initialized) return
        // Everything below runs only on the first init after start-up or after shutdown.
        LinkPlatform.ensureInstalled()

        this.scope = scope
        this.initialized = true
        // Clears every held suspension at once, including the "Shutdown" hold that shutdown leaves
        // behind.
        if (_connectionsSuspended.value) {
            setConnectionsAllowed()
        }

        _isBluetoothAvailable.value = LinkPlatform.bluetoothAvailability()

        // Auto-connect starts asynchronously, so init returns before any link connects. It uses
        // whatever configurations are loaded at that moment.
        scope.launch {
            startAutoConnectedLinks()
        }

        DebugLog.addEntry("DEBUG", "LinkManager 초기화 — BT 사용 가능: ${_isBluetoothAvailable.value}")
    }

    /**
     * Suspends first so nothing new registers during teardown. The hold is not released here; the
     * next init clears it.
     */
    fun shutdown() {
        setConnectionsSuspended("Shutdown")
        DebugLog.addEntry("DEBUG", "LinkManager shutdown")
        // Blocks the calling thread until every registered link's disconnect returns.
        runBlocking {
            _links.forEach { it.disconnect() }
        }
        // Runtime state and config-to-link mappings are wiped, so reconnect backoff and
        // suppression start fresh after the next init.
        configState.clear()
        _configLinkIds.value = emptyMap()
        publishActiveConfigs()
        initialized = false
    }

    // --- Reconnect backoff/stability windows ---
    private const val RECONNECT_BASE_MS = 1_000L
    private const val RECONNECT_MAX_MS = 5_000L
    /**
     * A connection that lasts at least this long before dropping counts as stable, and
     * noteDisconnected then resets the backoff.
     */
    private const val RECONNECT_STABLE_MS = 2_000L
    /**
     * Sentinel meaning no connection start is recorded, so noteDisconnected skips the stability
     * check.
     */
    private const val NOT_CONNECTED = Long.MIN_VALUE
    private const val AUTOCONNECT_NAME_SUFFIX = "(AutoConnect)"

    /**
     * Mutable runtime flags per profile name. suppressAutoReconnect blocks automatic reconnects
     * after a manual disconnect; autoConnectStarted marks profiles the auto-connect paths have
     * begun; the other fields drive backoff timing.
     */
    data class ConfigRuntimeState(
        var suppressAutoReconnect: Boolean = false,
        var autoConnectStarted: Boolean = false,
        var reconnectAttempts: Int = 0,
        var nextReconnectAtMs: Long = 0L,
        var connectedSinceMs: Long = NOT_CONNECTED
    )

    /**
     * Creates an empty state on first access, so readers such as reconnectReady see zero backoff
     * for unknown names.
     */
    private fun stateOf(name: String): ConfigRuntimeState =
        configState.computeIfAbsent(name) { ConfigRuntimeState() }

    private fun dropRuntimeState(name: String) {
        configState.remove(name)
    }

    /**
     * Keeps a renamed profile's backoff and suppression state. It does nothing when the names
     * match or the old name has no state.
     */
    private fun moveRuntimeState(oldName: String, newName: String) {
        if (oldName == newName) return
        configState.remove(oldName)?.let { configState[newName] = it }
    }

    /**
     * Must run before _configurations is replaced, because it compares the old list against the
     * incoming one. Example: old [A, B] and new [B, C] drops A's state only.
     */
    internal fun dropRuntimeStateForRemoved(newConfigs: List<LinkConfiguration>) {
        val retainedNames = newConfigs.mapTo(mutableSetOf()) { it.name }
        _configurations.map { it.name }
            .filterNot(retainedNames::contains)
            .forEach(::dropRuntimeState)
    }

    /**
     * Reverse lookup from linkId to configuration name; it returns quietly when no profile points
     * at this link.
     */
    private fun clearConfigLink(link: LinkInterface) {
        val name = _configLinkIds.value.entries.firstOrNull { it.value == link.linkId }?.key ?: return
        _configLinkIds.value = _configLinkIds.value - name
        publishActiveConfigs()
    }

    /**
     * Returns null when the link has no outgoing signing key, or when signing rejects the packet.
     * Either way writeTo falls back to unsigned MAVLink 2 encoding.
     */
    private fun signPacketFor(link: LinkInterface, packet: MAVLinkPacket): ByteArray? {
        val key = SigningManager.outgoingChannelFor(link) ?: return null
        return try {
            // Signing exists only in MAVLink 2, so the version is forced before signing. writeTo
            // restores the caller's setting afterwards.
            packet.isMavlink2 = true
            key.signOutgoing(packet)
        } catch (e: IllegalArgumentException) {
            DebugLog.addEntry("ERROR", "MAVLink 서명 인코딩 실패 — ${link.config.name}: ${e.message}")
            null
        }
    }

    private fun cancelLinkEventJob(linkId: String) {
        linkEventJobs.remove(linkId)?.cancel()
    }

    /**
     * Marks every in-flight creation as cancelled. createConnectedLink checks the flag under
     * linksMutex before registering and abandons the link if it is set.
     */
    private fun cancelPendingRegistrations() {
        pendingRegistration.replaceAll { _, _ -> true }
    }

    /**
     * Skips forwarding links, disconnected links and, if asked, high-latency links, then narrows
     * to targetLinkId. An id that matches none of the remaining links gives an empty list, and the
     * write returns null.
     */
    internal fun sendTargets(
        links: List<LinkInterface>,
        targetLinkId: String?,
        skipHighLatency: Boolean = false
    ): List<LinkInterface> = links
        .filterNot { it.config.isForwarding }
        .filter { it.isConnected.value }
        .filter { !skipHighLatency || !it.config.isHighLatency }
        .let { active -> targetLinkId?.let { id -> active.filter { it.linkId == id } } ?: active }

    /**
     * 처음으로 보낸 (링크, 바이트 배열)을 돌려준다. 보낼 링크가 없으면 null.
     * [timeoutMs]가 0이 아니면 링크의 시간 제한 write를 쓴다.
     */
    private fun writeTo(
        packet: MAVLinkPacket,
        links: List<LinkInterface>,
        timeoutMs: Long = 0L
    ): Pair<LinkInterface, ByteArray>? {
        // Remembered so the caller's version flag is restored in finally, whatever per-link
        // encoding happened.
        val originalVersion = packet.isMavlink2
        // sysid, compid and seq are overwritten on the caller's packet and are not restored. After
        // the loop they hold the values used for the last link.
        packet.sysid = gcsSysIdProvider()
        packet.compid = GCS_COMP_ID

        return try {
            var result: Pair<LinkInterface, ByteArray>? = null
            // Each link gets its own sequence number from nextTxSeq and is encoded separately, so
            // bytes can differ between links.
            for (link in links) {
                packet.seq = link.nextTxSeq()
                // MAVLink 2 is used when the packet already was version 2 or the link speaks it;
                // signed bytes are preferred when a key exists. Example: a v1 packet sent to a
                // link that speaks v2 and has no key goes out as unsigned v2.
                val bytes = if (originalVersion || link.speaksMavlink2) {
                    signPacketFor(link, packet) ?: run {
                        packet.isMavlink2 = true
                        packet.encodePacket()
                    }
                } else {
                    packet.isMavlink2 = false
                    packet.encodePacket()
                }
                // Zero means an unbounded write; any other value uses the link's timed write
                // overload.
                if (timeoutMs != 0L) {
                    link.write(bytes, timeoutMs)
                } else {
                    link.write(bytes)
                }
                // Only the first link and its bytes are returned, even when several links receive
                // the packet.
                if (result == null) result = link to bytes
            }
            result
        } finally {
            packet.isMavlink2 = originalVersion
        }
    }

    /**
     * 채널 해제를 [channelReleaseTimeoutMs]로 제한한다. 시간 안에 끝나지 않으면
     * 링크를 [pendingChannelReleases]에 올리고 백그라운드 회수를 예약한다.
     */
    internal suspend fun freeChannelSerialized(link: LinkInterface) {
        // A non-null result means releaseChannel finished inside the budget. On timeout the link
        // is parked and its release is retried off the caller's path.
        if (withTimeoutOrNull(channelReleaseTimeoutMs) { link.releaseChannel() } != null) return
        pendingChannelReleases[link.linkId] = link
        DebugLog.addEntry(
            "WARN",
            "채널 반납 보류 — 수신 소비자가 ${channelReleaseTimeoutMs}ms 안에 비지 않았다 " +
                "(${link.config.name}, ch=${link.mavlinkChannel.toInt()}, 보류 ${pendingChannelReleases.size}건). " +
                "핀이 풀리면 회수한다"
        )
        scheduleReclaim()
    }

    /** 보류된 채널 해제를 전용 워커에서 다시 시도한다. */
    private fun scheduleReclaim() {
        // Each call launches one sweep over all parked links. The releases run without a time
        // limit on the single worker thread.
        releaseRetryScope.launch {
            for ((linkId, link) in pendingChannelReleases) {
                link.releaseChannel()
                // Removes the entry only if it still maps to this same link instance, so an entry
                // stored again under the same linkId meanwhile is kept.
                pendingChannelReleases.remove(linkId, link)
            }
        }
    }

    /**
     * Waits, within the same budget, for the protocol's receive side to drain. On timeout it only
     * logs, and teardown goes on.
     */
    private suspend fun awaitReceiveBufferBoundary(link: LinkInterface) {
        if (!MavlinkProtocol.awaitReceiveDrained(channelReleaseTimeoutMs)) {
            DebugLog.addEntry(
                "WARN",
                "수신 버퍼 경계를 ${channelReleaseTimeoutMs}ms 안에 얻지 못했다 — 링크 정리를 그대로 진행한다 " +
                    "(${link.config.name})"
            )
        }
    }

    /**
     * 링크 제거 공통 경로: 목록에서 빼고 설정 연결을 정리한 뒤,
     * 수신 버퍼 경계를 기다리고 채널을 해제한다.
     */
    internal suspend fun onLinkDisconnected(link: LinkInterface) {
        // Removal and the pending-registration check share one locked section, so a link is either
        // unregistered here or flagged before createConnectedLink registers it.
        val removed = linksMutex.withLock {
            val idx = _links.indexOf(link)
            if (idx >= 0) {
                _links.removeAt(idx)
                _linksFlow.value = _links.toList()
                true
            } else {
                // The link is still being created. Flagging it makes createConnectedLink
                // disconnect it and free its channel instead of registering it.
                if (pendingRegistration.containsKey(link.linkId)) {
                    pendingRegistration[link.linkId] = true
                }
                false
            }
        }
        // Only the call that actually removed the link runs the teardown below, so repeated
        // disconnect notifications are harmless.
        if (!removed) return
        // Records the disconnect for backoff: a connection that lasted RECONNECT_STABLE_MS or
        // longer resets the retry delay.
        noteDisconnected(link.config.name)
        clearConfigLink(link)
        // The receive buffer is drained before the removal callback and the channel release, so
        // packets already queued for this link are consumed first.
        awaitReceiveBufferBoundary(link)
        onLinkRemoved?.invoke(link.linkId)
        freeChannelSerialized(link)
        DebugLog.addEntry("INFO", "링크 제거 — ${link.config.name} (ch 해제)")
        // Disconnected is emitted only after the channel release returned or was parked, and the
        // link's event job is cancelled after that.
        _linkEvents.tryEmit(LinkEvent.Disconnected(link.linkId))
        cancelLinkEventJob(link.linkId)
    }

    // ===== Configuration Management =====
    suspend fun addConfiguration(config: LinkConfiguration) {
        // Adds a new name, or replaces a same-name entry only when it differs; an equal config
        // changes nothing. This method does not persist.
        configMutex.withLock {
            val existing = _configurations.indexOfFirst { it.name == config.name }
            if (existing < 0) {
                _configurations.add(config)
                _configurationsFlow.value = _configurations.toList()
                publishActiveConfigs()
            } else if (_configurations[existing] != config) {
                _configurations[existing] = config
                _configurationsFlow.value = _configurations.toList()
                publishActiveConfigs()
            }
        }
    }

    suspend fun removeConfiguration(config: LinkConfiguration) {
        // The link is looked up by equality or by name, and disconnected outside configMutex
        // before the profile is dropped.
        val link = linksMutex.withLock {
            _links.firstOrNull { it.config == config || it.config.name == config.name }
        }
        link?.disconnect()
        configMutex.withLock {
            // Removes by name as well as by equality, so an edited copy with the same name still
            // removes the stored profile.
            _configurations.removeAll { it == config || it.name == config.name }
            dropRuntimeState(config.name)
            _configurationsFlow.value = _configurations.toList()
            publishActiveConfigs()
        }
        saveLinkConfigurationList()
    }

    /**
     * Editing works on the caller's instance; no copy or lock is taken here.
     */
    fun startConfigurationEditing(config: LinkConfiguration): LinkConfiguration = config

    fun cancelConfigurationEditing(config: LinkConfiguration) = Unit

    /** 원본이 목록에 없으면 편집본을 새 프로파일로 추가한다. */
    suspend fun endConfigurationEditing(
        originalConfig: LinkConfiguration,
        editedConfig: LinkConfiguration
    ) {
        // The list is changed and persisted only when the edited name passes the reserved-name and
        // uniqueness checks. The original's own slot is excluded from the duplicate check.
        val changed = configMutex.withLock {
            val index = _configurations.indexOf(originalConfig)
            if (rejectProfileName(editedConfig, "편집", index)) return@withLock false
            // A negative index means the original is no longer stored, so the edit is appended
            // instead of replacing.
            if (index >= 0) _configurations[index] = editedConfig else _configurations.add(editedConfig)
            moveRuntimeState(originalConfig.name, editedConfig.name)
            val linkedId = _configLinkIds.value[originalConfig.name]
            // On rename, the live link's mapping follows the new name, so linkForConfig still
            // finds the running link.
            if (linkedId != null && originalConfig.name != editedConfig.name) {
                _configLinkIds.value = _configLinkIds.value - originalConfig.name + (editedConfig.name to linkedId)
            }
            _configurationsFlow.value = _configurations.toList()
            publishActiveConfigs()
            true
        }
        if (changed) saveLinkConfigurationList()
    }

    suspend fun endCreateConfiguration(config: LinkConfiguration) {
        val changed = configMutex.withLock {
            // Rejected names leave the list unchanged and skip persistence.
            if (rejectProfileName(config, "생성")) return@withLock false
            // Clears any leftover runtime state under this name, so a new profile does not inherit
            // an old one's backoff or suppression.
            dropRuntimeState(config.name)
            _configurations.add(config)
            _configurationsFlow.value = _configurations.toList()
            publishActiveConfigs()
            true
        }
        if (changed) saveLinkConfigurationList()
    }

    suspend fun getConfigurations(): List<LinkConfiguration> {
        return configMutex.withLock {
            _configurations.toList()
        }
    }

    /**
     * Replaces the whole list without name validation; loadLinkConfigurationList normalizes names
     * before calling it.
     */
    suspend fun setConfigurations(configs: List<LinkConfiguration>) {
        configMutex.withLock {
            dropRuntimeStateForRemoved(configs)
            _configurations.clear()
            _configurations.addAll(configs)
            _configurationsFlow.value = _configurations.toList()
            publishActiveConfigs()
        }
        saveLinkConfigurationList()
    }

    /**
     * Needs init to have set scope; the lateinit property throws if it has not been set. The
     * replacement runs asynchronously.
     */
    fun loadLinkConfigurationList(configs: List<LinkConfiguration>) {
        scope.launch {
            setConfigurations(normalizeProfileNames(configs))
        }
    }

    /**
     * Passes the current snapshot to the persistence callback; without a callback the list stays
     * in memory only.
     */
    fun saveLinkConfigurationList() {
        persistCallback?.invoke(_configurationsFlow.value)
    }

    /**
     * Each auto-connect profile is marked started before it is created, so
     * reconnectAutoConnectLinks retries it later even if this first attempt fails.
     */
    suspend fun startAutoConnectedLinks() {
        for (config in _configurationsFlow.value) {
            if (!config.autoConnect) continue
            setAutoConnectStarted(config.name, true)
            createConnectedLink(config)
        }
    }

    /**
     * Makes the next reconnect eligible immediately, with the delay starting again at
     * RECONNECT_BASE_MS.
     */
    fun resetReconnectBackoff(name: String) {
        stateOf(name).apply {
            reconnectAttempts = 0
            nextReconnectAtMs = 0L
        }
    }

    fun reconnectReady(name: String, nowMs: Long = AppClock.nowMs()): Boolean =
        nowMs >= stateOf(name).nextReconnectAtMs

    fun noteConnected(name: String, nowMs: Long = AppClock.nowMs()) {
        stateOf(name).connectedSinceMs = nowMs
    }

    /**
     * Example: connected at 10_000 and disconnected at 12_500 gives 2_500, which is at least
     * 2_000, so the backoff resets. A drop at 11_000 keeps the growing delay.
     */
    fun noteDisconnected(name: String, nowMs: Long = AppClock.nowMs()) {
        val state = stateOf(name)
        val connectedSince = state.connectedSinceMs
        if (connectedSince != NOT_CONNECTED && nowMs - connectedSince >= RECONNECT_STABLE_MS) {
            resetReconnectBackoff(name)
        }
        state.connectedSinceMs = NOT_CONNECTED
    }

    /**
     * The delay doubles per attempt and is capped: attempts 0, 1, 2 and 3 give 1_000, 2_000, 4_000
     * and 5_000 ms, and the cap holds from then on. Clamping the shift count at 16 keeps the shift
     * small.
     */
    fun noteReconnectAttempt(name: String, nowMs: Long = AppClock.nowMs()) {
        val state = stateOf(name)
        val attempt = state.reconnectAttempts.coerceAtMost(16)
        state.reconnectAttempts = (state.reconnectAttempts + 1).coerceAtMost(17)
        val delayMs = (RECONNECT_BASE_MS shl attempt).coerceAtMost(RECONNECT_MAX_MS)
        state.nextReconnectAtMs = nowMs + delayMs
    }

    /**
     * Reserved names are renamed first, then duplicates, so the suffixes chosen in the second pass
     * avoid names produced by the first.
     */
    fun normalizeProfileNames(configurations: List<LinkConfiguration>): List<LinkConfiguration> =
        renameDuplicateNames(renameReservedNames(configurations))

    /**
     * Returns true and logs when the name is reserved, or already used by a profile at any index
     * other than excludedIndex. The default -1 checks every entry.
     */
    private fun rejectProfileName(
        config: LinkConfiguration,
        action: String,
        excludedIndex: Int = -1
    ): Boolean {
        if (isReservedLinkName(config.name)) {
            DebugLog.addEntry("WARN", "링크 설정 $action 거부 — '${config.name}' 은 예약 이름")
            return true
        }
        if (_configurations.withIndex().any { (index, existing) ->
                index != excludedIndex && existing.name == config.name
            }
        ) {
            DebugLog.addEntry("WARN", "링크 설정 $action 거부 — '${config.name}' 은 이미 있는 프로필 이름")
            return true
        }
        return false
    }

    /**
     * Trims before comparing, so leading or trailing spaces do not slip past the check. Any name
     * ending in "(AutoConnect)" is reserved too.
     */
    fun isReservedLinkName(name: String): Boolean {
        val trimmed = name.trim()
        return trimmed in RESERVED_LINK_NAMES || trimmed.endsWith(AUTOCONNECT_NAME_SUFFIX)
    }

    /**
     * Returns the same list when no name is reserved. Each new name is added to used, so two
     * reserved profiles cannot both get the same suffix.
     */
    private fun renameReservedNames(configurations: List<LinkConfiguration>): List<LinkConfiguration> {
        if (configurations.none { isReservedLinkName(it.name) }) return configurations
        val used = configurations.mapTo(mutableSetOf()) { it.name }
        return configurations.map { config ->
            if (!isReservedLinkName(config.name)) return@map config
            val renamed = uniqueProfileName(config.name, used)
            used.add(renamed)
            DebugLog.addEntry("WARN", "링크 프로필 이름이 예약 이름과 겹쳐 개명 — '${config.name}' → '$renamed'")
            config.withName(renamed)
        }
    }

    /**
     * The first pass only detects duplicates. The second keeps the first occurrence of each name
     * and renames later ones, so [A, A, A (2)] becomes [A, A (3), A (2)].
     */
    private fun renameDuplicateNames(configurations: List<LinkConfiguration>): List<LinkConfiguration> {
        val seen = mutableSetOf<String>()
        val hasDuplicate = configurations.any { !seen.add(it.name) }
        if (!hasDuplicate) return configurations

        val used = configurations.mapTo(mutableSetOf()) { it.name }
        seen.clear()
        return configurations.map { config ->
            if (seen.add(config.name)) return@map config
            val renamed = uniqueProfileName(config.name, used)
            used.add(renamed)
            seen.add(renamed)
            DebugLog.addEntry(
                "WARN",
                "링크 프로필 이름 중복 — '${config.name}' 을 '$renamed' 로 개명 (이름이 유일 식별자)"
            )
            config.withName(renamed)
        }
    }

    /**
     * Counts up from 2 until the candidate is neither reserved nor used. Example: "Radio" with
     * used {Radio, Radio (2)} gives "Radio (3)".
     */
    fun uniqueProfileName(baseName: String, used: Set<String>): String {
        var suffix = 2
        var candidate = "$baseName ($suffix)"
        while (isReservedLinkName(candidate) || candidate in used) {
            suffix++
            candidate = "$baseName ($suffix)"
        }
        return candidate
    }

    // ===== Link Configuration (설정 기반 링크 생성) =====

    suspend fun updateMavlinkForwardingLink(enabled: Boolean, rawHostPort: String) {
        // The forwarding link is found by Udp type and by the reserved forwarding name.
        val existing = activeLinks.firstOrNull {
            it.config is LinkConfiguration.Udp && it.config.name == FORWARDING_LINK_NAME
        }
        // A disabled setting or an unparsable host both give null, and any existing forwarding
        // link is then torn down.
        val desired = if (enabled) LinkConfiguration.Udp.parseHostPort(rawHostPort, DEFAULT_FORWARD_PORT) else null
        if (desired == null) {
            if (existing != null) {
                DebugLog.addEntry("INFO", "MAVLink Forwarding 해제 — 설정 비활성/호스트 없음")
                disconnectLink(existing)
            }
            return
        }
        val (host, port) = desired
        // When the target changes this call only disconnects; a new link is created by a call that
        // finds no existing forwarding link.
        if (existing != null) {
            val target = (existing.config as LinkConfiguration.Udp).targetHosts.firstOrNull()
            if (target?.address != host || target?.port != port) {
                DebugLog.addEntry(
                    "INFO",
                    "MAVLink Forwarding 대상 변경 — ${target?.address}:${target?.port} → $host:$port"
                )
                disconnectLink(existing)
            }
        } else {
            createForwardingLink(FORWARDING_LINK_NAME, host, port)
        }
    }

    /** 동적 UDP forwarding 링크를 만들어 연결한다. */
    suspend fun createForwardingLink(
        name: String,
        host: String,
        port: Int = DEFAULT_FORWARD_PORT
    ): LinkInterface? {
        // A local port of 0 and a single target host make this a send-only forwarding profile;
        // sendTargets never picks forwarding links for normal writes.
        val config = LinkConfiguration.Udp(
            name = name,
            localPort = 0,
            targetHosts = listOf(UdpTarget(host, port)),
            isForwarding = true
        ).asDynamic()
        // The main forwarding name has an "auto:" key and can be suppressed for the session. The
        // support name has no key, so this check never blocks it.
        if (isAutoConnectSuppressed(config)) return null
        addConfiguration(config)
        val link = createConnectedLink(config)
        if (link != null) {
            DebugLog.addEntry("INFO", "동적 forwarding 링크 추가 — $name → $host:$port")
        }
        return link
    }

    /**
     * Fire-and-forget wrapper on the injected scope; the created link, or null, is not reported to
     * the caller.
     */
    fun createMavlinkForwardingSupportLink(
        host: String,
        port: Int = DEFAULT_FORWARD_PORT
    ) {
        scope.launch { createForwardingLink(FORWARDING_SUPPORT_LINK_NAME, host, port) }
    }

    /**
     * Removes the suppression entry for this key, if any; a later auto-connect path can then
     * create the link again.
     */
    fun allowAutoConnect(name: String) {
        val item = _suppressedAutoLinks.value.firstOrNull { it.key == name } ?: return
        _suppressedAutoLinks.value = _suppressedAutoLinks.value - item
        DebugLog.addEntry("INFO", "자동 연결 억제 해제 — ${item.config.name} ($name)")
    }

    /**
     * Does nothing if the key is already suppressed, so the entry keeps the first config recorded
     * for it.
     */
    fun suppressAutoConnect(key: String, config: LinkConfiguration) {
        if (_suppressedAutoLinks.value.any { it.key == key }) return
        _suppressedAutoLinks.value = _suppressedAutoLinks.value + SuppressedAutoLink(key, config)
        DebugLog.addEntry("INFO", "자동 연결 억제 — ${config.name} ($key, 세션 한정)")
    }

    fun isAutoConnectSuppressed(key: String): Boolean =
        _suppressedAutoLinks.value.any { it.key == key }

    /**
     * Configurations without an auto-connect key are never suppressed.
     */
    fun isAutoConnectSuppressed(config: LinkConfiguration): Boolean {
        val key = autoConnectKey(config) ?: return false
        return isAutoConnectSuppressed(key)
    }

    // ===== Write Operations =====
    fun writeToLink(
        packet: MAVLinkPacket,
        targetLinkId: String,
        timeoutMs: Long = 0L
    ): Pair<LinkInterface, ByteArray>? {
        // Reports the packet to LinkHealth with wall-clock time before the write, even when no
        // target link matches.
        LinkHealth.INSTANCE.onSent(packet, System.currentTimeMillis())
        return writeTo(
            packet,
            sendTargets(activeLinks, targetLinkId),
            timeoutMs
        )
    }

    /**
     * Broadcast write that skips high-latency links and does not report to LinkHealth.
     */
    fun writeToAllLinks(packet: MAVLinkPacket): Pair<LinkInterface, ByteArray>? =
        writeTo(packet, sendTargets(activeLinks, null, skipHighLatency = true))

    /**
     * Increments this reason's hold count and shows it as the current reason even if it was
     * already held.
     */
    fun setConnectionsSuspended(reason: String) {
        synchronized(suspendReasons) {
            suspendReasons[reason] = (suspendReasons[reason] ?: 0) + 1
            suspendReason = reason
            _connectionsSuspended.value = true
        }
        DebugLog.addEntry("DEBUG", "연결 일시 중지 — $reason")
    }

    /**
     * Releasing a reason that is not held returns without logging. The displayed reason becomes
     * the most recently inserted key still held, or empty.
     */
    fun setConnectionsAllowed(reason: String) {
        val remainingReason = synchronized(suspendReasons) {
            val count = suspendReasons[reason] ?: return
            if (count > 1) suspendReasons[reason] = count - 1 else suspendReasons.remove(reason)
            val newReason = suspendReasons.keys.lastOrNull().orEmpty()
            suspendReason = newReason
            _connectionsSuspended.value = suspendReasons.isNotEmpty()
            newReason
        }
        if (remainingReason.isEmpty()) {
            DebugLog.addEntry("DEBUG", "연결 재개")
        } else {
            DebugLog.addEntry("DEBUG", "연결 일시 중지 유지 — $remainingReason ('$reason' 만 반납)")
        }
    }

    /**
     * Drops every hold at once, whatever the counts; init uses it to lift a leftover shutdown
     * suspension.
     */
    fun setConnectionsAllowed() {
        synchronized(suspendReasons) {
            suspendReasons.clear()
            suspendReason = ""
            _connectionsSuspended.value = false
        }
        DebugLog.addEntry("DEBUG", "연결 재개")
    }

    /**
     * A manual connect marks the profile started and clears backoff, so a failure here is retried
     * by the reconnect loop without delay.
     */
    suspend fun connectConfiguration(config: LinkConfiguration): LinkInterface? {
        setAutoConnectStarted(config.name, true)
        resetReconnectBackoff(config.name)
        return createConnectedLink(config)
    }

    /**
     * Sets suppression before disconnecting so the reconnect loop does not restart the link;
     * createConnectedLink clears the flag again.
     */
    suspend fun disconnectLinkConfiguration(config: LinkConfiguration) {
        setSuppressAutoReconnect(config.name, true)
        linkForConfig(config)?.disconnect()
    }

    suspend fun disconnectLink(link: LinkInterface) {
        link.disconnect()
    }

    /**
     * Returns true only when the link had an auto-connect key and was therefore suppressed. The
     * link is disconnected either way.
     */
    suspend fun disconnectAndSuppressAutoConnect(link: LinkInterface): Boolean {
        val key = autoConnectKey(link.config)
        key?.let { suppressAutoConnect(it, link.config) }
        link.disconnect()
        return key != null
    }

    /** 자동 연결 설정 중 끊긴 링크를 백오프에 맞춰 다시 연결한다. */
    suspend fun reconnectAutoConnectLinks() {
        val configs = _configurationsFlow.value
        for (config in configs) {
            // Dynamic, non-auto and already-linked profiles are skipped, as are manually
            // suppressed profiles, those never started, and those whose backoff window has not
            // passed.
            if (config.isDynamic || !config.autoConnect || linkForConfig(config) != null) continue
            if (suppressAutoReconnect(config.name) || !autoConnectStarted(config.name)) continue
            if (!reconnectReady(config.name)) continue
            DebugLog.addEntry("DEBUG", "자동 연결 링크 재연결 — ${config.name}")
            // The attempt is recorded before creating, so the next window is scheduled whether or
            // not this attempt succeeds.
            noteReconnectAttempt(config.name)
            createConnectedLink(config)
        }
    }

    suspend fun startLogReplay(filePath: String): LinkInterface? {
        val base = LinkConfiguration.LogReplay(logFilename = filePath)
        // The short log file name becomes the profile name; the default name is used if it is
        // blank.
        val name = base.logFilenameShort.ifBlank { base.name }
        val config = base.copy(name = name)
        addConfiguration(config)
        return createConnectedLink(config)
    }

    suspend fun createConnectedLink(config: LinkConfiguration): LinkInterface? {
        // suspend 중에는 새 링크를 만들지 않는다.
        if (_connectionsSuspended.value) {
            DebugLog.addEntry("WARN", "연결 일시 중지 중 — $suspendReason")
            return null
        }
        // Any new creation clears manual suppression, so this profile can again be reconnected
        // automatically.
        setSuppressAutoReconnect(config.name, false)
        val link = createLinkForConfig(config)
        if (link == null) {
            DebugLog.addEntry("ERROR", "링크 생성 실패 — 알 수 없는 type: ${config.type}")
            return null
        }
        // Without a free channel the link is dropped without starting its event job.
        if (!link.allocateChannel()) {
            return null
        }
        MavlinkProtocol.resetMetadataForLink(link)
        // 이벤트 수집을 connect() 전에 붙인다.
        val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            CreateConnectedLinkEventJob(link).run()
        }
        // Suspension is checked again under linksMutex because disconnectAll may have started
        // after the first check. Admission adds the pendingRegistration entry that
        // cancelPendingRegistrations and onLinkDisconnected can later flag.
        val admitted = linksMutex.withLock {
            if (_connectionsSuspended.value) {
                false
            } else {
                pendingRegistration[link.linkId] = false
                true
            }
        }
        if (!admitted) {
            job.cancel()
            freeChannelSerialized(link)
            DebugLog.addEntry(
                "WARN",
                "연결 일시 중지 중 — $suspendReason (${config.name} 생성 취소)"
            )
            return null
        }
        // A throwing connect stops the event job, disconnects the transport and frees the channel
        // before the exception is rethrown.
        val connected = try {
            link.connect(scope)
        } catch (e: Throwable) {
            rollbackCreation(link, job, true)
            DebugLog.addEntry(
                "ERROR",
                "링크 시작 예외 — ${config.type}:${config.name}: $e (전송 해제 + 채널 반납)"
            )
            throw e
        }
        // A plain false only stops the job and frees the channel; the transport is not
        // disconnected on this path.
        if (!connected) {
            rollbackCreation(link, job)
            DebugLog.addEntry(
                "ERROR",
                "링크 시작 실패 — ${config.type}:${config.name} (채널 반납)"
            )
            return null
        }
        val active = try {
            linksMutex.withLock {
                // 등록 전에 해제 요청이 들어왔으면 등록하지 않는다.
                if (pendingRegistration[link.linkId] == true) {
                    pendingRegistration.remove(link.linkId)
                    return@withLock false
                }
                _links.add(link)
                linkEventJobs[link.linkId] = job
                _configLinkIds.value = _configLinkIds.value + (config.name to link.linkId)
                publishActiveConfigs()
                _linksFlow.value = _links.toList()
                pendingRegistration.remove(link.linkId)
                true
            }
        } catch (e: Throwable) {
            rollbackCreation(link, job, true)
            DebugLog.addEntry(
                "WARN",
                "링크 등록 중단 — ${config.type}:${config.name}: $e " +
                    "(전송 해제 + 채널 반납)"
            )
            throw e
        }
        // The link connected but was cancelled before registration, so its transport is closed and
        // its channel freed here.
        if (!active) {
            job.cancel()
            link.disconnect()
            freeChannelSerialized(link)
            DebugLog.addEntry(
                "WARN",
                "링크가 등록 전에 종료 — ${config.type}:${config.name} " +
                    "(전송 해제 + 채널 반납)"
            )
            return null
        }
        DebugLog.addEntry("INFO", "링크 생성 — ${config.type}:${config.name} (ch=${link.mavlinkChannel.toInt()})")
        return link
    }

    // 취소와 무관하게 이벤트 수집을 멈추고 채널을 반납한다. disconnectTransport면 전송도 해제한다.
    private suspend fun rollbackCreation(link: LinkInterface, job: Job, disconnectTransport: Boolean = false) {
        // NonCancellable lets cleanup suspend even when the caller is being cancelled, so the
        // channel is still returned.
        withContext(NonCancellable) {
            job.cancel()
            if (disconnectTransport) link.disconnect()
            freeChannelSerialized(link)
        }
    }

    /**
     * Disconnects all links.
     *
     * New connections stay suspended while the links are closed and are allowed again afterwards.
     */
    suspend fun disconnectAll() {
        // 해제 중 새 링크가 생기지 않도록 먼저 연결을 일시 중지한다.
        setConnectionsSuspended(DISCONNECT_ALL_REASON)
        // Pending creations are flagged and the registered list copied under one lock, so a link
        // is either flagged here or already in the copy.
        try {
            val activeLinks = linksMutex.withLock {
                cancelPendingRegistrations()
                _links.toList()
            }
            // Every link is disconnected before any teardown runs, then each goes through
            // onLinkDisconnected; a link already removed is skipped there.
            activeLinks.forEach { it.disconnect() }
            activeLinks.forEach { onLinkDisconnected(it) }
            DebugLog.addEntry("DEBUG", "모든 링크 해제 완료")
        } finally {
            setConnectionsAllowed(DISCONNECT_ALL_REASON)
        }
    }

    /**
     * Links still being created count as contained before they appear in the published list.
     */
    fun containsLink(link: LinkInterface): Boolean =
        pendingRegistration.containsKey(link.linkId) || link in _linksFlow.value

    fun autoConnectStarted(name: String): Boolean = stateOf(name).autoConnectStarted

    fun setAutoConnectStarted(name: String, started: Boolean) {
        stateOf(name).autoConnectStarted = started
        publishActiveConfigs()
    }

    fun suppressAutoReconnect(name: String): Boolean = stateOf(name).suppressAutoReconnect

    /**
     * Errors are reported unless the link is an auto-connect profile still expected to reconnect;
     * manual suppression or no auto-connect means reporting.
     */
    fun shouldReportCommunicationError(config: LinkConfiguration?): Boolean =
        config == null || !config.autoConnect || suppressAutoReconnect(config.name)

    fun setSuppressAutoReconnect(name: String, suppressed: Boolean) {
        stateOf(name).suppressAutoReconnect = suppressed
        publishActiveConfigs()
    }

    /**
     * Recomputes the whole active-name set from the current configurations each time.
     */
    internal fun publishActiveConfigs() {
        _activeConfigNames.value = _configurationsFlow.value
            .filter(::linkActive)
            .mapTo(mutableSetOf()) { it.name }
    }

    /**
     * A profile counts as active when it has a live link, or when auto-connect has started and was
     * not manually suppressed, so it is expected to come back.
     */
    fun linkActive(config: LinkConfiguration): Boolean =
        linkForConfig(config) != null ||
            (
                config.autoConnect &&
                    autoConnectStarted(config.name) &&
                    !suppressAutoReconnect(config.name)
                )

    /** 자동 연결 억제에 쓰는 키. 자동 연결 링크가 아니면 null. */
    fun autoConnectKey(config: LinkConfiguration): String? = when {
        // Serial auto links are keyed by port, so suppression follows the physical port rather
        // than the profile name.
        config is LinkConfiguration.Serial && config.name.endsWith(AUTOCONNECT_NAME_SUFFIX) ->
            "serial:${config.portName}"
        config.name in AUTO_LINK_NAMES ->
            "auto:${config.name}"
        else -> null
    }
    /**
     * Names whose UDP links get an "auto:" suppression key; the support forwarding name is not
     * listed.
     */
    private val AUTO_LINK_NAMES = setOf(
        DEFAULT_UDP_LINK_NAME,
        FORWARDING_LINK_NAME
    )

    fun findLink(linkId: String): LinkInterface? = _linksFlow.value.firstOrNull { it.linkId == linkId }

    /**
     * Same criteria as sendTargets for a single id, except that high-latency links still count as
     * sendable.
     */
    fun isSendableLink(linkId: String): Boolean =
        _linksFlow.value.any { it.linkId == linkId && !it.config.isForwarding && it.isConnected.value }

    fun linkForConfig(config: LinkConfiguration): LinkInterface? = linkForConfigName(config.name)

    /**
     * Returns null when the name has no mapping or the mapped linkId is no longer in the published
     * list.
     */
    fun linkForConfigName(name: String): LinkInterface? = _configLinkIds.value[name]?.let(::findLink)

    fun isHighLatencyLink(linkId: String): Boolean = findLink(linkId)?.config?.isHighLatency == true

    /** 재생 중인 로그 리플레이 링크, 없으면 첫 번째 로그 리플레이 링크. */
    fun logReplayLink(): LogReplayLink? {
        // A link that is playing is preferred; otherwise the first replay link in registration
        // order is returned.
        val replays = _linksFlow.value.filterIsInstance<LogReplayLink>()
        return replays.firstOrNull { it.isPlaying } ?: replays.firstOrNull()
    }

    fun mavlinkForwardingLink(): LinkInterface? = _linksFlow.value.firstOrNull {
        (it.config as? LinkConfiguration.Udp)?.name == FORWARDING_LINK_NAME
    }

    fun mavlinkForwardingSupportLink(): LinkInterface? = _linksFlow.value.firstOrNull {
        (it.config as? LinkConfiguration.Udp)?.name == FORWARDING_SUPPORT_LINK_NAME
    }
}
