package callbacks

/**
 * The app's R8 group of frame callbacks handed to withFrameNanos, told apart by kind. Kind 17 is
 * RfuSuspendTask.runFlowLoop's: the loop only waits for the next frame, so it answers that frame's time.
 */
class FlowScope(private val kind: Int) : (Long) -> Long {
    override fun invoke(frameTimeNanos: Long): Long = when (kind) {
        17 -> frameTimeNanos
        else -> throw IllegalArgumentException("no frame callback of kind $kind")
    }
}
