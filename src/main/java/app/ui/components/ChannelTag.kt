package app.ui.components

/** A name shown on an RC strip channel (the RC_MAP_* function mapped to it, e.g. "Roll"). */
typealias ChannelTag = String
