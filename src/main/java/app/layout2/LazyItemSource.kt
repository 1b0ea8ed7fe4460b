/*
 * Serves a lazy layout from an item collection. Count, content types and item content come from
 * the collection, while keys come first from a separate key holder. Each item is wrapped in a
 * pinnable item tied to the scroll state's interaction source.
 */
package app.layout2

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable
import app.widget.ValueHolder

class LazyItemSource(
    val scrollState: LazyListState,
    val itemCollection: ViewUtils,
    val itemRenderer: RenderScope,
    val keyProvider: ValueHolder
) : LazyLayoutItemProvider {

    override fun getIndex(key: Any): Int {
        return keyProvider.indexOf(key)
    }

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, scrollState.interactionSource) {
            itemCollection.ItemContent(itemRenderer, index)
        }
    }

    /**
     * Equality and hashCode depend only on itemCollection, so two providers over the same
     * collection compare equal even with different scroll state, renderer or key holder.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemSource) return false
        return itemCollection == other.itemCollection
    }

    // Keys from the key map take precedence over the collection's own keys.
    override fun getKey(index: Int): Any {
        val value = keyProvider.get(index)
        // If the key holder returns null for index 3, the collection's own key for index 3 is
        // used.
        return if (value != null) value else itemCollection.getKey(index)
    }

    override val itemCount: Int
        get() = itemCollection.getModel().size

    override fun getContentType(index: Int): Any? {
        return itemCollection.getContentType(index)
    }

    override fun hashCode(): Int {
        return itemCollection.hashCode()
    }

}
