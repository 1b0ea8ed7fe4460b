package app.link

import com.seldetec.drtview.mavlink.transport.ConnectionConfig

/**
 * MavlinkService's start attempts: counter is the generation of the latest accepted start, and
 * activeConfig the config it is connecting or connected with (null once a start failed).
 */
class Progress(@JvmField var counter: Long, @JvmField var activeConfig: ConnectionConfig? = null)
