/*
 * Abstract base whose two untyped slots, context and buffer, take different roles depending on the
 * constructor used. They can hold a two-int scratch array for storePair, a text value, a broadcast
 * receiver paired with a HostDelegate, or a Context paired with a FrameState wrapper cache.
 * registerReceiver always unregisters first, then asks the subclass for a filter, lazily creates a
 * MultiReceiver in context and registers it through the delegate's context. Subclasses supply the
 * filter, refresh, the count and the index lookups.
 */
package app.menu

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import app.playback.MultiReceiver
import collection.FrameState
import girl.HostDelegate
import menus.ExtendedMenuItem

abstract class MenuWrapperBase {

    // Shared slots; what they hold depends on which constructor was used.
    var context: Any? = null
    var buffer: Any? = null

    constructor() {
        buffer = IntArray(2)
    }

    constructor(context: Context) {
        this.context = context
    }

    constructor(buffer: HostDelegate) {
        this.buffer = buffer
    }

    /**
     * Fills and returns the shared buffer from the no-arg constructor, so each call overwrites the
     * last result; (3,5) gives [3,5], while (2,2) or (-1,4) give null.
     */
    fun storePair(first: Int, second: Int): IntArray? {
        if (first >= 0 && second >= 0 && first != second) {
            val pair = buffer as IntArray
            pair[0] = first
            pair[1] = second
            return pair
        }
        return null
    }

    fun getText(): String = context as String? ?: throw UninitializedPropertyAccessException("text")

    fun registerReceiver() {
        // Clearing any earlier registration first keeps at most one receiver registered.
        unregisterReceiver()
        val filter = createIntentFilter()
        // With no actions nothing is registered, and context stays null after the unregister
        // above.
        if (filter.countActions() == 0) {
            return
        }
        if (context == null) {
            context = MultiReceiver(6, this)
        }
        (buffer as HostDelegate).context.registerReceiver(context as MultiReceiver, filter)
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is ExtendedMenuItem) {
            val original = item
            // The cache is created lazily on the first ExtendedMenuItem.
            if (buffer == null) {
                buffer = FrameState(0)
            }
            // Keyed by the original item, so repeated calls return the same wrapper.
            var wrapper = (buffer as FrameState).get(original) as MenuItem?
            if (wrapper == null) {
                wrapper = FileFilter2(context as Context, original)
                (buffer as FrameState).put(original, wrapper)
            }
            return wrapper
        }
        return item
    }

    fun unregisterReceiver() {
        val receiver = context as MultiReceiver?
        if (receiver != null) {
            // A failure to unregister is swallowed, and context is still cleared.
            try {
                (buffer as HostDelegate).context.unregisterReceiver(receiver)
            } catch (error: IllegalArgumentException) {
                // Ignore
            }
            context = null
        }
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun refresh()

    abstract fun getCount(): Int

    abstract fun fetchIndexes(index: Int): IntArray

    abstract fun fetchAlternate(index: Int): IntArray
}
