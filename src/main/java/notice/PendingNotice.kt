package notice

/** A notice queued for the home screen while it is visible. */
data class PendingNotice(val message: String, val kind: NoticeKind)
