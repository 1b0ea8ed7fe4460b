package app.media2;

import java.util.List;

/**
 * End of a swipe in the media viewer: a drag of more than SWIPE_PX to the right opens the previous item, to
 * the left the next one (none past either end); the drag offset then starts over.
 */
public final class SwipeDragHandler implements app.coroutines.flow.NullaryFunction {
    static final float SWIPE_PX = 120f;
    public final int index;
    public final List items;
    public final db.d_2 onNavigate;
    public final app.compose2.s0_2 dragOffset;

    public SwipeDragHandler(int index, List items, db.d_2 onNavigate, app.compose2.s0_2 dragOffset) {
        this.index = index;
        this.items = items;
        this.onNavigate = onNavigate;
        this.dragOffset = dragOffset;
    }

    @Override
    public Object invoke() {
        app.compose2.c1_2 offset = (app.compose2.c1_2) dragOffset;
        float dx = offset.break_();
        if (dx > SWIPE_PX && index > 0) {
            onNavigate.invoke(index - 1);
        } else if (dx < -SWIPE_PX && index < items.size() - 1) {
            onNavigate.invoke(index + 1);
        }
        offset.catch_(0f);
        return pa.r_2.for_;
    }
}
