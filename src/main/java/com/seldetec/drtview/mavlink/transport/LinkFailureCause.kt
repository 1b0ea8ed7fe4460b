/*
 * Lists link failure causes and detects address-in-use error messages.
 */
package com.seldetec.drtview.mavlink.transport

enum class LinkFailureCause {
    SIYI_MK15_PORT_IN_USE;

    companion object {
        fun isAddressInUse(message: String?): Boolean {
            val m = message ?: return false
            // Null gives false; "EADDRINUSE" must match case exactly, while "in use" matches in
            // any case.
            return m.contains("EADDRINUSE", ignoreCase = false) ||
                m.contains("in use", ignoreCase = true)
        }
    }
}
