/*
 * Runs one of two no-argument actions on shared state, chosen by mode, with selectAll and the two
 * state holders used differently in each. Mode 0 calls the callback held in valueState when
 * selectAll is true and enabledState holds true. Any other mode writes a new selection into
 * valueState, built from the entry list in enabledState.
 */
package app.ui.components;

import com.seldetec.drtview.data.ULogEntry;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class ValueCallbackAction implements app.coroutines.flow.NullaryFunction {
    public final int mode;
    public final boolean selectAll;
    public final w0.v0_2 enabledState;
    public final w0.v0_2 valueState;

    public ValueCallbackAction(boolean selectAll, w0.v0_2 enabledState, w0.v0_2 valueState,
                int mode) {
        this.mode = mode;
        this.selectAll = selectAll;
        this.enabledState = enabledState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default:
                // Replaces the selection with an empty set or with the ids of all entries
                Object filteredItems;
                if (selectAll) {
                    filteredItems = qa.q_2.goto_;
                } else {
                    // In this branch enabledState must hold a List of ULogEntry, or the casts fail
                    // at runtime.
                    Iterable listItems = (List) enabledState.getValue();
                    // The LinkedHashSet keeps first-seen order and collapses duplicate ids, so two
                    // entries with id 3 give a single 3.
                    Collection selectedIds = new LinkedHashSet<>();
                    for (Object listItem : listItems) {
                        ULogEntry item = (ULogEntry) listItem;
                        int itemId = item.getId();
                        selectedIds.add(itemId);
                    }
                    filteredItems = selectedIds;
                }
                valueState.setValue(filteredItems);
                return pa.r_2.for_;
            case 0:
                // Here enabledState must hold a Boolean and valueState a callback; when the
                // condition is false, control falls through to the common return without doing
                // anything.
                if (selectAll && (Boolean) enabledState.getValue()) {
                    ((db.l_2) valueState.getValue()).invoke();
                    return pa.r_2.for_;
                }
        }
        return pa.r_2.for_;
    }
}
