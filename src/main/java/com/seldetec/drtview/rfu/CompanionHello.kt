/*
 * Immutable hello data from a companion: updater version, state, Wi-Fi status, key, counter,
 * nonce, challenge result and capabilities.
 */
package com.seldetec.drtview.rfu

data class CompanionHello(
    val updaterVer: String,
    val state: String,
    val wifiOnline: Boolean,
    val wifiSsid: String?,
    val pubkeyB64: String?,
    val pubkeyFp: String?,
    val counterHw: Long,
    val bootNonce: String?,
    val challengeEcho: String?,
    val challengeTrusted: Boolean,
    val caps: List<*>,
)
