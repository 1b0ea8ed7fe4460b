/*
 * Holds a region string as a value: equal regions give equal objects and matching hash codes.
 */
package app.qualifier

class RegionQualifier(val region: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass and this class never compare
        // equal.
        if (other == null || javaClass != other.javaClass) return false
        other as RegionQualifier
        return region == other.region
    }

    override fun hashCode(): Int = region.hashCode()

    override fun toString(): String = "RegionQualifier(region='$region')"
}
