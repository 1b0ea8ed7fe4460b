package video

import app.video.StreamController

/** MainActivity's network video player: the StreamController the screens read, released as MainActivity says. */
class AddressVideoPlayer : StreamController() {
    fun release() = reset()
}
