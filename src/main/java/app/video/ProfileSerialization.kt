@file:JvmName("ProfileSerialization")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.video

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonBuilder

// The two bodies StreamTransport builds its Json and its profile serializer from at class load, moved aside from
// the R8 lambda groups app.settings2.TypedMapper (case 8) and app.vehicle2.ActionDispatcher (case 22), which now
// hand on to them.

/** The builder is changed in place. */
fun configureProfileJson(builder: JsonBuilder) {
    builder.classDiscriminator = "type"
    builder.ignoreUnknownKeys = true
    builder.encodeDefaults = true
}

/** The subclass and serializer arrays are matched by position, so their order must agree. */
fun profileSerializer(): KSerializer<StreamTransport> = SealedClassSerializer(
    "com.seldetec.drtview.video.VideoSourceProfile",
    StreamTransport::class,
    arrayOf(Rtsp::class, Siyi::class, UdpSource::class),
    arrayOf(Rtsp.serializer(), Siyi.serializer(), UdpSource.serializer()),
)
