// Stand-in for Google Maps' PolylineOptions: what a line is to be when added to the plain map. Caps, style
// spans and pattern items are kept as given (their classes are the app's map model's).
package com.google.android.gms.maps.model

class PolylineOptions() {
    val points = ArrayList<LatLng>()
    val holes = ArrayList<Any?>()
    val spans = ArrayList<Any>()
    var width = 10f
    var color = -0x1000000
    var fillColor = 0
    var zIndex = 0f
    var visible = true
    var geodesic = false
    var clickable = false
    var jointType = 0
    var startCap: Any? = null
    var endCap: Any? = null

    /** The parcel creator's form: every field in order. */
    constructor(
        points: List<LatLng>?, holes: List<*>?, width: Float, color: Int, fillColor: Int, zIndex: Float,
        visible: Boolean, geodesic: Boolean, clickable: Boolean, jointType: Int, spans: List<*>?,
    ) : this() {
        points?.let(this.points::addAll)
        holes?.let(this.holes::addAll)
        spans?.filterNotNull()?.let(this.spans::addAll)
        this.width = width
        this.color = color
        this.fillColor = fillColor
        this.zIndex = zIndex
        this.visible = visible
        this.geodesic = geodesic
        this.clickable = clickable
        this.jointType = jointType
    }

    fun addAll(points: Iterable<LatLng>) = apply { this.points.addAll(points) }

    fun addAllSpans(spans: Iterable<Any>) = apply { this.spans.addAll(spans) }

    fun color(color: Int) = apply { this.color = color }

    fun width(width: Float) = apply { this.width = width }

    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }

    fun visible(visible: Boolean) = apply { this.visible = visible }

    fun startCap(cap: Any) = apply { startCap = cap }

    fun endCap(cap: Any) = apply { endCap = cap }
}
