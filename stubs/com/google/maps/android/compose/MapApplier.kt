// Stand-in for maps-compose's MapApplier: the applier of a map's composition; its nodes (PolylineNode ...)
// are the shapes the nodes' factories added to the plain GoogleMap. Removing a node removes its shape.
package com.google.maps.android.compose

import com.google.android.gms.maps.GoogleMap

open class MapApplier(val map: GoogleMap?) {
    val nodes = ArrayList<Any>()

    fun insert(index: Int, node: Any) = nodes.add(index.coerceIn(0, nodes.size), node)

    fun remove(index: Int, count: Int) {
        repeat(count) {
            val node = nodes.removeAt(index)
            if (node is PolylineNode) node.polyline.remove()
        }
    }

    fun clear() {
        nodes.toList().forEach { if (it is PolylineNode) it.polyline.remove() }
        nodes.clear()
        map?.clear()
    }
}
