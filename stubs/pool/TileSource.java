// Stand-in: the map tile stream as TileDiskCache hands it out (see PendingCounter).
package pool;

public interface TileSource extends v_2, TileStream {
}
