// Stand-in for kotlin.collections.builders.ListBuilder under its R8 name (buildList's builder).
package ra;

import java.util.ArrayList;

public final class o_2 extends ArrayList<Object> {
    @Override
    public java.util.ListIterator<Object> listIterator(int index) {
        return new i1.t_2(super.listIterator(index));
    }
}
