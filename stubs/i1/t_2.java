// Stand-in for kotlin.collections.builders.ListBuilder's list iterator under its R8 name (what a built list's
// listIterator gives; ra.o_2 hands it out).
package i1;

public class t_2 implements java.util.ListIterator<Object> {
    private final java.util.ListIterator<Object> inner;

    public t_2(java.util.ListIterator<Object> inner) {
        this.inner = inner;
    }

    public boolean hasNext() { return inner.hasNext(); }
    public Object next() { return inner.next(); }
    public boolean hasPrevious() { return inner.hasPrevious(); }
    public Object previous() { return inner.previous(); }
    public int nextIndex() { return inner.nextIndex(); }
    public int previousIndex() { return inner.previousIndex(); }
    public void remove() { inner.remove(); }
    public void set(Object e) { inner.set(e); }
    public void add(Object e) { inner.add(e); }
}
