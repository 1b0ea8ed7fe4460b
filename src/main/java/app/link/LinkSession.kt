package app.link

import kotlinx.coroutines.channels.SendChannel

/**
 * An open link session as TelemetryPollTask.closeLink shuts it down: its [flags] (open, closing), its
 * [disconnect] and the [commands] channel that takes the CLOSE command.
 */
interface LinkSession {
    val flags: LinkFlags
    val commands: SendChannel<LinkCommand>
    suspend fun disconnect()
}

/** A session's state bits: `new_` = open, `for_` = closing (guarded by the object's lock). */
class LinkFlags {
    @JvmField var new_: Boolean = false
    @JvmField var for_: Boolean = false
}

/** Commands sent to a link session. */
enum class LinkCommand { CLOSE }
