package com.seldetec.drtview.data.actuator

/**
 * One choice in the target group picker: an output prefix together with the
 * number of channels it has. A prefix with fewer channels than required is
 * listed but not selectable.
 */
data class OutputGroupOption(
    val prefix: String,
    val channelCount: Int,
    /** Channels required below [prefix] for this option to be selectable. */
    val requiredChannels: Int,
    /** Whether the group carries motors. */
    val carriesMotors: Boolean,
) {
    /**
     * Equal counts are enough; a requiredChannels of zero or less makes every option selectable.
     */
    val selectable: Boolean get() = channelCount >= requiredChannels
}
