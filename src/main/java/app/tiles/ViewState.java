/*
 * Holds the observable state of one view of a file: the model, scroll, size, offset, cursor, zoom,
 * hover, range, scale, selection and a count. Each initial value is wrapped with w0.j_2.static_ or
 * placed in a c1_2 or a MutableStateFlow. Identity rests only on the file name and the model's
 * segment count.
 */
package app.tiles;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.animation.PathResult;
import app.cursor.Cursor2;
import app.compose2.c1_2;
import app.compose2.g1_2;

public final class ViewState {
    public final String text;
    public final g1_2 modelState;
    public final g1_2 enabledState;
    public final g1_2 scrollState;
    public final g1_2 sizeState;
    public final g1_2 offsetState;
    public final g1_2 cursorState;
    public final g1_2 readOnlyState;
    public final c1_2 zoomState;
    public final g1_2 hoverState;
    public final g1_2 rangeState;
    public final c1_2 scaleState;
    public final MutableStateFlow selection;
    public final MutableStateFlow countState;

    public ViewState(
            String fileName,
            PathResult model,
            g3.ba_2 scroll,
            r1.n_2 size,
            r1.n_2 offset,
            Cursor2 cursor,
            float zoom
    ) {
        text = fileName;
        // The selection starts empty (null), and countState starts at 0.
        selection = StateFlowKt.MutableStateFlow(null);
        // This must be assigned before the range below is computed, because getModel reads it.
        modelState = w0.j_2.static_(model);
        enabledState = w0.j_2.static_(true);
        // Scroll and size are rebuilt from their inner fields, while offset and cursor are stored
        // as passed in.
        scrollState = w0.j_2.static_(new g3.ba_2(scroll.goto_));
        sizeState = w0.j_2.static_(new r1.n_2(size.for_));
        offsetState = w0.j_2.static_(offset);
        cursorState = w0.j_2.static_(cursor);
        readOnlyState = w0.j_2.static_(false);
        zoomState = new c1_2(zoom);
        hoverState = w0.j_2.static_(null);
        // Packs 0 into the high 32 bits and the segment count into the low 32 bits.
        long encodedRange = ((long) getModel().segments.size()) & 4294967295L
                | (((long) 0) << 32);
        // For a model with 5 segments, the encoded range is 5.
        rangeState = w0.j_2.static_(new g3.b(encodedRange));
        scaleState = new c1_2(1.0f);
        countState = StateFlowKt.MutableStateFlow(0);
    }

    /**
     * Two states with the same file name and segment count are equal, even if scroll, cursor or
     * any other state differs.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewState)) return false;
        ViewState that = (ViewState) other;
        if (!text.equals(that.text)) return false;
        return getModel().segments.size() == that.getModel().segments.size();
    }

    public int hashCode() {
        // Hashes the same two values that equals compares, so equal states give equal hashes.
        int result = text.hashCode();
        result = 31 * result + getModel().segments.size();
        return result;
    }

    public PathResult getModel() {
        return (PathResult) modelState.getValue();
    }
}
