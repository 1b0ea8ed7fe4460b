/*
 * Derives parameter names for one output from prefix and index, so prefix SERVO with index 3 gives
 * SERVO_MAX3.
 */
package app.servo

import app.search.StringUtils

/**
 * Имена параметров для конкретного выхода.
 */
data class OutputParams(val prefix: String, val index: Int) {
    fun pwmName(): String = StringUtils.stripPrefix(prefix, "PWM_") + " " + index
    fun maxName(): String = prefix + "_MAX" + index
    fun disableName(): String = prefix + "_DIS" + index
    fun minName(): String = prefix + "_MIN" + index
    fun failName(): String = prefix + "_FAIL" + index

    /**
     * Omits the index, so all outputs sharing a prefix share this name.
     */
    fun reverseName(): String = prefix + "_REV"

    fun functionName(): String = prefix + "_FUNC" + index
}
