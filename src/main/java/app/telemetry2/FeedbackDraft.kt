package app.telemetry2

/**
 * 피드백 입력 초안.
 *
 * @property kind 피드백 종류.
 * @property title 제목.
 * @property description 설명.
 * @property situation 상황 정보.
 * @property frequency 발생 빈도.
 * @property includeScreen 화면 포함 여부.
 * @property includeAppLog 앱 로그 동봉 여부.
 */
internal data class FeedbackDraft(
    val kind: FeedbackType,
    val title: String,
    val description: String,
    val situation: FeedbackSituation?,
    val frequency: reports.Frequency?,
    val includeScreen: Boolean,
    val includeAppLog: Boolean,
)
