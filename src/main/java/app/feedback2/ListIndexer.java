/*
 * Holds a list and a branch id; invoke treats its argument as a Number index, reads that element
 * of the list and returns null. The element read is discarded, so the call's only effects are
 * those of the conversion and of List.get, which throws IndexOutOfBoundsException for an index
 * below zero or at or past the size.
 */
package app.feedback2;

import app.coroutines.flow.UnaryFunction;

import java.util.List;

public final class ListIndexer implements UnaryFunction {
    @Override // app.coroutines.flow.UnaryFunction
    public final Object invoke(Object obj) {
        // Cases 0 through 7 and the default run identical steps, so every switchId, including
        // negative ones, gives the same outcome.
        switch (switchId) {
            case 0: {
                // intValue truncates non-integral numbers, so 2.9 reads index 2.
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
            default: {
                int index = ((Number) obj).intValue();
                items.get(index);
                return null;
            }
        }
    }

    public ListIndexer(int id, List list) {
        this.switchId = id;
        this.items = list;
    }
    public final List items;
    public final int switchId;
}
