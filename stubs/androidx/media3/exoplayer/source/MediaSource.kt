// Stand-in for media3's MediaSource: what the player is to play (the media item, and for RTSP the socket
// factory and transport options).
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem

open class MediaSource(val mediaItem: MediaItem)
