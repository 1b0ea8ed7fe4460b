package app.video

/**
 * Where the capture renderer finds the recording sink on every sample (StreamController hands it to
 * VideoRendererFactory): the StreamController kind (18 and above) of the R8-merged app.map.ActionDispatcher2
 * (moved here; that kind hands on to this class).
 */
class RecorderProvider(val controller: StreamController) : () -> Any? {
    override fun invoke(): Any? = controller.recordingHandler
}
