package app.feed.sync

import java.net.Socket

/** A TCP connection to the pod; writers that share the socket hold [lock] for a whole frame. */
class PodConnection(@JvmField val socket: Socket) {
    @JvmField val lock = Any()
}
