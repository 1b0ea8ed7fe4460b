// Stand-in for Google Maps' Polyline: a line on the plain map, holding what the app sets on it.
package com.google.android.gms.maps.model

class Polyline(options: PolylineOptions, private val owner: com.google.android.gms.maps.GoogleMap) {
    var points: List<LatLng> = options.points.toList()
    var spans: List<Any> = options.spans.toList()
    var isClickable = options.clickable
    var color = options.color
    var startCap: Any? = options.startCap
    var endCap: Any? = options.endCap
    var isGeodesic = options.geodesic
    var jointType = options.jointType
    var pattern: List<Any>? = null
    var tag: Any? = null
    var isVisible = options.visible
    var width = options.width
    var zIndex = options.zIndex

    fun remove() {
        owner.remove(this)
    }
}
