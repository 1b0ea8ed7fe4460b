// Stand-in for kotlin.collections.ArrayDeque under its R8 name (kotlin's is final): java.util.ArrayDeque, for_() = size.
package qa;

public class c_2<E> extends java.util.ArrayDeque<E> {
    public int for_() {
        return size();
    }
}
