// media3's VideoFrameMetadataListener under its real name: an alias of the R8 name s5.s_2 (see README).
package androidx.media3.exoplayer.video

typealias VideoFrameMetadataListener = s5.s_2
