// Stand-in for maps-compose's PolylineNode: a polyline of the map composition and its click handler.
package com.google.maps.android.compose

import com.google.android.gms.maps.model.Polyline

class PolylineNode(val polyline: Polyline, var onPolylineClick: (Polyline) -> Unit)
