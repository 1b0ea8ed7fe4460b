package com.seldetec.drtview.mavlink

/**
 * Pure guard rules for Settings parameter sync.
 */
object VehicleSettingsParamGate {
    fun shouldStartLoad(
        isConnected: Boolean,
        isLoaded: Boolean,
        hasSession: Boolean,
        force: Boolean = false,
    ): Boolean {
        // Connection and session are required even when force is set.
        if (!isConnected || !hasSession) return false
        // Force only bypasses the already-loaded check.
        if (!force && isLoaded) return false
        return true
    }

    /**
     * Unlike isParamSetUsable, this does not require a fresh set.
     */
    fun canWriteVehicleConfig(isConnected: Boolean, isLoaded: Boolean): Boolean =
        isConnected && isLoaded

    /**
     * Returns null when a single parameter write is allowed, otherwise the
     * [SingleParamWriteDenial] reason.
     */
    fun denySingleParamWrite(
        isConnected: Boolean,
        isKnownParam: Boolean,
    ): SingleParamWriteDenial? {
        if (!isConnected) return SingleParamWriteDenial.NOT_CONNECTED
        // Connection is checked first, so an unknown param while disconnected reports
        // NOT_CONNECTED.
        if (!isKnownParam) return SingleParamWriteDenial.UNKNOWN_PARAM
        return null
    }

    /**
     * True only when connected, loaded and fresh.
     */
    fun isParamSetUsable(
        isConnected: Boolean,
        isLoaded: Boolean,
        isFresh: Boolean,
    ): Boolean = isConnected && isLoaded && isFresh

    /**
     * Which source parameter names are resolved from: the current list,
     * metadata, or none.
     */
    fun paramNameBasis(
        hasCurrentList: Boolean,
        hasMetadata: Boolean,
    ): ParamNameBasis = when {
        // When both are present, the current list wins over metadata.
        hasCurrentList -> ParamNameBasis.CURRENT_LIST
        hasMetadata -> ParamNameBasis.METADATA
        else -> ParamNameBasis.NONE
    }

    /**
     * Guard before applying a load result.
     */
    fun shouldApplyLoadResult(
        isConnected: Boolean,
        isCurrent: Boolean,
        isSameSession: Boolean,
    ): Boolean = isConnected && isCurrent && isSameSession

    /**
     * True when the session changed after a result was applied.
     */
    fun shouldDiscardAppliedResult(
        applied: VehicleSessionToken,
        current: VehicleSessionToken,
    ): Boolean = applied != current
}
