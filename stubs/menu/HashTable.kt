// Stand-in for Compose foundation's text context-menu session (invented name menu.HashTable): the menu's
// owner closes it; app.state2.EventChannelInput implements it.
package menu

interface HashTable {
    fun close()
}
