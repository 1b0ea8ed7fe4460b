// Stand-in for kotlin.collections.EmptyList under its R8 name (kotlin's is not public): goto_ is the one instance; it is
// also survey.Survey (the obstacle HUD's name for the same empty list).
package qa;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class n_2 extends AbstractList<Object> implements RandomAccess, java.io.Serializable, kotlin.jvm.internal.markers.KMappedMarker, survey.Survey {
    public static final n_2 goto_ = new n_2();

    private n_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
