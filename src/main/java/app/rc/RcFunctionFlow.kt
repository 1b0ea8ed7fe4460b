/*
 * A data class holding string owners, duplicate channels and remaining channel numbers.
 */
package app.rc

data class RcFunctionFlow(
    val numericOwners: LinkedHashMap<String, String>,
    val duplicateChannels: Set<String>,
    val remainingChannels: ArrayList<Int>
)
