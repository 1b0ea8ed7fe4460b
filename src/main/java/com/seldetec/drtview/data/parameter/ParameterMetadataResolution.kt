package com.seldetec.drtview.data.parameter

/**
 * Side-effect-free result of resolving metadata for one session. The
 * [ParameterMetadataResolver] applies it to the [ParameterMetadataStore].
 */
sealed interface ParameterMetadataResolution {
    /** A complete metadata set was resolved and should be applied. */
    data class Resolved(
        val metadata: Map<String, ParameterMetaData>,
        val origin: ParameterMetadataOrigin,
        val generalCrc: Long,
    ) : ParameterMetadataResolution

    /** The metadata already matches the vehicle by General CRC; just confirm it. */
    data class Unchanged(val generalCrc: Long) : ParameterMetadataResolution

    /** The vehicle reports metadata but it could not be received or decoded. */
    data class Unavailable(
        val generalCrc: Long,
        val latchAuto: Boolean = false,
    ) : ParameterMetadataResolution

    /** Resolution failed. */
    data object Failed : ParameterMetadataResolution
}
