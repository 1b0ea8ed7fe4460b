package com.seldetec.drtview.mavlink

/**
 * Wynik tłumaczenia komunikatu MAVLink.
 */
sealed interface MavlinkTrResult {
    /** Surowy tekst bez klucza. */
    data class Raw(val text: String) : MavlinkTrResult

    /**
     * @param key        klucz tłumaczenia.
     * @param args       argumenty komunikatu (domyślnie puste).
     */
    data class Localized(val key: MavlinkTrKey, val args: List<MavlinkTrArg> = emptyList()) : MavlinkTrResult

    /**
     * Zlokalizowany prefiks [key] oraz pozostała część komunikatu [rest].
     */
    data class PrefixLocalized(val key: MavlinkTrKey, val rest: String) : MavlinkTrResult
}
