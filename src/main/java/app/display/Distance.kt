package app.display

// Equirectangular approximation in metres (StatusRowsKt.distanceMeters hands on to this).
fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    // One degree of latitude is taken as 110574 m, and one of longitude as 111320 m scaled by
    // the cosine of the mean latitude. For example, 0.001° north is about 110.6 m, and 0.001°
    // east at 60° is about 55.7 m.
    val north = (lat2 - lat1) * 110574.0
    val east = (lon2 - lon1) * (Math.cos(Math.toRadians((lat1 + lat2) / 2)) * 111320.0)
    return Math.sqrt((north * north) + (east * east))
}
