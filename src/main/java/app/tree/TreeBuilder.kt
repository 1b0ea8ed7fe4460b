/*
 * Keeps one state object whose type is set by the constructor, and each method casts it back to
 * the type it needs. That type is a list of PathEntry records for addEntry and the path methods,
 * an IntKeyMap cache for cachedList, or a Frame. collectPath walks a SourceGroup tree depth-first
 * looking for a given marker. On success it appends one entry per enclosing group on the way back
 * up, so the list ends up innermost-first. cachedList measures a source's items once per index and
 * reuses that result.
 */
package app.tree

import app.collection.IntKeyMap
import app.collection.IntKeyMaps
import app.compose2.Sentinels
import app.compose2.SourceGroup
import app.compose2.SourceMarker
import app.errors.CoroutineErrors
import app.frame.Frame
import app.lists.FileSource
import app.measure.MeasureTarget
import app.tooling.PathEntry

abstract class TreeBuilder {
    /**
     * Never reassigned. Its runtime type decides which methods can run without a
     * ClassCastException.
     */
    @JvmField
    val state: Any

    /**
     * Kind 2 gives the map cache used by cachedList; any other kind gives the entry list.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> {
                // Touches the shared empty map before creating the cache.
                IntKeyMaps.EMPTY
                this.state = IntKeyMap()
            }
            else -> this.state = ArrayList<Any?>()
        }
    }

    constructor(frame: Frame) {
        this.state = frame
    }

    /**
     * An entry is recorded only when value equals Sentinels.EMPTY; extra is not used here.
     */
    open fun recordIfEmpty(index: Int, value: Any?, group: SourceGroup, extra: Any?) {
        if (value != Sentinels.EMPTY) {
            return
        }
        addEntry(index, group, null)
    }

    /**
     * This version stores only index; group and object are dropped.
     */
    open fun addEntry(index: Int, group: SourceGroup, `object`: Any?) {
        val data = PathEntry(index, null, null)
        (this.state as ArrayList<Any?>).add(data)
    }

    open fun collectPath(index: Int, sourceItems: SourceGroup, `object`: Any?): Boolean {
        // A group with no children counts as a match and is recorded with the caller's index.
        val sourceInfo = sourceItems.children
        if (sourceInfo == null) {
            addEntry(index, sourceItems, null)
            return true
        }
        var i = 0
        val size2 = sourceInfo.size
        while (i < size2) {
            val item = sourceInfo.get(i)
            if (item is SourceMarker) {
                // Markers are matched by equality, and the first match ends the search.
                if (item == `object`) {
                    addEntry(0, sourceItems, item)
                    return true
                }
            } else if (item is SourceGroup) {
                // The enclosing group's entry is added after the nested call succeeds, with index
                // 0, so the deepest match is appended first.
                if (collectPath(index, item, `object`)) {
                    addEntry(0, sourceItems, item)
                    return true
                }
            } else {
                // Any child that is neither a marker nor a group stops the whole search with
                // false.
                CoroutineErrors.reportUnexpected(item, "Unexpected child source info ")
                return false
            }
            i++
        }
        return false
    }

    /**
     * The cache is keyed by index alone. After a call with index 4 and z 10, a later call with
     * index 4 and z 20 returns the list measured with 10.
     */
    open fun cachedList(fileSource: FileSource, index: Int, z: Long): List<Any?> {
        val map = this.state as IntKeyMap
        val itemList = map.get(index) as List<Any?>?
        if (itemList != null) {
            return itemList
        }
        val itemList2 = fileSource.itemsAt(index)
        val size2 = itemList2.size
        val list = ArrayList<Any?>(size2)
        var i = 0
        while (i < size2) {
            list.add((itemList2.get(i) as MeasureTarget).measureWith(z))
            i++
        }
        // The result is stored only after every item has been measured, so a measurement that
        // throws leaves no entry for that index.
        map.set(index, list)
        return list
    }

}
