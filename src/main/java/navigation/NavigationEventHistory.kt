/*
 * Immutable list of entries together with the position of the current one. Construction rejects an
 * index outside the list and allows -1 only when the list is empty; the no-argument constructor
 * builds that empty state. Equality and hashing use both fields by value.
 */
package navigation

class NavigationEventHistory(
    val index: Int,
    val mergedHistory: List<Any?>
) {
    init {
        // Example: a list of three entries accepts indexes 0..2, while -1 with a non-empty list
        // throws IllegalArgumentException.
        require((mergedHistory.isEmpty() && index == -1) || index in mergedHistory.indices) {
            "Invalid 'NavigationEventHistory' state: " +
                    " 'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). " +
                    "Received: currentIndex = '$index', bounds = '${mergedHistory.indices}'."
        }
    }

    constructor() : this(index = -1, mergedHistory = emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != NavigationEventHistory::class.java) return false
        other as NavigationEventHistory
        if (index != other.index) return false
        return mergedHistory == other.mergedHistory
    }

    override fun hashCode(): Int = index * 31 + mergedHistory.hashCode()

    override fun toString(): String =
        "NavigationEventHistory(currentIndex=$index, mergedHistory=$mergedHistory)"
}
