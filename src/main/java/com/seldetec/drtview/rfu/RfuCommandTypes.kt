package com.seldetec.drtview.rfu

/** Command types the companion accepts. */
object RfuCommandTypes {
    @JvmField val ALL = setOf("reboot", "update_cmd", "wifi_set")
}
