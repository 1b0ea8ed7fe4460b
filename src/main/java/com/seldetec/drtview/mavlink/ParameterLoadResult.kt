package com.seldetec.drtview.mavlink

data class ParameterLoadResult(
    val parameters: List<MavParameter>,
    val totalExpected: Int,
    val resolvedAll: Boolean,
    val givenUp: Int,
) {
    /**
     * An empty parameter list never counts as complete, even when resolvedAll is true.
     */
    val complete: Boolean get() = resolvedAll && parameters.isNotEmpty()

    companion object {
        /** Builds a result from cached parameters; resolved only when there is data to use. */
        fun fromCache(parameters: List<MavParameter>): ParameterLoadResult =
            ParameterLoadResult(
                parameters = parameters,
                totalExpected = parameters.size,
                resolvedAll = parameters.isNotEmpty(),
                givenUp = 0,
            )
    }
}
