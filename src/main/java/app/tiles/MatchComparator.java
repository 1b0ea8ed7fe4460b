/*
 * Orders tiles by how well they match a visible-tiles request and its layer and opacity lists.
 */
package app.tiles;

import app.imageloader.Tile;
import app.imageloader.VisibleTiles;
import java.util.ArrayList;
import java.util.Comparator;

public final class MatchComparator implements Comparator {
  public final ArrayList $layers;
  public final ArrayList $opacities;
  public final VisibleTiles $request;

  public MatchComparator(VisibleTiles $request, ArrayList $layers, ArrayList $opacities) {
    this.$request = $request;
    this.$layers = $layers;
    this.$opacities = $opacities;
  }

  @Override
  public final int compare(Object a, Object b) {
    // A matching level and sub-sample scores 100, matching layers and opacities add 1.
    Tile tile = (Tile) a;
    // The score can only be 0, 1, 100 or 101. For example, a tile that matches the level and
    // sub-sample but not the layers scores 100, and one that matches only the layers and opacities
    // scores 1.
    Integer score = (tile.zoom == $request.level && tile.subSample == $request.subSample ? 100 : 0) + (($layers.equals(tile.layerIds) && $opacities.equals(tile.opacities) ? 1 : 0));
    Tile other = (Tile) b;
    // The second tile is scored the same way, and both scores are passed to rb.ba_2.goto_, whose
    // result is returned.
    return rb.ba_2.goto_(score, ((other.zoom == $request.level && other.subSample == $request.subSample ? 100 : 0) + (($layers.equals(other.layerIds) && $opacities.equals(other.opacities) ? 1 : 0))));
  }
}
