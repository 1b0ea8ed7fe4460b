package com.seldetec.drtview.data.recording;

import app.coroutines.flow.UnaryFunction;

/**
 * Kind 0 looks the style name up in AssSource; any other kind passes it to SubtitleWriter. The
 * argument must be a String.
 */
public final class SubtitleWriterInvoker implements UnaryFunction {
    public final int $kind;
    public final Object target;

    public SubtitleWriterInvoker(final int i, final Object target) {
        this.$kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1) {

        switch ($kind) {
            case 0:
                return AssSource.findStyle((AssSource) this.target, (String) p1);
            default:
                SubtitleWriter.writeLine((SubtitleWriter) this.target, (String) p1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
