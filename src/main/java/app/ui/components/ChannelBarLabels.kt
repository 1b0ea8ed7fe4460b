package app.ui.components

/**
 * Display strings for a channel bar, including separate on and off labels.
 */
data class ChannelBarLabels(
    val description: String,
    val unavailable: String,
    val on: String,
    val off: String,
) {
    companion object {
        /** copy with R8's default mask (bit 0 description ... bit 3 off); the unavailable text is always kept. */
        @JvmStatic
        fun copy(labels: ChannelBarLabels, description: String?, on: String?, off: String?, mask: Int): ChannelBarLabels =
            ChannelBarLabels(
                if (mask and 1 != 0) labels.description else description!!,
                labels.unavailable,
                if (mask and 4 != 0) labels.on else on!!,
                if (mask and 8 != 0) labels.off else off!!,
            )
    }
}
