/*
 * Holds eight ShapeKey values, one per size step, each taken from ShapeDefaults when not passed.
 * It is compared, hashed and printed by value: equals, hashCode and toString each read all eight
 * keys, so two instances built with the same keys act as one in sets and maps.
 */
package app.motor

import cornersize.ShapeKey

/**
 * Set of shapes, each defaulting to the matching ShapeDefaults value.
 */
class Shapes(
    val extraSmall: ShapeKey = ShapeDefaults.ExtraSmall,
    val small: ShapeKey = ShapeDefaults.Small,
    val medium: ShapeKey = ShapeDefaults.Medium,
    val large: ShapeKey = ShapeDefaults.Large,
    val largeIncreased: ShapeKey = ShapeDefaults.LargeIncreased,
    val extraLarge: ShapeKey = ShapeDefaults.ExtraLarge,
    val extraLargeIncreased: ShapeKey = ShapeDefaults.ExtraLargeIncreased,
    val extraExtraLarge: ShapeKey = ShapeDefaults.ExtraExtraLarge
) {
    /**
     * Equal only if every one of the eight keys matches its counterpart; the identity check is a
     * shortcut, and null or any non-Shapes value gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extraLargeIncreased != other.extraLargeIncreased) return false
        if (extraExtraLarge != other.extraExtraLarge) return false
        return true
    }

    /**
     * Folds the eight key hashes as result = 31 * result + next, starting from extraSmall; with
     * only two hashes 1 and 2 this would give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + largeIncreased.hashCode()
        result = 31 * result + extraLargeIncreased.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium +
            ", large=" + large + ", largeIncreased=" + largeIncreased + ", extraLarge=" + extraLarge +
            ", extralargeIncreased=" + extraLargeIncreased + ", extraExtraLarge=" + extraExtraLarge + ")"
    }
}
