/*
 * Serializes UdpSource by hand under the serial name "UdpTs" with three optional fields. Decoding
 * fills absent fields with defaults. Encoding omits a field equal to its default unless the format
 * asks for defaults.
 */
package app.video

import kotlinx.serialization.KSerializer
import qb.ba_2 as UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object UdpTsSerializer : KSerializer<UdpSource> {
    override val descriptor = buildClassSerialDescriptor("UdpTs") {
        element("name", String.serializer().descriptor, isOptional = true)
        element("address", String.serializer().descriptor, isOptional = true)
        element("port", Int.serializer().descriptor, isOptional = true)
    }
    override fun deserialize(decoder: Decoder) = decoder.decodeStructure(descriptor) {
        // Defaults for absent fields: input holding only an address yields name "UDP" and port
        // 5600.
        var name = "UDP"; var address = ""; var port = 5600
        // Reads element indices until DECODE_DONE; any index other than 0, 1 or 2 throws
        // UnknownFieldException.
        while (true) when (val index = decodeElementIndex(descriptor)) {
            DECODE_DONE -> break
            0 -> name = decodeStringElement(descriptor, 0)
            1 -> address = decodeStringElement(descriptor, 1)
            2 -> port = decodeIntElement(descriptor, 2)
            else -> throw UnknownFieldException(index)
        }
        UdpSource(name, address, port)
    }
    override fun serialize(encoder: Encoder, value: UdpSource) = encoder.encodeStructure(descriptor) {
        // value.protocol is written under the key "name", and deserialize passes it back as the
        // first constructor argument.
        if (shouldEncodeElementDefault(descriptor, 0) || value.protocol != "UDP") encodeStringElement(descriptor, 0, value.protocol)
        if (shouldEncodeElementDefault(descriptor, 1) || value.address != "") encodeStringElement(descriptor, 1, value.address)
        if (shouldEncodeElementDefault(descriptor, 2) || value.port != 5600) encodeIntElement(descriptor, 2, value.port)
    }
}
