package app.telemetry2

/**
 * Why the nav-hold monitor warns, with its notice text in English, Korean and Japanese. "{1}" stands
 * for the seconds left (NavHoldNotice.render fills it in).
 */
enum class HoldCause(val english: String, val korean: String, val japanese: String) {
    NORMAL("Position hold normal", "위치 유지 정상", "位置保持正常"),
    VERIFYING("Checking position sources", "위치 소스 확인 중", "位置ソース確認中"),
    RECOVERING("Position sources recovering", "위치 소스 복구 중", "位置ソース回復中"),
    GNSS_BAD("GPS unreliable", "GPS 신뢰도 낮음", "GPSの信頼性低下"),
    GNSS_BAD_HOLDING_ON_SLAM("GPS unreliable, holding on SLAM", "GPS 불량, SLAM으로 위치 유지", "GPS不良、SLAMで位置保持"),
    GNSS_BAD_SLAM_UNVERIFIED("GPS unreliable, SLAM not verified yet", "GPS 불량, SLAM 확인 전", "GPS不良、SLAM未確認"),
    GNSS_QUALITY_LOW("GPS quality low", "GPS 품질 낮음", "GPS品質低下"),
    SLAM_BAD("SLAM unreliable", "SLAM 신뢰도 낮음", "SLAMの信頼性低下"),
    SLAM_BAD_HOLDING_ON_GNSS("SLAM unreliable, holding on GPS", "SLAM 불량, GPS로 위치 유지", "SLAM不良、GPSで位置保持"),
    BOTH_BAD("GPS and SLAM both unreliable", "GPS와 SLAM 모두 불량", "GPSとSLAMの両方が不良"),
    NO_AID("No position aid", "위치 보조 없음", "位置補助なし"),
    POS_NOT_FUSED("Position not fused", "위치 미융합", "位置が融合されていません"),
    CAUSE_UNKNOWN("Position sources disagree, cause unknown", "위치 소스 불일치, 원인 불명", "位置ソース不一致、原因不明"),
    CAUSE_UNKNOWN_HEADING_UNCONFIRMED("Heading not confirmed", "방위 미확인", "方位未確認"),
    CAUSE_UNKNOWN_SLAM_UNVERIFIED("Position sources disagree, SLAM not verified yet", "위치 소스 불일치, SLAM 확인 전", "位置ソース不一致、SLAM未確認"),
    MONITOR_LOST("Position monitor not responding", "위치 감시 응답 없음", "位置監視の応答なし"),
    FEED_LOST("Nav status lost", "항법 상태 수신 끊김", "航法ステータス受信途絶"),
    FEED_LOST_DURING_COUNTDOWN("Nav status lost during the hold countdown", "위치 유지 전환 대기 중 항법 상태 끊김", "ホールド切替待機中に航法ステータス途絶"),
    SOON("Switching to hold in {1} s", "{1}초 후 위치 유지로 전환", "{1}秒後にホールドへ切替"),
    SOON_NO_AID("No position aid, switching to hold in {1} s", "위치 보조 없음, {1}초 후 위치 유지로 전환", "位置補助なし、{1}秒後にホールドへ切替"),
    SWITCHED("Switched to hold", "위치 유지로 전환됨", "ホールドに切替済み"),
    CLEANING_PAUSED_SUFFIX(" (cleaning paused)", " (청소 일시정지)", "（清掃一時停止）");

    /** The text in "ko", "ja" or else English. */
    fun localize(language: String): String = when (language) {
        "ko" -> korean
        "ja" -> japanese
        else -> english
    }
}
