package app.vehicle2

/** Speak an already formatted message. */
data class PlayTts(val message: String) : NoticeMessage()
