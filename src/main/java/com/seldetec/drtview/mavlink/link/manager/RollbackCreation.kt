package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkInterface
import kotlinx.coroutines.Job

/**
 * 링크 생성 실패 시 보상 경로.
 *
 * ### 처리 순서
 * 1. [LinkManager.pendingRegistration] 에서 해당 linkId 제거
 * 2. 이벤트 브릿지 잡 cancel
 * 3. disconnect 경로였다면 [LinkInterface.disconnect] 직접 호출
 * 4. 채널 해제 — [LinkManager.freeChannelSerialized]
 */
internal suspend fun LinkManager.rollbackCreation(
    link: LinkInterface,
    eventJob: Job,
    disconnect: Boolean
) {
    pendingRegistration.remove(link.linkId)
    // Event bridging stops before any disconnect, so the failed link's events are not forwarded
    // during cleanup.
    eventJob.cancel()
    if (disconnect) link.disconnect()
    // The channel is freed last, through the serialized path.
    freeChannelSerialized(link)
}
