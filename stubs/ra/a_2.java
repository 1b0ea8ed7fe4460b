// Stand-in for kotlin.collections.builders.SetBuilder under its R8 name (buildSet's builder): an insertion-ordered
// set; goto_ is its backing map builder, whose new_() (build) freezes nothing here; this_ is the empty set.
package ra;

import java.util.LinkedHashSet;

public final class a_2 extends LinkedHashSet<Object> {
    public static final a_2 this_ = new a_2();
    public final Backing goto_ = new Backing();

    /** the backing map builder of a set builder */
    public static final class Backing {
        /** build(): the set stays as it is */
        public void new_() {
        }
    }
}
