// Stand-in: another name of the map tile stream (see PendingCounter).
package pool;

public interface v_2 extends PendingCounter {
}
