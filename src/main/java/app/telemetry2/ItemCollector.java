/*
 * Accumulates items into one static list by adding each non-empty batch onto the current contents.
 */
package app.telemetry2;

import java.util.Collection;
import java.util.List;

import collections.CollectionUtils;
import collections.EmptyLists;

public abstract class ItemCollector {

    public static Object items = EmptyLists.INSTANCE;

    public static void addItems(List list) {
        // An empty batch returns early and leaves items as it was.
        if (list.isEmpty()) {
            return;
        }


        items = CollectionUtils.plus((Collection) items, list);
    }
}
