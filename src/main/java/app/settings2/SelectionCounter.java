/*
 * Answers one of two questions about a list of parameter diff items, chosen by mode. Mode 0 counts
 * the selected items and returns the count as an Integer. Any other mode returns a Boolean that is
 * true only when at least one item is not blacklisted and every item that is not blacklisted is
 * selected.
 */
package app.settings2;

import app.iter.DiffItems;
import com.seldetec.drtview.data.parameter.ParameterDiffItem;
import java.util.ArrayList;
import java.util.Iterator;

public final class SelectionCounter implements app.coroutines.flow.NullaryFunction {
    public final int mode;
    public final DiffItems items;

    public SelectionCounter(DiffItems list, int mode) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DiffItems list = this.items;
                int i = 0;
                // An empty list skips the loop, so the count is 0.
                if (list == null || !list.isEmpty()) {
                    for (ParameterDiffItem item : (Iterable<ParameterDiffItem>) list) {
                        // The ++i < 0 check catches the count wrapping past Integer.MAX_VALUE, and
                        // that case goes to j9.l_2.i() and then throws.
                        if (item.getSelected() && ++i < 0) {
                            j9.l_2.i();
                            throw null;
                        }
                    }
                }
                return Integer.valueOf(i);
            default:
                Iterable diffItems = this.items;
                // Blacklisted items are dropped first, so they need not be selected and do not
                // count toward having at least one item: a selected item plus a blacklisted
                // unselected one gives true, and only blacklisted items give false.
                ArrayList arrayList = new ArrayList();
                for (Object obj : diffItems) {
                    if (!((ParameterDiffItem) obj).isBlacklisted()) {
                        arrayList.add(obj);
                    }
                }
                // True only when there is at least one item and every item is selected.
                boolean z = false;
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        if (!((ParameterDiffItem) it.next()).getSelected()) {
                            // Returns on the first unselected item without checking the rest.
                            return Boolean.valueOf(false);
                        }
                    }
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
