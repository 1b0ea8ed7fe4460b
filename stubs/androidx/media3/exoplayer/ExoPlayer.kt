// Stand-in for media3's ExoPlayer (interface and Builder). The one player implementation is e5.c0_2; the
// R8 builder name e5.h_2 is a Builder (see README).
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

interface ExoPlayer : x4.i0_2 {
    fun setMediaSource(mediaSource: MediaSource)

    fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener)

    fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener)

    open class Builder @JvmOverloads constructor(val context: Context, val renderersFactory: e5.a_2 = e5.a_2(context)) {
        var loadControl: DefaultLoadControl = DefaultLoadControl.Builder().build()
            private set

        fun setLoadControl(loadControl: DefaultLoadControl) = apply { this.loadControl = loadControl }

        open fun build(): ExoPlayer = e5.c0_2(this)
    }
}
