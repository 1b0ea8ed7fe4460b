/*
 * Fills the scope it receives with parameter groups by calling `ParameterScreenKt.groupList` once
 * per group. When an `OffsetTable` is supplied, its items (pairs of a group key and a list) are
 * walked in order, and every group except the first is preceded by a header entry keyed from
 * "group_" and the key. Otherwise each list in `groupMap` is emitted in the map's sorted key
 * order, with no headers. Every `groupList` call receives the same captured values; only the list
 * differs.
 */
package app.settings2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import app.text2.Helpers;
import app.ui.ComposeBlockLambda;

public final class GroupSectionAction implements app.coroutines.flow.UnaryFunction {
    public final OffsetTable groups;
    public final SortedMap groupMap;
    public final String groupPrefix;
    public final long timestamp;
    public final db.d_2 mapper;
    public final z1.l_2 style;
    public final w0.s2_2 state;
    public final String unitLabel;
    public final String hint;
    public final db.i_2 onChange;
    public final w0.s2_2 sink;

    public GroupSectionAction(OffsetTable groups, SortedMap groupMap, String groupPrefix, long timestamp, db.d_2 mapper, z1.l_2 style, w0.s2_2 state, String unitLabel, String hint, db.i_2 onChange, w0.v0_2 sink) {
        this.groups = groups;
        this.groupMap = groupMap;
        this.groupPrefix = groupPrefix;
        this.timestamp = timestamp;
        this.mapper = mapper;
        this.style = style;
        this.state = state;
        this.unitLabel = unitLabel;
        this.hint = hint;
        this.onChange = onChange;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj) {
        u.a_2 scope = (u.a_2) obj;
        scope.getClass();
        OffsetTable groups = this.groups;
        long timestamp = this.timestamp;
        db.d_2 mapper = this.mapper;
        z1.l_2 style = this.style;
        w0.s2_2 state = this.state;
        String unitLabel = this.unitLabel;
        String hint = this.hint;
        db.i_2 onChange = this.onChange;
        w0.s2_2 sink = this.sink;
        // `groupMap` is read only when `groups` is null, so with a non-null table the map's
        // contents are not shown.
        if (groups != null) {
            Iterator iterator = groups.items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int i = index + 1;
                // `index` starts at 0 and only grows, so this branch is reached only after it
                // overflows past `Integer.MAX_VALUE` items.
                if (index < 0) {
                    j9.l_2.j();
                    throw null;
                }
                pa.ne pair = (pa.ne) item;
                String groupKey = (String) pair.goto_;
                List items = (List) pair.this_;
                // Every group after the first gets a header item
                if (index > 0) {
                    String key = Helpers.concatPair("group_", groupKey);
                    // The header content captures the group key and `groupPrefix`; the `e1.ne`
                    // wrapper around it is built with a fixed key.
                    ComposeBlockLambda content = new ComposeBlockLambda(17, groupKey, this.groupPrefix);
                    u.a_2.import_(scope, key, new e1.ne(-1037898060, true, content), 2);
                }
                ParameterScreenKt.groupList(scope, timestamp, mapper, style, state, unitLabel, hint, onChange, sink, items);
                index = i;
            }
        } else {
            SortedMap groupMap = this.groupMap;
            Collection values = groupMap.values();
            values.getClass();
            Iterator iterator2 = values.iterator();
            while (iterator2.hasNext()) {
                Object next = iterator2.next();
                // A null list value throws here before `groupList` is called for it.
                next.getClass();
                List items2 = (List) next;
                ParameterScreenKt.groupList(scope, timestamp, mapper, style, state, unitLabel, hint, onChange, sink, items2);
            }
        }
        return pa.r_2.for_;
    }
}
