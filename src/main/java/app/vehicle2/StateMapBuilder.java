/*
 * One no-argument callback type whose caseIndex picks what invoke returns. Cases 0 to 5 read
 * MainActivity state, with 3, 4 and 5 repeating 0, 1 and 2. Every other index treats target as an
 * entry group and builds a map from each entry key to its entries.
 */
package app.vehicle2;

import com.seldetec.drtview.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class StateMapBuilder implements app.coroutines.flow.NullaryFunction {
    public final int caseIndex;
    /**
     * The type of target depends on caseIndex: a MainActivity for 0 to 5, otherwise a w0.k1_2. A
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public StateMapBuilder(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }

    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ((MainActivity) this.target).extends_.getValue();
            case 1:
                return ((MainActivity) this.target).else_();
            case 2:
                return ((MainActivity) this.target).try_();
            case 3:
                return ((MainActivity) this.target).extends_.getValue();
            case 4:
                return ((MainActivity) this.target).else_();
            case 5:
                return ((MainActivity) this.target).try_();
            default:
                // groups the entries by their key, collecting entries that share a key into a list
                w0.k1_2 group = (w0.k1_2) this.target;
                int size = group.for_.size();
                h.h0_2 scope = new h.h0_2(size);
                ArrayList entries = group.for_;
                int size2 = entries.size();
                for (int index = 0; index < size2; index++) {
                    w0.m0_2 item = (w0.m0_2) entries.get(index);
                    Object value = item;
                    Object key;
                    // Entries with a non-null second part are keyed on both parts, so equal first
                    // parts with different second parts land in separate groups.
                    if (item.new_ != null) {
                        key = new w0.l0_2(item.for_, item.new_);
                    } else {
                        key = item.for_;
                    }
                    int slot = scope.goto_(key);
                    // A negative slot means the key is absent and ~slot is where it goes; for
                    // example, -3 gives index 2.
                    boolean isNew = slot < 0;
                    Object oldEntry = isNew ? null : scope.try_[slot];
                    // The first entry for a key is stored bare. The second wraps both into a new
                    // list of capacity 2, and later entries are appended to that list.
                    if (oldEntry != null) {
                        if (oldEntry instanceof h.d0_2) {
                            h.d0_2 list = (h.d0_2) oldEntry;
                            list.for_(value);
                            value = list;
                        } else {
                            Object[] emptyArray = h.m0_2.for_;
                            h.d0_2 list = new h.d0_2(2);
                            list.for_(oldEntry);
                            list.for_(value);
                            value = list;
                        }
                    }

                    if (isNew) {
                        scope.new_[~slot] = key;
                        scope.try_[~slot] = value;
                    } else {
                        scope.try_[slot] = value;
                    }
                }
                return new y0.l_2(scope);
        }
    }
}
