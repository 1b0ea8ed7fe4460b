package app.codec

import app.net.SiyiFrame
import app.util.parsePacket

/** MultiCollector's name for the SIYI frame decoder (parsePacket). */
object FrameDecoder {
    @JvmStatic
    fun decode(offset: Int, length: Int, bytes: ByteArray): SiyiFrame? = parsePacket(offset, length, bytes)
}
