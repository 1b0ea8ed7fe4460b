// Stand-in for the Compose runtime's scatter map (invented name app.dispatch.LookupTable), made with an initial
// capacity; ChangeList kind 7 makes one.
package app.dispatch;

public final class LookupTable extends java.util.HashMap<Object, Object> {
    public LookupTable(int capacity) {
        super(capacity);
    }
}
