// Stand-in for androidx.compose.ui.hapticfeedback (source-level names): nothing vibrates here.
package androidx.compose.ui.hapticfeedback

interface HapticFeedback {
    fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType)
}

enum class HapticFeedbackType { LongPress, TextHandleMove, Confirm, Reject, ContextClick, VirtualKey }
