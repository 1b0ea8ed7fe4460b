/*
 * Tracks every link through which one vehicle's messages arrive, keyed by linkId, and picks a
 * primary link from them, preferring USB-direct links. noteVehicleMessage adds or refreshes
 * entries, a periodic checkCommLost marks silent links as lost, and resolveSendLinkId picks the
 * link to send on. Every change happens under one lock and then republishes the linkStates
 * snapshot. Events are gathered in a local list and emitted with tryEmit only after the lock is
 * released. The onLinkReferenced and onLinkDereferenced callbacks also run outside the lock.
 */
package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 每条「载具」的链路信息管理类。
 *
 * 职责：
 * - 维护载具关联的链路列表及每条链路的通信状态
 * - 管理主链路（primary link）的选择与自动切换
 * - 检测通信丢失（communication lost）与回复（communication regained）
 * - 为通信检测定时器提供 [checkCommLost] 调用入口
 * - 线程安全：所有状态通过内部锁保护
 * - 通过 [SharedFlow] 向外部发出通信状态事件
 */
class VehicleLinkManager(
    private val heartbeatTimeoutMs: Long = HEARTBEAT_TIMEOUT_MS,
    private val onLinkReferenced: (LinkInterface) -> Unit = {},
    private val onLinkDereferenced: (LinkInterface, Boolean) -> Unit = { _, _ -> },
) {
    // ── 链路条目 ──────────────────────────────────────────────────────────
    internal data class LinkInfo(
        val link: LinkInterface,
        val isUsbDirect: Boolean,
        var lastMessageMs: Long,
        var commLost: Boolean = false,
    ) {
        /**
         * Delegates to the wrapped link, so an entry's map key and its linkId are the same value.
         */
        val linkId: String get() = link.linkId
    }

    // ── 状态快照 ──────────────────────────────────────────────────────────
    data class LinkState(
        val linkId: String,
        val commLost: Boolean,
        val isPrimary: Boolean,
    )

    // ── 通知事件 ──────────────────────────────────────────────────────────
    sealed class Event {
        /**
         * linkCount is links.size when the event is queued, and it includes the lost link itself.
         */
        data class CommLost(val linkId: String, val isPrimary: Boolean, val linkCount: Int) : Event()
        data class CommRegained(val linkId: String, val isPrimary: Boolean, val linkCount: Int) : Event()
        /**
         * Carries null when updatePrimaryLocked finds no live link and the old primary entry is
         * gone.
         */
        data class PrimarySwitched(val linkId: String?) : Event()
        data object TotalCommLost : Event() {
            override fun toString(): String = "TotalCommLost"
        }
    }

    // ── 内部可变状态 ──────────────────────────────────────────────────────
    private val lock = Any()
    // Insertion order matters: every firstOrNull scan over values prefers the earliest-added link
    // among equal candidates.
    private val links = LinkedHashMap<String, LinkInfo>()

    private val _primaryLinkId = MutableStateFlow<String?>(null)
    val primaryLinkId: StateFlow<String?> = _primaryLinkId.asStateFlow()

    private val _linkStates = MutableStateFlow<List<LinkState>>(emptyList())
    val linkStates: StateFlow<List<LinkState>> = _linkStates.asStateFlow()

    private val _communicationLost = MutableStateFlow(false)
    val communicationLost: StateFlow<Boolean> = _communicationLost.asStateFlow()

    // There is no replay, so events emitted with no subscriber are not kept; the extra buffer lets
    // tryEmit succeed without suspending while collectors lag.
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 32)
    val events: SharedFlow<Event> = _events.asSharedFlow()

    // ── 主链路选择 ────────────────────────────────────────────────────────

    /**
     * USB 直连优先 → 任意未丢失链路 → null。
     */
    private fun bestPrimaryLocked(): String? {
        // Two passes over the map. For example, with A (network) and B (USB) both live, the result
        // is B; if B is lost, it is A; if both are lost, it is null.
        links.values
            .firstOrNull { !it.commLost && it.isUsbDirect }
            ?.let { return it.linkId }
        return links.values
            .firstOrNull { !it.commLost }
            ?.linkId
    }

    // ── 链路管理 ──────────────────────────────────────────────────────────

    fun containsLink(linkId: String): Boolean = synchronized(lock) { links.containsKey(linkId) }

    // Returns a copy, so the caller's set does not change when links are later added or removed.
    fun members(): Set<String> = synchronized(lock) { links.keys.toSet() }

    /**
     * 将本实例的全部链路成员迁移到 [target]。
     * - 本实例若与 [target] 为同一实例，静默忽略；
     * - 迁移后本实例不再持有任何链路；
     * - [target] 中已存在的链路以 shouldClose=false 释放，不关闭底层链路。
     */
    fun transferMembershipTo(target: VehicleLinkManager) {
        // Returns early so the manager never clears its own links and then adopts them back into
        // itself.
        if (target === this) return

        val toTransfer: List<LinkInfo>
        synchronized(lock) {
            // An empty source returns here, with no state change and no callbacks.
            if (links.isEmpty()) return
            toTransfer = links.values.toList()
            links.clear()
            // The source resets its primary and lost flag without emitting any event for that
            // change.
            _primaryLinkId.value = null
            _communicationLost.value = false
            publishStatesLocked()
        }

        // 叠加到目标实例；对目标中已存在的链路调用 onLinkDereferenced(shouldClose=false)
        target.adoptTransferred(toTransfer).forEach { link ->
            onLinkDereferenced(link, false)
        }
    }

    // Links new to this instance keep their own LinkInfo, including commLost and isUsbDirect. For
    // duplicates, the existing entry wins and only takes the newer lastMessageMs. The duplicate's
    // link is returned so the source can release that reference without closing it.
    // onLinkReferenced is not called for adopted links, and communicationLost is cleared when any
    // live link is present.
    private fun adoptTransferred(incoming: List<LinkInfo>): List<LinkInterface> {
        val adopted = mutableListOf<LinkInterface>()
        val pendingEvents = mutableListOf<Event>()
        synchronized(lock) {
            incoming.forEach { info ->
                val existing = links[info.linkId]
                if (existing == null) {
                    links[info.linkId] = info
                } else {
                    // For example, an existing 1000 and an incoming 1500 give 1500, so a fresher
                    // duplicate delays the commLost timeout.
                    existing.lastMessageMs = maxOf(existing.lastMessageMs, info.lastMessageMs)
                    adopted.add(info.link)
                }
            }
            // The target's primary changes only if its current primary is missing or lost, so
            // adopted links never take over a live primary.
            updatePrimaryLocked(pendingEvents)
            // This only clears the flag; if every adopted link is lost, the flag is left as it
            // was.
            if (links.values.any { !it.commLost }) {
                _communicationLost.value = false
            }
            publishStatesLocked()
        }
        pendingEvents.forEach { _events.tryEmit(it) }
        return adopted
    }

    fun removeLinkAsLastMember(linkId: String): Boolean {
        val wasLast: Boolean
        val removedInfo: LinkInfo?
        val pendingEvents = mutableListOf<Event>()
        val (last, removed) = synchronized(lock) {
            // Computed before the removal. For example, members {a} give true for a; {a, b} give
            // false; an absent id gives false.
            wasLast = isLastMemberRemoval(linkId, links.keys)
            removedInfo = links.remove(linkId)
            // An unknown linkId changes nothing: no callback and no events, but the wasLast result
            // is still returned.
            if (removedInfo != null) {
                updatePrimaryLocked(pendingEvents)
                publishStatesLocked()
                // When the last link goes, updatePrimaryLocked has already set the primary to null
                // and queued PrimarySwitched(null).
                if (links.isEmpty()) {
                    _communicationLost.value = false
                }
            }
            Pair(wasLast, removedInfo)
        }
        removed?.let {
            // Called outside the lock with shouldClose=true, so the removed link may be closed by
            // the owner.
            onLinkDereferenced(it.link, true)
        }
        pendingEvents.forEach { _events.tryEmit(it) }
        return last
    }

    // ── 载具消息 ──────────────────────────────────────────────────────────

    /**
     * 记录来自 [link] 的载具消息：新链路加入链路池并回调 onLinkReferenced，
     * 已丢失的链路恢复为在线并发出 [Event.CommRegained]。
     */
    fun noteVehicleMessage(
        link: LinkInterface,
        isUsbDirect: Boolean,
        timestampMs: Long,
    ) {
        val incomingId = link.linkId
        var isNewMember = false
        val pendingEvents = mutableListOf<Event>()
        synchronized(lock) {
            val info = links[incomingId]
            if (info == null) {
                isNewMember = true
                // A new entry starts with commLost false and the timestamp of this message.
                links[incomingId] = LinkInfo(link, isUsbDirect, timestampMs)
                // Any newly joining link clears total loss, because that link counts as live.
                _communicationLost.value = false
                // The new link becomes primary only when there is no live primary, such as on the
                // very first message.
                updatePrimaryLocked(pendingEvents)
                publishStatesLocked()
            } else {
                info.lastMessageMs = timestampMs
                if (info.commLost) {
                    info.commLost = false
                    // isPrimary is read before updatePrimaryLocked runs. For example, with A as
                    // the lost primary and B regaining, the queue is CommRegained(B, false) and
                    // then PrimarySwitched(B).
                    pendingEvents.add(Event.CommRegained(incomingId, incomingId == _primaryLinkId.value, links.size))
                    updatePrimaryLocked(pendingEvents)
                    if (_communicationLost.value) {
                        _communicationLost.value = false
                    }
                    publishStatesLocked()
                }
            }
        }
        if (isNewMember) {
            // Runs once per link, on its first message only, and outside the lock.
            onLinkReferenced(link)
        }
        pendingEvents.forEach { _events.tryEmit(it) }
    }

    fun closeForVehicleGone() {
        // Unlike clear(), this releases every link with shouldClose=false.
        clearInternal(shouldClose = false)
    }

    /**
     * 为发送解析要写入的 **linkId**。
     * 当前主链路存在、未丢失且 [isLinkUsable] 为 true 时直接使用；
     * 否则依次选择可用的 USB 直连链路、任意可用链路，并切换主链路。
     * 无可用链路时返回 null。
     */
    fun resolveSendLinkId(
        isLinkUsable: (String) -> Boolean,
    ): String? {
        val pendingEvents = mutableListOf<Event>()
        // isLinkUsable is called while the lock is held, once for the primary and then possibly
        // for each entry.
        val resolved = synchronized(lock) {
            val primary = _primaryLinkId.value
            val primaryInfo = primary?.let { links[it] }
            if (
                primary != null &&
                primaryInfo != null &&
                !primaryInfo.commLost &&
                isLinkUsable(primary)
            ) {
                return@synchronized primary
            }

            val candidateLinkId = links.values
                .firstOrNull { !it.commLost && it.isUsbDirect && isLinkUsable(it.linkId) }
                ?.linkId
                ?: links.values
                    .firstOrNull { !it.commLost && isLinkUsable(it.linkId) }
                    ?.linkId

            // When no candidate is found, the primary is left unchanged and null is returned, even
            // if the current primary is unusable.
            if (candidateLinkId != null && candidateLinkId != primary) {
                _primaryLinkId.value = candidateLinkId
                publishStatesLocked()
                pendingEvents.add(Event.PrimarySwitched(candidateLinkId))
            }

            candidateLinkId
        }
        pendingEvents.forEach { _events.tryEmit(it) }
        return resolved
    }

    // ── 主链路切换────────────────────────────────────────────────────────────

    fun setPrimaryLink(linkId: String): Boolean {
        synchronized(lock) {
            if (!links.containsKey(linkId)) return false
            // Re-selecting the current primary returns false without republishing. A lost link can
            // still be chosen, and no PrimarySwitched event is emitted here.
            if (linkId == _primaryLinkId.value) return false
            _primaryLinkId.value = linkId
            publishStatesLocked()
            return true
        }
    }

    // ── 通信丢失检测（供定时器调用） ──────────────────────────────────────

    /**
     * 由宿主侧定时器周期调用。
     * 检查所有活跃链路是否在 [heartbeatTimeoutMs] 内收到过消息；
     * 超时标记为 commLost，如果所有链路都丢失则触发 total communication lost。
     */
    fun checkCommLost(nowMs: Long) {
        val pendingEvents = mutableListOf<Event>()
        var changed = false
        synchronized(lock) {
            // With no links, total loss is never declared.
            if (links.isEmpty()) return

            for ((_, info) in links) {
                // The comparison is strict: with a 3500 ms timeout and the last message at 1000,
                // the link is still live at 4500 and lost at 4501. Links already lost are skipped,
                // so CommLost fires once per loss.
                if (!info.commLost && (nowMs - info.lastMessageMs) > heartbeatTimeoutMs) {
                    changed = true
                    info.commLost = true
                    pendingEvents.add(
                        Event.CommLost(
                            linkId = info.linkId,
                            isPrimary = info.linkId == _primaryLinkId.value,
                            linkCount = links.size,
                        ),
                    )
                }
            }

            if (changed) {
                updatePrimaryLocked(pendingEvents)
                publishStatesLocked()
            }

            // 检查是否全部链路丢失
            if (!_communicationLost.value) {
                val allLost = links.values.all { it.commLost }
                if (allLost) {
                    _communicationLost.value = true
                    pendingEvents.add(Event.TotalCommLost)
                }
            }
        }
        pendingEvents.forEach { _events.tryEmit(it) }
    }

    // ── 清理 ──────────────────────────────────────────────────────────────

    /** 清空全部链路，并以 shouldClose=true 释放 */
    fun clear() {
        // Releases every link with shouldClose=true, unlike closeForVehicleGone.
        clearInternal(shouldClose = true)
    }

    private fun clearInternal(shouldClose: Boolean) {
        // The list is captured under the lock, so the callbacks below see a fixed set and run
        // unlocked.
        val linksToRelease = synchronized(lock) {
            val list = links.values.map { it.link }
            links.clear()
            _primaryLinkId.value = null
            _communicationLost.value = false
            publishStatesLocked()
            list
        }
        linksToRelease.forEach { link ->
            onLinkDereferenced(link, shouldClose)
        }
    }

    // ── 内部辅助 ──────────────────────────────────────────────────────────

    private fun updatePrimaryLocked(pendingEvents: MutableList<Event>) {
        val current = _primaryLinkId.value
        val currentInfo = current?.let { links[it] }
        // 只有当前主链断开/消失时才自动切换主链路；
        // 新主机上线先加入链路池，不应抢占已在线的主链路。
        if (currentInfo == null || currentInfo.commLost) {
            val preferred = bestPrimaryLocked()
            // When the primary is present but lost and no live link exists, the lost primary is
            // kept. When the primary is missing, it is set to the preferred link even if that is
            // null.
            if (preferred != null || currentInfo == null) {
                if (preferred != current) {
                    _primaryLinkId.value = preferred
                    pendingEvents.add(Event.PrimarySwitched(preferred))
                }
            }
        }
    }

    // Must run under the lock after each change; it builds the list in map insertion order.
    private fun publishStatesLocked() {
        val primary = _primaryLinkId.value
        _linkStates.value = links.values.map { info ->
            LinkState(
                linkId = info.linkId,
                commLost = info.commLost,
                isPrimary = info.linkId == primary,
            )
        }
    }

    companion object {
        const val COMM_LOST_CHECK_INTERVAL_MS = 1000L
        /**
         * Default heartbeatTimeoutMs, which checkCommLost compares against the time since a link's
         * last message.
         */
        const val HEARTBEAT_TIMEOUT_MS = 3500L
    }
}

/**
 * [memberId] 가 [members] 에 있고 그 외 멤버가 없으면 true — 이 제거로 마지막 멤버가 빠진다.
 */
fun isLastMemberRemoval(memberId: String, members: Set<String>): Boolean =
    memberId in members && members.all { it == memberId }
