/*
 * Maps the manifest's snake_case JSON keys onto Kotlin fields for Gson. The localized descriptions
 * are optional and fall back to description.
 */
package com.seldetec.drtview.data

import com.google.gson.annotations.SerializedName

data class AppVersionInfo(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("description") val description: String,
    @SerializedName("description_en") val descriptionEn: String? = null,
    @SerializedName("description_ja") val descriptionJa: String? = null,
    @SerializedName("url") val url: String,
    @SerializedName("sha256") val sha256: String? = null,
)
