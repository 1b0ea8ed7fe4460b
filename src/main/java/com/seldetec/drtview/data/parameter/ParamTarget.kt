/*
 * Optional JSON target block; mode and models are null when the JSON omits them.
 */
package com.seldetec.drtview.data.parameter

import com.google.gson.annotations.SerializedName

data class ParamTarget(
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("models") val models: List<String>? = null,
)
