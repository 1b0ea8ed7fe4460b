// Stand-in for MapCompose's path data (invented name geometry.LineGeometry): the points of a path in map
// world coordinates.
package geometry

class LineGeometry(val xs: DoubleArray, val ys: DoubleArray) {
    val size: Int get() = xs.size
}
