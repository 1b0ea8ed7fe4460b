package app.vehicle2

/** A spoken string resource: the notice PlayTtsRes under the name its other callers use. */
typealias TtsResource = PlayTtsRes

/** A spoken text: PlayTts under the name its other callers use. */
typealias TtsMessage = PlayTts
