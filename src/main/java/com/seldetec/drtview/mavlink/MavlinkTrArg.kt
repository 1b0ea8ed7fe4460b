package com.seldetec.drtview.mavlink

/** Argument komunikatu — dosłowny tekst lub lokalizowany klucz z tekstem zapasowym. */
sealed interface MavlinkTrArg {
    data class Literal(val text: String) : MavlinkTrArg
    /**
     * A null key leaves only fallback to show.
     */
    data class Keyed(val key: MavlinkTrKey?, val fallback: String) : MavlinkTrArg
}
