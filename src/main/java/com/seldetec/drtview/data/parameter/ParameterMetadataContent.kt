package com.seldetec.drtview.data.parameter

/**
 * Each showing call, asBuiltin included, bumps version by one and derives metadata from raw
 * through translation; builtin and builtinGroups pass through unchanged. The constructor does not
 * translate, so raw defaults to metadata as given.
 */
data class ParameterMetadataContent(
    val version: Long,
    val source: ParameterMetadataSource,
    val status: ParameterMetadataStatus,
    val session: Any?,
    val metadata: Map<String, ParameterMetaData>,
    val groups: List<String>,
    /**
     * The bundled schema, shown again by [asBuiltin].
     */
    internal val builtin: Map<String, ParameterMetaData>,
    internal val builtinGroups: List<String>,
    /**
     * The untranslated metadata currently shown.
     */
    internal val raw: Map<String, ParameterMetaData> = metadata,
    /**
     * The active translation, applied to [raw] to produce [metadata].
     */
    internal val translation: ParameterTranslation? = null,
) {
    /**
     * Falls back to [builtin] with idle status and no session.
     */
    internal fun asBuiltin() = copy(
        source = ParameterMetadataSource.BUILTIN,
        status = ParameterMetadataStatus.IDLE,
        session = null,
    ).showing(builtin, builtinGroups)

    /**
     * Show a different schema, keeping [builtin] and the active translation.
     */
    internal fun showing(map: Map<String, ParameterMetaData>, list: List<String>) = copy(
        version = version + 1,
        metadata = translation?.apply(map) ?: map,
        groups = list,
        raw = map,
    )
}
