package link

/** Why autoConnectMavlink does not start the link; NONE starts it. */
enum class SkipReason { NONE, USER_DISCONNECTED, NO_SELECTED_PROFILE }
