/*
 * Holds sixteen channel values plus an optional status, with equality and hashing based on the
 * array contents rather than the array's identity.
 */
package app.net

class SiyiRcChannelData(val channels: IntArray, val status: Int?) {
    init {
        require(channels.size == 16) { "channel count must be 16, was ${channels.size}" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SiyiRcChannelData) return false
        return status == other.status && channels.contentEquals(other.channels)
    }

    /**
     * A null status hashes the same as a zero status.
     */
    override fun hashCode(): Int = 31 * channels.contentHashCode() + (status ?: 0)
    override fun toString() = "SiyiRcChannelData(status=$status, channels=${channels.joinToString()})"
}
