package app.telemetry2

/**
 * Why the nav-hold monitor warns: [template] is the notice as the vehicle's event gives it (English, "{1}"
 * standing for the seconds left, which NavHoldNotice.render fills in) and [translationKo] its Korean text;
 * PxEventTranslationsKo takes both as one row of its event translations.
 */
enum class HoldCause(val template: String, val translationKo: String) {
    NORMAL("Position hold normal", "위치 유지 정상"),
    VERIFYING("Checking position sources", "위치 소스 확인 중"),
    RECOVERING("Position sources recovering", "위치 소스 복구 중"),
    GNSS_BAD("GPS unreliable", "GPS 신뢰도 낮음"),
    GNSS_BAD_HOLDING_ON_SLAM("GPS unreliable, holding on SLAM", "GPS 불량, SLAM으로 위치 유지"),
    GNSS_BAD_SLAM_UNVERIFIED("GPS unreliable, SLAM not verified yet", "GPS 불량, SLAM 확인 전"),
    GNSS_QUALITY_LOW("GPS quality low", "GPS 품질 낮음"),
    SLAM_BAD("SLAM unreliable", "SLAM 신뢰도 낮음"),
    SLAM_BAD_HOLDING_ON_GNSS("SLAM unreliable, holding on GPS", "SLAM 불량, GPS로 위치 유지"),
    BOTH_BAD("GPS and SLAM both unreliable", "GPS와 SLAM 모두 불량"),
    NO_AID("No position aid", "위치 보조 없음"),
    POS_NOT_FUSED("Position not fused", "위치 미융합"),
    CAUSE_UNKNOWN("Position sources disagree, cause unknown", "위치 소스 불일치, 원인 불명"),
    CAUSE_UNKNOWN_HEADING_UNCONFIRMED("Heading not confirmed", "방위 미확인"),
    CAUSE_UNKNOWN_SLAM_UNVERIFIED("Position sources disagree, SLAM not verified yet", "위치 소스 불일치, SLAM 확인 전"),
    MONITOR_LOST("Position monitor not responding", "위치 감시 응답 없음"),
    FEED_LOST("Nav status lost", "항법 상태 수신 끊김"),
    FEED_LOST_DURING_COUNTDOWN("Nav status lost during the hold countdown", "위치 유지 전환 대기 중 항법 상태 끊김"),
    SOON("Switching to hold in {1} s", "{1}초 후 위치 유지로 전환"),
    SOON_NO_AID("No position aid, switching to hold in {1} s", "위치 보조 없음, {1}초 후 위치 유지로 전환"),
    SWITCHED("Switched to hold", "위치 유지로 전환됨"),
    CLEANING_PAUSED_SUFFIX(" (cleaning paused)", " (청소 일시정지)");

    /** The Korean text for "ko", else the template. */
    fun localize(language: String): String = if (language == "ko") translationKo else template
}
