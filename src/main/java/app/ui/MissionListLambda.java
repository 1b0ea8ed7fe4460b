/*
 * Invoked with an item-list scope, it registers as many rows as the list holds and hands all of
 * them one MissionItemDrawer, which shares the list, the selected index and both callbacks.
 */
package app.ui;

import java.util.List;

import app.check.Assertions;
import app.coroutines.flow.UnaryFunction;
import app.hud.MissionItemDrawer;

/** The mission list's lazy content (kind 3): one MissionItemDrawer row per item. */
public final class MissionListLambda implements UnaryFunction {
    private final List list;
    /**
     * Passed as is to the drawer; nothing here checks it against the list size.
     */
    private final int selectedIndex;
    private final UnaryFunction onSelect;
    private final UnaryFunction onDelete;
    private final int kind;

    public MissionListLambda(List list, int selectedIndex, UnaryFunction onSelect, UnaryFunction onDelete, int kind) {
        this.list = list;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        // Any other kind throws before the scope is cast or touched.
        if (kind != 3) {
            throw new IllegalArgumentException("MissionListLambda kind " + kind);
        }
        ((Assertions.ItemList) scope).items(list.size(), new MissionItemDrawer(list, selectedIndex, onSelect, onDelete));
        return kotlin.Unit.INSTANCE;
    }
}
