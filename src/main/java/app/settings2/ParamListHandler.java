/*
 * Handles a list of parameter choices in one of three ways chosen by classId. With 0 it sends the
 * goto_ of item i to sink under prefix. With 1 it fills a list scope with a header and one row per
 * item. With any other value it sends the goto_ of item i under prefix plus "_SOURCE".
 */
package app.settings2;

import chat.ChatItemHandler;

import java.util.List;

public final class ParamListHandler implements app.coroutines.flow.UnaryFunction {
    public final int classId;
    public final db.i_2 sink;
    public final String prefix;
    public final List items;

    /**
     * This constructor always sets classId 1, the list-building branch.
     */
    public ParamListHandler(List items, String prefix, db.i_2 sink) {
        this.classId = 1;
        this.items = items;
        this.prefix = prefix;
        this.sink = sink;
    }

    public ParamListHandler(db.i_2 sink, String prefix, List items, int classId) {
        this.classId = classId;
        this.sink = sink;
        this.prefix = prefix;
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.classId) {
            case 0:
                // The index must lie within items, or List.get throws IndexOutOfBoundsException.
                int i = ((Integer) arg).intValue();
                Object key = ((pa.ne) this.items.get(i)).goto_;
                this.sink.invoke(this.prefix, key);
                return pa.r_2.for_;
            case 1:
                u.a_2 listScope = (u.a_2) arg;
                listScope.getClass();
                List items = this.items;
                // An empty list gets only the empty header. Otherwise the header is followed by
                // size rows, whose keys come from ChatItemHandler(4, items) and whose content
                // shares items, prefix and sink.
                if (!items.isEmpty()) {
                    u.a_2.import_(listScope, null, ListHeaders.header, 3);
                    int size = items.size();
                    ChatItemHandler itemKey = new ChatItemHandler(4, items);
                    BluetoothDeviceItem itemContent = new BluetoothDeviceItem(items, this.prefix, this.sink);
                    listScope.native_(size, null, itemKey, new e1.ne(802480018, true, itemContent));
                } else {
                    u.a_2.import_(listScope, null, ListHeaders.empty, 3);
                }
                return pa.r_2.for_;
            default:
                int i2 = ((Integer) arg).intValue();
                // With prefix "RC1" the key becomes "RC1_SOURCE".
                String key2 = this.prefix.concat("_SOURCE");
                Object value = ((pa.ne) this.items.get(i2)).goto_;
                this.sink.invoke(key2, value);
                return pa.r_2.for_;
        }
    }
}
