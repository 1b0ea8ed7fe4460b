package app.rc

/** The RC aux channel (1..6) that DRT_TRTL_AUX names, and the RC input mapped to it (null if none or out of 1..18). */
data class ThrottleAuxMapping(val auxIndex: Int, val mappedChannel: Int?)
