/*
 * Pairs a numeric command order with its parameters, which are empty by default.
 */
package app.feed.sync

data class Command @JvmOverloads constructor(
    val order: Int,
    val parameter: List<Any> = emptyList()
)
