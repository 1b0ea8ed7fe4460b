package app.channels

import app.rc.Px4RcChannel

/** The PX4 calibration of one RC channel, read from its RCn_MIN / RCn_TRIM / RCn_MAX / RCn_REV parameters. */
object ChannelLookup {

    /** Null when the channel is unknown or its calibration is missing or not usable (min < trim < max is not held). */
    @JvmStatic
    fun find(params: Map<*, *>, channel: Int?): Px4RcChannel? {
        if (channel == null) return null
        fun param(suffix: String): Float? = (params["RC${channel}_$suffix"] as? Number)?.toFloat()?.takeIf { it.isFinite() }
        val min = param("MIN") ?: return null
        val max = param("MAX") ?: return null
        val trim = param("TRIM") ?: ((min + max) / 2f)
        if (min >= max || trim < min || trim > max) return null
        // PX4 writes RCn_REV as -1 for a reversed channel and 1 otherwise.
        return Px4RcChannel(min, trim, max, (param("REV") ?: 1f) < 0f)
    }
}
