package app.video

/**
 * Whether video counts as connected for recording (MainActivityInitializer step 2 hands it, as a derived
 * state, to RecordingHandler.init): kind 12 of the R8-merged app.home.ActionDispatcher (moved here; that kind
 * hands on to this class). target is the video-shown flag, argument the controller's stream state (its health).
 */
class VideoConnectedCheck(val target: Any?, val argument: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val forced = target as w0.s2_2<Boolean>
        val statusState = argument as w0.s2_2<AndroidVideoHealth>
        // The forced flag overrides the status. Otherwise the status must be valid and
        // either live or stale.
        return if (forced.value) {
            true
        } else {
            val status = statusState.value
            status.hasUsableFrame &&
                (status.phase == ConnectionState.LIVE || status.phase == ConnectionState.STALE)
        }
    }
}
