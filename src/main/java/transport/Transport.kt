package transport

import com.seldetec.drtview.rfu.AckKey
import com.seldetec.drtview.rfu.Fragment

/** TUNNEL frame sender: writes each frame out and keeps it until its ack arrives. */
class Transport(private val out: (ByteArray) -> Unit) {
    /** The last ack or nack seen for the message being sent; cleared on each send. */
    @JvmField var extra: Any? = null
    @JvmField val inFlight = LinkedHashMap<AckKey, Fragment>()

    fun sendFrame(now: Long, key: AckKey, frame: ByteArray) {
        val pending = inFlight[key]
        if (pending != null) { pending.attempts++; pending.seq = now } else inFlight[key] = Fragment(now, key, frame)
        out(frame)
    }

    fun acked(key: AckKey): Boolean = inFlight.remove(key) != null
}
