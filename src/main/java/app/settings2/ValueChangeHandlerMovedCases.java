package app.settings2;

import app.playback.PlaybackController;
import com.seldetec.drtview.data.parameter.ParameterMetaData;

/**
 * ValueChangeHandler's parameter-panel submit form, moved aside verbatim: its caller (ParameterPanel) and PlaybackController
 * are not in the build; this file stays out (README). It goes back into ValueChangeHandler with them.
 *
 * The scope argument is cast to b0.l1_2 only as a check. Any other type throws ClassCastException
 * before anything is submitted.
 */
public final class ValueChangeHandlerMovedCases implements app.coroutines.flow.UnaryFunction {
    public final p1.d_2 source;
    public final String title;
    public final String message;
    public final int code;
    public final db.d_2 callback;
    public final ParameterMetaData metadata;
    public final PlaybackController state;
    public final w0.v0_2 holder;

    public ValueChangeHandlerMovedCases(p1.d_2 source, String title, String message, int code, db.d_2 callback, ParameterMetaData metadata, PlaybackController state, w0.v0_2 holder) {
        this.source = source;
        this.title = title;
        this.message = message;
        this.code = code;
        this.callback = callback;
        this.metadata = metadata;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope) {
        ((b0.l1_2) scope).getClass();
        // submitValue runs first. If it throws, p1.d_2.for_ is never called with source.
        ParameterPanel.submitValue(this.title, this.message, this.code, this.callback, this.metadata, this.state, this.holder);
        p1.d_2.for_(this.source);
        return pa.r_2.for_;
    }
}
