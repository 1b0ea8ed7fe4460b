package app.video

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Required

/**
 * Decoding fails if version is absent, despite its default.
 */
@kotlinx.serialization.Serializable
data class Envelope(@Required val version: Int = 1, val sources: List<@kotlinx.serialization.Serializable(with = StreamTransportSerializer::class) StreamTransport>)

/**
 * The serializer of a profile list element: the sealed-class serializer that StreamTransport builds once
 * (StreamTransport.Companion, a ProtocolSerializerAccessor). Envelope names it, StreamTransport being a Java class.
 */
@Suppress("UNCHECKED_CAST")
object StreamTransportSerializer : KSerializer<StreamTransport> by (StreamTransport.Companion.serializer() as KSerializer<StreamTransport>)
