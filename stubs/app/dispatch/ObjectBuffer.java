// Stand-in for the Compose runtime's change-list object stack under the invented name app.dispatch.ObjectBuffer: the
// values that go with recorded ops, read back in order.
package app.dispatch;

import java.util.ArrayList;

public final class ObjectBuffer {
    private final ArrayList<Object> values = new ArrayList<>();

    public void add(Object value) {
        values.add(value);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public int getSize() {
        return values.size();
    }

    public void clear() {
        values.clear();
    }
}
