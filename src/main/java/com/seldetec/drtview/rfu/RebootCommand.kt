/*
 * Reboot command for one target; encodeCommand merges its params into the JSON beside
 * command_type.
 */
package com.seldetec.drtview.rfu

data class RebootCommand(val target: String) : RfuProtocol() {
    override val commandType = "reboot"
    override val action: String? = "reboot"
    override val params = mapOf("action" to "reboot", "target" to target)

    override fun toString(): String = "Reboot(target=$target)"
}
