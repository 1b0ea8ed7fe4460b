package app.status

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Replies to sent feedback that the user has not opened yet; the home screen's feedback shortcut shows the count. */
object FeedbackInbox {
    private val replies = MutableStateFlow(0)
    val newReplyCount: StateFlow<Int> = replies
}
