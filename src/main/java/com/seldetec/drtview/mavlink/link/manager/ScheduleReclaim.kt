package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkInterface
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import app.telemetry2.DebugLog

/**
 * 보류된 채널 해제(`pendingChannelReleases`)를 [MavlinkProtocol.withReceiveSerialized] 안에서 회수한다.
 */
internal suspend fun LinkManager.scheduleReclaim() {
    // Freeing runs inside receive serialization, so it never overlaps a receive step guarded by
    // it.
    MavlinkProtocol.withReceiveSerialized { releasePendingChannels() }
}

/**
 * [MavlinkProtocol.withReceiveSerialized] 안에서 호출되어
 * `pendingChannelReleases` 의 모든 보류 링크 채널을 반납한다.
 *
 * ### 동작
 * 1. `pendingChannelReleases.entries.iterator()` 로 순회하며 각 link 의 [LinkInterface.freeChannel] 호출.
 * 2. 호출 직후 entry 를 반복자로 remove.
 */
private fun LinkManager.releasePendingChannels() {
    val it = pendingChannelReleases.entries.iterator()
    while (it.hasNext()) {
        val (_, link) = it.next()
        link.freeChannel()
        // Removal goes through the iterator to keep iteration valid; if freeChannel throws, that
        // entry stays pending.
        it.remove()
        DebugLog.addEntry(
            "DEBUG",
            "보류된 채널 반납 회수 — ${link.config.name} (남은 보류 ${pendingChannelReleases.size}건)"
        )
    }
}
