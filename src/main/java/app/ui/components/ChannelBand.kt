/*
 * Value holder for a labelled band between start and end, identified by id, with equality, hashing
 * and text written by hand.
 */
package app.ui.components

class ChannelBand(
    val start: Float,
    val end: Float,
    val id: Int,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelBand) return false
        if (id != other.id) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
        // Float hashCode used below.
        if (start.compareTo(other.start) != 0) return false
        if (end.compareTo(other.end) != 0) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String = "ChannelBand(id=" + id + ", start=" + start + ", end=" + end + ", label=" + label + ")"
}
