/*
 * Walks a HashTable's slots below usedSlots and, chosen by kind, returns an EvGateStatus entry,
 * the key or the value at each slot. The constructor stores the table, clears the last-returned
 * slot and copies modCount, then calls else_ before the first next. Each next calls new_, reads
 * the cursor goto_ and, if it is still below usedSlots, advances it, records the slot in this_ and
 * calls else_ again.
 */
package app.compat2;

import j7.p_2;

import java.util.Iterator;

public final class HashMapIterator extends l4.v_2 implements Iterator, eb.l_2 {
    public final int kind;

    public HashMapIterator(HashTable map, int kind) {
        super(0);
        this.kind = kind;
        map.getClass();
        this.catch_ = map;
        // -1 means no slot has been returned yet; next sets it to each returned index.
        this_ = -1;
        // Copy of the table's modification count at the time the iterator is created.
        this.break_ = map.modCount;
        this.else_();
    }

    // Kind 0 yields entries, kind 1 keys and other kinds values.
    @Override
    public final Object next() {
        Object next;
        switch (this.kind) {
            case 0: {
                this.new_();
                int n = this.goto_;
                HashTable map = (HashTable) this.catch_;
                if (n < ((HashTable)map).usedSlots) {
                    this.goto_ = n + 1;
                    this.this_ = n;
                    EvGateStatus entry = new EvGateStatus((HashTable)map, n);
                    this.else_();
                    next = entry;
                } else {
                    // The cursor has reached usedSlots, so p_2.import_() is called and null is the
                    // fallback result.
                    p_2.import_();
                    next = null;
                }
                return next;
            }
            case 1: {
                this.new_();
                int m = this.goto_;
                HashTable map = (HashTable) this.catch_;
                if (m < ((HashTable)map).usedSlots) {
                    this.goto_ = m + 1;
                    this.this_ = m;
                    next = ((HashTable) map).keys[m];
                    this.else_();
                } else {
                    p_2.import_();
                    next = null;
                }
                return next;
            }
            default: {
                this.new_();
                int i = this.goto_;
                HashTable map = (HashTable) this.catch_;
                if (i < ((HashTable)map).usedSlots) {
                    this.goto_ = i + 1;
                    this.this_ = i;
                    Object[] values = ((HashTable) map).values;
                    values.getClass();
                    // Indexes through this_, which was set to i just above, so it reads the same
                    // slot.
                    next = values[this.this_];
                    this.else_();
                } else {
                    p_2.import_();
                    next = null;
                }
                return next;
            }
        }
    }
}
