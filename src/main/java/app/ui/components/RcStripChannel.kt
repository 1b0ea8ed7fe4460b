/*
 * One channel of the RC strip, made of its number, an optional value and its tags, with all three
 * used for comparing, hashing and printing.
 */
package app.ui.components

class RcStripChannel(
    @JvmField val channel: Int,
    @JvmField val value: Float?,
    @JvmField val tags: List<ChannelTag>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RcStripChannel) return false
        val that = other
        if (channel != that.channel) return false
        // A null value equals only another null value, and it hashes as 0 below.
        if (value != that.value) return false
        // List equality is used, so the same tags in another order make the channels unequal.
        if (tags != that.tags) return false
        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("RcStripChannel(channel=")
        append(channel)
        append(", value=")
        append(value)
        append(", tags=")
        append(tags)
        append(")")
    }
}
