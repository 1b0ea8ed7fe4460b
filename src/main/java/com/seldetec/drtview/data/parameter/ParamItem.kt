/*
 * One parameter entry, with name, value and type, read from JSON through Gson.
 */
package com.seldetec.drtview.data.parameter

import com.google.gson.annotations.SerializedName

data class ParamItem(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: Float,
    @SerializedName("type") val type: Int
)
