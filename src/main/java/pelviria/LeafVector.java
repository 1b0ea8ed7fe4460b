package pelviria;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import collections.ByteArrays;

/**
 * Immutable vector of at most 32 elements in one flat array. Every change returns a new instance
 * and leaves this one untouched.
 */
public final class LeafVector extends PendingCounter {
    public static final LeafVector EMPTY = new LeafVector(new Object[0]);
    public final Object[] array;

    public LeafVector(Object[] objArr) {
        this.array = objArr;
    }

    @Override
    public final PendingCounter removeAt(int i) {
        Object[] objArr = this.array;
        audiofocus.CloseSuppressor.checkElementIndex(i, objArr.length);
        // Removing the only element returns the shared EMPTY instead of a zero-length copy.
        if (objArr.length == 1) {
            return EMPTY;
        }
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length - 1);
        ByteArrays.copyInto(i, i + 1, objArr.length, objArr, copyOf);
        return new LeafVector(copyOf);
    }

    @Override
    public final PendingCounter replace(int i, Object obj) {
        Object[] objArr = this.array;
        audiofocus.CloseSuppressor.checkElementIndex(i, objArr.length);
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        copyOf[i] = obj;
        return new LeafVector(copyOf);
    }

    @Override
    public final PendingCounter appendAll(Collection collection) {
        Object[] objArr = this.array;
        // The result stays a single leaf only while it fits in 32. Larger results go through the
        // builder.
        if (collection.size() + objArr.length <= 32) {
            Object[] copyOf = Arrays.copyOf(objArr, collection.size() + objArr.length);
            int length = objArr.length;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                copyOf[length] = it.next();
                length++;
            }
            return new LeafVector(copyOf);
        }
        HashTable builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final int getSize() {
        return this.array.length;
    }

    @Override
    public final Object get(int i) {
        Object[] objArr = this.array;
        audiofocus.CloseSuppressor.checkElementIndex(i, objArr.length);
        return objArr[i];
    }

    @Override
    public final HashTable builder() {
        return new HashTable(this, null, this.array, 0);
    }

    @Override
    public final int indexOf(Object obj) {
        return ByteArrays.indexOf(this.array, obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        Object[] objArr = this.array;
        // Scans from the end. null is matched by identity and other values by the argument's
        // equals.
        if (obj == null) {
            int length = objArr.length - 1;
            if (length >= 0) {
                while (true) {
                    int i2 = length - 1;
                    if (objArr[length] == null) {
                        return length;
                    }
                    if (i2 < 0) {
                        return -1;
                    }
                    length = i2;
                }
            }
        } else {
            int length2 = objArr.length - 1;
            if (length2 >= 0) {
                while (true) {
                    int i3 = length2 - 1;
                    if (obj.equals(objArr[length2])) {
                        return length2;
                    }
                    if (i3 < 0) {
                        return -1;
                    }
                    length2 = i3;
                }
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator(int i) {
        Object[] objArr = this.array;
        audiofocus.CloseSuppressor.checkPositionIndex(i, objArr.length);
        return new CommandResult(objArr, i, objArr.length);
    }

    @Override
    public final PendingCounter insert(int i, Object obj) {
        Object[] objArr;
        Object[] objArr3 = this.array;
        audiofocus.CloseSuppressor.checkPositionIndex(i, objArr3.length);
        // Inserting at the end is a plain append.
        if (i == objArr3.length) {
            return append(obj);
        }
        if (objArr3.length < 32) {
            objArr = new Object[objArr3.length + 1];
            ByteArrays.copyIntoDefault(0, i, 6, objArr3, objArr);
            ByteArrays.copyInto(i + 1, i, objArr3.length, objArr3, objArr);
        } else {
            objArr = Arrays.copyOf(objArr3, objArr3.length);
            ByteArrays.copyInto(i + 1, i, objArr3.length - 1, objArr3, objArr);
        }
        objArr[i] = obj;
        if (objArr3.length < 32) {
            return new LeafVector(objArr);
        }
        // The displaced element starts the new tail, giving 33 elements in total.
        Object obj2 = objArr3[31];
        Object[] objArr4 = new Object[32];
        objArr4[0] = obj2;
        return new EvGateStatus(objArr, objArr4, objArr3.length + 1, 0);
    }

    /**
     * Copies only at the first match and compacts survivors into that copy. For [a,b,c] with b
     * matching, the copy starts at length 1 and c is written to slot 1, giving [a,c].
     */
    @Override
    public final PendingCounter removeMatching(PendingAction predicate) {
        Object[] objArr = this.array;
        int length = objArr.length;
        int length2 = objArr.length;
        Object[] objArr2 = objArr;
        boolean copied = false;
        for (int i2 = 0; i2 < length2; i2++) {
            Object obj = objArr[i2];
            if (((Boolean) predicate.invoke(obj)).booleanValue()) {
                // first match: work on a copy from here on
                if (!copied) {
                    objArr2 = Arrays.copyOf(objArr, objArr.length);
                    copied = true;
                    length = i2;
                }
            } else if (copied) {
                objArr2[length] = obj;
                length++;
            }
        }
        // Nothing matched, so this same instance is returned.
        if (length == objArr.length) {
            return this;
        }
        if (length == 0) {
            return EMPTY;
        }
        return new LeafVector(ByteArrays.copyOfRange(objArr2, 0, length));
    }

    @Override
    public final PendingCounter append(Object obj) {
        Object[] copyOf;
        Object[] objArr = this.array;
        if (objArr.length < 32) {
            copyOf = Arrays.copyOf(objArr, objArr.length + 1);
            copyOf[objArr.length] = obj;
            return new LeafVector(copyOf);
        }
        // A full leaf turns into 32 tree elements plus a new tail starting with obj.
        Object[] objArr2 = new Object[32];
        objArr2[0] = obj;
        return new EvGateStatus(objArr, objArr2, objArr.length + 1, 0);
    }
}
