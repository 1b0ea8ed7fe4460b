/*
 * Start-update command that carries a target version string.
 */
package com.seldetec.drtview.rfu

data class UpdateStartCommand(
    val targetVersion: String
) : RfuProtocol() {
    override val commandType = "update_cmd"
    override val action: String? = "start"
    /**
     * encodeCommand writes these as the sorted JSON keys action and target_version.
     */
    override val params = mapOf("action" to "start", "target_version" to targetVersion)

    override fun toString(): String = "UpdateStart(targetVersion=$targetVersion)"
}
