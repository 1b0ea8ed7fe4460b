package ui.scroll;

import kotlin.jvm.functions.Function1;

import ui.interval.RangeList;
import ui.lazy.BinarySearch;

/**
 * Lazy scroll content holding a single range of items built from a key function and a content lambda.
 */
public final class LazyScrollItem extends BinarySearch {
    public final RangeList state;

    public LazyScrollItem(final db.k_2 contentLambda,
                          final Function1 key,
                          final int index) {
        RangeList stateLambda = new RangeList();
        // A single range starting at index, holding the key function and the content lambda
        // together.
        stateLambda.addRange(index, new KeyedEntry(key, contentLambda));
        this.state = stateLambda;
    }

    @Override
    public final RangeList getState() {
        return this.state;
    }
}
