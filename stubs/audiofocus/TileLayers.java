// Stand-in for the tile engine's layer API (MapCompose-style addLayer / setLayers, R8-merged into
// audiofocus.CloseSuppressor): the map state that holds the tile layers implements it, CloseSuppressor's statics hand on.
package audiofocus;

public interface TileLayers {
    /** Adds a tile layer over the others at opacity alpha; its id. */
    String addTileLayer(Object provider, float alpha);

    /** Replaces the tile layers (a list of the engine's layers, bottom first). */
    void setTileLayers(java.util.List<?> layers);
}
