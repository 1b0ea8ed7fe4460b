/*
 * Holds every argument of one MediaViewerKt.MediaViewerPage call so that the call can be made
 * again later. invoke casts its first argument to the composer type and passes the stored list,
 * index, two handlers, two callbacks and enabled flag, in constructor order, with flags appended.
 */
package app.media2;

import java.util.List;

public final class MediaViewerPageRestart implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final List items;
    public final int index;
    public final db.d_2 firstHandler;
    public final db.d_2 secondHandler;
    public final db.l_2 firstCallback;
    public final boolean enabled;
    public final db.l_2 secondCallback;

    /**
     * The changed argument is accepted but not stored; only kind and the seven page arguments are
     * kept.
     */
    public MediaViewerPageRestart(List items, int index, db.d_2 firstHandler, db.d_2 secondHandler, db.l_2 firstCallback, boolean enabled, db.l_2 secondCallback, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.firstCallback = firstCallback;
        this.enabled = enabled;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so kind does not change the result. The incoming
        // changed argument is ignored, and flags is derived from the fixed value 28033 on every
        // call.
        switch (kind) {
            case 0:
                {
                    w0.i_2 c = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(28033);
                    MediaViewerKt.MediaViewerPage(items, index, firstHandler, secondHandler, firstCallback, enabled, secondCallback, c, flags);
                    break;
                }
            default:
                {
                    w0.i_2 c = (w0.i_2) composer;
                    int flags = w0.j_2.volatile_(28033);
                    MediaViewerKt.MediaViewerPage(items, index, firstHandler, secondHandler, firstCallback, enabled, secondCallback, c, flags);
                    break;
                }
        }
        return pa.r_2.for_;
    }
}
