package com.seldetec.drtview.mavlink.link.manager

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import kotlinx.coroutines.sync.withLock
import app.telemetry2.DebugLog

/**
 * 영속 [LinkConfiguration] 목록 로드.
 *
 * ### 처리
 * 1. [LinkManager.normalizeProfileNames] — 프로필 이름 정규화
 * 2. [LinkManager.dropRuntimeStateForRemoved] — 신규 목록 기준으로 제거된 링크의 런타임 상태 정리
 * 3. _configurations 를 새 목록으로 교체
 * 4. [LinkManager.publishActiveConfigs] — 활성 snapshot 재구성
 *
 * 2~4 는 [LinkManager.configMutex] 를 획득해 직렬화한다. 정규화로 목록이 바뀌었으면 다시 저장한다.
 */
internal suspend fun loadLinkConfigurationList(configurations: List<LinkConfiguration>) {
    // Normalization runs outside the mutex; the original list is kept so a change can be detected
    // afterwards.
    val normalized = LinkManager.normalizeProfileNames(configurations)
    LinkManager.configMutex.withLock {
        // Runs before _configurations is replaced, while it still holds the previous list.
        LinkManager.dropRuntimeStateForRemoved(normalized)
        LinkManager._configurations.clear()
        LinkManager._configurations.addAll(normalized)
        // toList gives the flow its own copy, so a later clear or addAll does not alter it.
        LinkManager._configurationsFlow.value = LinkManager._configurations.toList()
        LinkManager.publishActiveConfigs()
    }
    DebugLog.addEntry("DEBUG", "링크 설정 로드 — ${normalized.size}개")
    // Saves only when normalization changed the list, after the mutex is released.
    if (normalized != configurations) {
        LinkManager.saveLinkConfigurationList()
    }
}
