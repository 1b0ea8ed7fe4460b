/*
 * Dispatches a one-argument call on branch: 0 casts value to String and passes it with receiver
 * and argument to handleLine; any other branch casts value to Long and calls isAutoLatchedFor.
 */
package com.seldetec.drtview.data.parameter

import kotlin.jvm.internal.u_2

internal class ParamFunctionAdapter(private val branch: Int, private val receiver: Any, private val argument: Any) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (branch) {
        0 -> ParamsFileManagerReadParams2.handleLine(receiver as u_2, argument as ArrayList<*>, value as String)
        else -> { val self = receiver as ParameterMetadataResolver; val raw = value as Long; ParameterMetadataResolver.isAutoLatchedFor(self, argument, raw) }
    }
}
