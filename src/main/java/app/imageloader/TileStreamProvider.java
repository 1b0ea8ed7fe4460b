/*
 * Source of a tile's data stream by zoom, row and column, failing with FileNotFoundException.
 */
package app.imageloader;

import java.io.FileNotFoundException;

import pool.PendingCounter;

public interface TileStreamProvider {
    PendingCounter openTileStream(int zoom, int row, int col) throws FileNotFoundException;
}
