// Stand-in for the Compose runtime's SnapshotStateList (i1.k_2 under its R8 name, made by mutableStateListOf): a
// mutable list whose reads during composition are recorded and whose writes schedule a recomposition, both through
// one w0.g1_2 version counter (the way the stand-in's MutableState does it).
package i1;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.RandomAccess;

public class k_2<T> extends AbstractList<T> implements RandomAccess {
    private final ArrayList<T> items = new ArrayList<>();
    private final w0.g1_2<Integer> version = new w0.g1_2<>(0);
    private int writes;

    public k_2() {
    }

    public k_2(Collection<? extends T> initial) {
        items.addAll(initial);
    }

    private void changed() {
        modCount++;
        version.setValue(++writes);
    }

    @Override
    public T get(int index) {
        version.getValue();
        return items.get(index);
    }

    @Override
    public int size() {
        version.getValue();
        return items.size();
    }

    @Override
    public T set(int index, T element) {
        T old = items.set(index, element);
        changed();
        return old;
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        changed();
    }

    @Override
    public T remove(int index) {
        T old = items.remove(index);
        changed();
        return old;
    }
}
