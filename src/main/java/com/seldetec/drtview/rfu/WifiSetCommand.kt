/*
 * Wi-Fi settings command that holds ssid and psk; its action stays null.
 */
package com.seldetec.drtview.rfu

data class WifiSetCommand(val ssid: String, val psk: String) : RfuProtocol() {
    override val commandType = "wifi_set"
    override val action: String? = null
    override val params = mapOf("ssid" to ssid, "psk" to psk)

    /**
     * Shows *** in place of the psk value.
     */
    override fun toString(): String = "WifiSet(ssid=$ssid, psk=***)"
}
