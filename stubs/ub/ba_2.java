// Stand-in for kotlinx.serialization.json.JsonArrayBuilder under its R8 name: for_ holds the elements.
package ub;

import java.util.ArrayList;

public final class ba_2 {
    public final ArrayList<g_2> for_ = new ArrayList<>();
}
