/*
 * Names the map providers and reads the choice back from its stored string.
 */
package com.seldetec.drtview.data

enum class MapProvider(val stored: String) {
    TILE("tile"),
    GOOGLE("google");

    companion object {
        val DEFAULT = TILE

        /**
         * Unknown or null values fall back to TILE.
         */
        fun fromStored(value: String?): MapProvider =
            entries.firstOrNull { it.stored == value } ?: DEFAULT
    }
}
