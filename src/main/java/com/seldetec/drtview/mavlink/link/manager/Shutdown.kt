package com.seldetec.drtview.mavlink.link.manager

/** 전체 링크 연결 해제. */
internal suspend fun shutdown() {
    // Only delegates to disconnectAll; nothing else is done here.
    LinkManager.disconnectAll()
}
