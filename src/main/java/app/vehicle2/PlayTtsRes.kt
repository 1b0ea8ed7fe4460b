package app.vehicle2

/** Speak a string resource formatted with [args]. */
data class PlayTtsRes(val resId: Int, val args: List<Any>) : NoticeMessage()
