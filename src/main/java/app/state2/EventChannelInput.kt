/*
 * Turns close() into a non-suspending Unit signal on its own channel.
 */
package app.state2

import kotlinx.coroutines.channels.Channel
import menu.HashTable

class EventChannelInput : HashTable {
    val eventChannel = Channel<Unit>()
    override fun close() {
        eventChannel.trySend(Unit)
    }
}
