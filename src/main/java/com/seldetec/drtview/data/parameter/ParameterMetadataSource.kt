package com.seldetec.drtview.data.parameter

/**
 * Provenance of the metadata snapshot for the connected session.
 */
data class ParameterMetadataSource(
    val origin: ParameterMetadataOrigin,
    /** Vehicle General CRC (null for Builtin). */
    val generalCrc: Long? = null,
    /** Identity token for the controller/session that resolved this metadata. */
    val session: Any? = null,
) {
    /**
     * Any origin other than BUILTIN counts as from the vehicle.
     */
    val fromVehicle: Boolean get() = origin != ParameterMetadataOrigin.BUILTIN

    companion object {
        /**
         * This is a shared default with no CRC and no session.
         */
        val BUILTIN = ParameterMetadataSource(origin = ParameterMetadataOrigin.BUILTIN)
    }
}
