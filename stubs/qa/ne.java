// Stand-in for kotlin.collections.AbstractMutableSet under its R8 name (the int constructor argument is R8's and unused):
// the real AbstractMutableSet, whose size is getSize().
package qa;

public abstract class ne<E> extends kotlin.collections.AbstractMutableSet<E> {
    protected ne(int unused) {
        super();
    }
}
