package app.telemetry2

import app.compose2.FeedStepOne
import app.datastore.DataStoreEvent
import app.settings2.RcCalibrationFrame
import app.settings2.normalizeChannelValues
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import app.osd.OsdProtocolParser
import app.datastore.FileIo

/**
 * 관리 서버에 HEAD 요청을 보내 응답이 오는지 확인한다.
 *
 * @return 응답 코드를 받았으면 참, 실패하면 거짓.
 */
internal suspend fun isServerReachable(): Boolean = runCatching {
    val connection = URL("https://manage.example/").openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "HEAD"
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        // Any status code, even an error status, counts as reachable; a timeout or I/O error
        // throws and becomes false.
        connection.responseCode > 0
    } finally {
        connection.disconnect()
    }
}.getOrDefault(false)

/**
 * 내 신고 내역을 불러온다. 네트워크에서 받으면 디스크 캐시에 쓰고,
 * 받지 못하면 디스크 캐시를 읽는다.
 *
 * @return 네트워크에서 받았으면 참, 아니면 거짓.
 */
internal suspend fun loadMineReports(): Boolean {
    val ctx = BugReportManager.currentContext ?: return false
    BugReportManager.statusState.value = ConnectionState.LOADING
    // A blank key skips the network entirely, so the list comes from the disk cache and the status
    // ends OFFLINE.
    val netBody = if (BuildConfig.keyName.isBlank()) null
    else BugReportManager.fetchMyReports(ctx)
        .onFailure { t -> OsdProtocolParser.logBugReport("WARN", "내 신고 내역 조회 실패: ${t.message}") }
        .getOrNull()
    if (netBody != null) {
        // A failed cache write is ignored so the fresh body is still parsed and shown.
        runCatching { FileIo.writeText(File(ctx.filesDir as File, "bugreport_mine_cache.json"), netBody) }
    }
    val cached = netBody ?: runCatching {
        FileIo.readText(File(ctx.filesDir as File, "bugreport_mine_cache.json"))
    }.getOrNull()
    // Missing or unparseable data yields an empty list, so items are still replaced.
    val parsed = cached?.let {
        runCatching { BugReportManager.parseReports(it) }
            .getOrNull()
    }.orEmpty()
    BugReportManager.updateItems(ctx, parsed)
    BugReportManager.statusState.value = if (netBody != null) ConnectionState.ONLINE else ConnectionState.OFFLINE
    return netBody != null
}

/** [DataStoreEvent.Guard]가 아니면 참. */
internal fun DataStoreEvent.isNotDataStoreItem(): Boolean = this !is DataStoreEvent.Guard

/** [FeedStepOne.ShutDown] 상태면 참. */
internal fun FeedStepOne?.isShutdownRequested(): Boolean = this == FeedStepOne.ShutDown

/** 값이 "UNKNOWN"이 아니면 참. */
internal fun String.isKnownLabel(): Boolean = this != "UNKNOWN"

/** 연결돼 있고 정규화한 채널 값이 4개 이상이면 참. */
internal fun RcCalibrationFrame.hasCalibratedChannels(): Boolean {
    if (!connected) return false
    val normalized = normalizeChannelValues(channels, count) ?: return false
    return normalized.size >= 4
}
