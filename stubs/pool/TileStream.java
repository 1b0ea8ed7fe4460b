// Stand-in: another name of the map tile stream (see PendingCounter).
package pool;

public interface TileStream extends PendingCounter {
}
