package com.seldetec.drtview.mavlink.link.replay

import com.IxbeNex.minimal.msg_heartbeat
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol
import java.io.DataOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** LinkManager and MavlinkProtocol started on a new IO scope, as the service starts them; the scope. */
internal fun startLinkLayer(): CoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    LinkManager.init(scope)
    MavlinkProtocol.init(scope)
    return scope
}

/** A tlog in the recorder's format (8-byte big-endian µs stamp + frame): one vehicle heartbeat per i of [frames], stamped i x [stepUs], sequence i. */
internal fun heartbeatTlog(prefix: String, frames: Iterable<Int>, stepUs: Long): File {
    val tlog = File.createTempFile(prefix, ".tlog")
    DataOutputStream(tlog.outputStream()).use { out ->
        for (i in frames) {
            out.writeLong(1_700_000_000_000_000L + i * stepUs)
            val packet = msg_heartbeat().apply { isMavlink2 = true }.pack()
            packet.sysid = 1
            packet.compid = 1
            packet.seq = i % 256
            out.write(packet.encodePacket())
        }
    }
    return tlog
}
