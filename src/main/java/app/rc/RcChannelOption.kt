package app.rc

/** One channel-selector parameter (RC_MAP_* or *_CH) offered in the RC channel settings. */
data class RcChannelOption(
    val paramName: String,
    val label: String,
    val shortDescription: String,
    val maxChannel: Int,
    val group: RcFunctionGroup
)
