// Stand-in for kotlin's CollectionsKt.plus(Collection, Iterable) under an invented name.
package listops;

import java.util.ArrayList;
import java.util.Collection;

public final class ListOps {
    private ListOps() {
    }

    @SuppressWarnings("unchecked")
    public static ArrayList plus(Collection first, Collection second) {
        ArrayList out = new ArrayList(first.size() + second.size());
        out.addAll(first);
        out.addAll(second);
        return out;
    }
}
