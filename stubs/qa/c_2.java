// Stand-in for kotlin.collections.ArrayDeque under its R8 name qa.c_2 (kotlin's class is final): a java.util.ArrayDeque
// with size() also as for_().
package qa;

public class c_2<E> extends java.util.ArrayDeque<E> {
    public int for_() {
        return size();
    }
}
