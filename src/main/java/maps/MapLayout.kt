package maps

/** Where the flight screen puts the map: the imagery credit is due when the tile map fills the screen (no video over it). */
object MapLayout {
    fun needsAttribution(tileMapShown: Boolean, streamVisible: Boolean): Boolean = tileMapShown && !streamVisible
}
