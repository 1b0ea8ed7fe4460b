package com.seldetec.drtview.mavlink

/** Nav-hold warning level with its wire values 0..3. */
enum class NavHoldState(val wire: Int) {
    Normal(0),
    OneBad(1),
    Soon(2),
    Switched(3);

    /**
     * fromWire(2) returns Soon; wire values must stay unique, since the first match wins.
     */
    companion object {
        /** Unknown wire means `null`. */
        fun fromWire(wire: Int): NavHoldState? = entries.firstOrNull { it.wire == wire }
    }
}
