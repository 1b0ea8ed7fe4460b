/*
 * One versioned parameter set read from JSON: its description, its list of ParamItem entries and
 * an optional target.
 */
package com.seldetec.drtview.data.parameter

import com.google.gson.annotations.SerializedName

data class ParamVersionInfo(
    @SerializedName("version") val version: Float,
    @SerializedName("description") val description: String,
    @SerializedName("parameters") val parameters: List<ParamItem>,
    @SerializedName("target") val target: ParamTarget? = null,
)
