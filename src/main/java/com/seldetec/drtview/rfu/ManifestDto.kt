/*
 * Gson target for the raw firmware manifest JSON; every field defaults to null so missing keys
 * survive decoding and parseManifest decides what to reject.
 */
package com.seldetec.drtview.rfu

import com.google.gson.annotations.SerializedName

internal data class ManifestDto(
    @SerializedName("version") val version: String? = null,
    @SerializedName("git_sha7") val gitSha7: String? = null,
    @SerializedName("sha256") val sha256: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("notes") val notes: String? = null,
)
