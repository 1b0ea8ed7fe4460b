// Stand-in for Kotlin's EmptyList (kotlin.collections) under the obstacle HUD's invented name: the one empty list.
package survey;

public final class Survey extends java.util.AbstractList<Object> implements java.util.RandomAccess {
    public static final Survey EMPTY = new Survey();

    private Survey() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
