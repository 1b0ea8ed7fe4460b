// Stand-in for the Compose runtime's read-only Snapshot. The stand-in runtime keeps one global copy of every state,
// so a snapshot reads the current values: enter runs the block at once.
package androidx.compose.runtime.snapshots

class Snapshot private constructor() {
    fun <T> enter(block: () -> T): T = block()

    fun dispose() {}

    companion object {
        fun takeSnapshot(): Snapshot = Snapshot()
    }
}
