package app.video

import kotlinx.serialization.Required

/**
 * Decoding fails if version is absent, despite its default.
 */
@kotlinx.serialization.Serializable
data class Envelope(@Required val version: Int = 1, val sources: List<StreamTransport>)
