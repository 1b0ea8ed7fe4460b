/*
 * Holds a callback and a media entry, and on invoke passes the entry's index to the callback and
 * returns UnitValue.INSTANCE, so a card tap can report which list position was clicked.
 */
package app.media2;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;

import app.lang.UnitValue;

public final class ItemClickAction implements NullaryFunction {

    public final int variant;
    public final UnaryFunction callback;
    public final IndexedMediaEntry item;

    public ItemClickAction(UnaryFunction unaryFunction, IndexedMediaEntry indexedMediaEntry, int i) {
        this.variant = i;
        this.callback = unaryFunction;
        this.item = indexedMediaEntry;
    }

    @Override
    public final Object invoke() {
        // Both variant values do the same thing; MediaItemComposable builds variant 0 for the
        // first card action and variant 1 for the second.
        switch (variant) {
            case 0:
                Integer num = this.item.index;
                this.callback.invoke(num);
                return UnitValue.INSTANCE;
            default:
                Integer showAfterClickMarker = this.item.index;
                this.callback.invoke(showAfterClickMarker);
                return UnitValue.INSTANCE;
        }
    }
}
