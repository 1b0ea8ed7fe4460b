/*
 * Result of a parameter write: either the vehicle's echoed value or its error message.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_param_error
import com.IxbeNex.common.msg_param_value

sealed interface ParamWriteOutcome {
    data class Ack(val value: msg_param_value) : ParamWriteOutcome
    data class Rejected(val error: msg_param_error) : ParamWriteOutcome
}
