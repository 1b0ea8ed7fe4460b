package app.telemetry2

/**
 * 음성 안내 요청.
 *
 * @property text 말할 문구.
 * @property seconds 초 값, 없으면 null.
 * @property cleaning 정리 중인지 여부.
 */
internal data class Speak(
    val text: VoicePrompt,
    val seconds: Int?,
    val cleaning: Boolean,
) : VoiceAction
