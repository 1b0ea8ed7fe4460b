// Stand-in for the map library's tile byte stream (R8 name pool.PendingCounter), the type a tile provider returns.
package pool;

public interface PendingCounter {
}
