package pelviria;

import errors.CoroutineErrors;

/**
 * List iterator over the vector that fails fast when the vector changes by any route other than
 * this iterator.
 */
public final class PelviRiaIterator extends Log2 {
    public final HashTable vector;
    public int expectedModCount;
    public int lastReturned;
    public SettingsStateHolder sliceIterator;

    public PelviRiaIterator(HashTable hashTable, int i) {
        super(i, hashTable.size);
        this.vector = hashTable;
        this.expectedModCount = hashTable.getModCount();
        // -1 means there is no element for remove or set, so calling them before next or previous
        // throws.
        this.lastReturned = -1;
        reset();
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        int i = this.index;
        HashTable hashTable = this.vector;
        hashTable.add(i, obj);
        this.index++;
        this.size = hashTable.getSize();
        this.expectedModCount = hashTable.getModCount();
        this.lastReturned = -1;
        reset();
    }

    public final void checkForComodification() {
        if (this.expectedModCount == this.vector.getModCount()) {
            return;
        }
        metrics.PendingCounter.throwConcurrentModification();
    }

    /**
     * Positions the tree iterator for the current index. When root is null, every element lives in
     * the tail.
     */
    public final void reset() {
        HashTable hashTable = this.vector;
        Object[] array = hashTable.root;
        if (array == null) {
            this.sliceIterator = null;
            return;
        }
        int i = hashTable.size;
        // Start index of the tail: size minus one, rounded down to a multiple of 32. Size 70 gives
        // 64, and size 64 gives 32.
        int i2 = (i - 1) & (-32);
        int i3 = this.index;
        // The tree part only covers indices below the tail start, so the cursor is capped there.
        if (i3 > i2) {
            i3 = i2;
        }
        // Tree depth comes from 5 bits per level.
        int i4 = (hashTable.shift / 5) + 1;
        SettingsStateHolder settingsStateHolder = this.sliceIterator;
        // An existing slice iterator is reused, and its stack grows only when the tree got deeper.
        if (settingsStateHolder == null) {
            this.sliceIterator = new SettingsStateHolder(array, i3, i2, i4);
            return;
        }
        settingsStateHolder.index = i3;
        settingsStateHolder.limit = i2;
        settingsStateHolder.depth = i4;
        if (settingsStateHolder.stack.length < i4) {
            settingsStateHolder.stack = new Object[i4];
        }
        settingsStateHolder.stack[0] = array;
        // At the tail start the tree cursor sits on its last element, flagged as at end.
        int i5 = i3 == i2 ? 1 : 0;
        settingsStateHolder.atEnd = i5 != 0;
        settingsStateHolder.descend(i3 - i5, 1);
    }

    @Override
    public final Object next() {
        Object obj;
        checkForComodification();
        if (hasNext()) {
            int i = this.index;
            this.lastReturned = i;
            SettingsStateHolder settingsStateHolder = this.sliceIterator;
            HashTable hashTable = this.vector;
            // With no tree, tail indices match list indices.
            if (settingsStateHolder == null) {
                Object[] objArr = hashTable.tail;
                this.index = i + 1;
                return objArr[i];
            }
            if (settingsStateHolder.hasNext()) {
                this.index++;
                return settingsStateHolder.next();
            }
            Object[] objArr2 = hashTable.tail;
            int i2 = this.index;
            this.index = i2 + 1;
            // Past the tree, tail slots are offset by the tree size.
            obj = objArr2[i2 - settingsStateHolder.limit];
        } else {
            CoroutineErrors.throwNoSuchElement();
            obj = null;
        }
        return obj;
    }

    @Override
    public final Object previous() {
        Object previous;
        checkForComodification();
        if (hasPrevious()) {
            int i = this.index;
            this.lastReturned = i - 1;
            SettingsStateHolder settingsStateHolder = this.sliceIterator;
            HashTable hashTable = this.vector;
            if (settingsStateHolder == null) {
                Object[] objArr = hashTable.tail;
                int i2 = i - 1;
                this.index = i2;
                previous = objArr[i2];
            } else {
                int i3 = settingsStateHolder.limit;
                // Positions above the tree size read from the tail, so the tree iterator is not
                // moved.
                if (i > i3) {
                    Object[] objArr2 = hashTable.tail;
                    int i4 = i - 1;
                    this.index = i4;
                    previous = objArr2[i4 - i3];
                } else {
                    this.index = i - 1;
                    return settingsStateHolder.previous();
                }
            }
        } else {
            CoroutineErrors.throwNoSuchElement();
            previous = null;
        }
        return previous;
    }

    @Override
    public final void remove() {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            HashTable hashTable = this.vector;
            hashTable.removeAt(i);
            int i2 = this.lastReturned;
            // After next the cursor is past the removed element, so it steps back one. After
            // previous it stays.
            if (i2 < this.index) {
                this.index = i2;
            }
            int i3 = hashTable.getSize();
            this.size = i3;
            this.expectedModCount = hashTable.getModCount();
            this.lastReturned = -1;
            reset();
            return;
        }
        pool.ErrorReporter.throwIllegalState();
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            HashTable hashTable = this.vector;
            // lastReturned is kept, so set may be repeated. The size is unchanged.
            hashTable.set(i, obj);
            this.expectedModCount = hashTable.getModCount();
            reset();
            return;
        }
        pool.ErrorReporter.throwIllegalState();
    }
}
