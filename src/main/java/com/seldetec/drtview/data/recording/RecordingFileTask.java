/*
 * Captures a handler, a target Uri, a source File and a name, so that a later no-argument call
 * runs the transfer. Kind 0 calls saveToUri and every other kind calls exportToUri, each with the
 * same four values.
 */
package com.seldetec.drtview.data.recording;

import android.net.Uri;

import app.coroutines.flow.NullaryFunction;

import java.io.File;

public final class RecordingFileTask implements NullaryFunction {
    public final int $kind;
    public final RecordingHandler handler;
    public final Uri uri;
    public final File file;
    public final String name;

    /**
     * Here the kind is the last argument, after the four captured values.
     */
    public RecordingFileTask(final RecordingHandler handler, final Uri uri, final File file, final String name, final int i) {
        this.$kind = i;
        this.handler = handler;
        this.uri = uri;
        this.file = file;
        this.name = name;
    }

    @Override
    public final Object invoke() {

        switch ($kind) {
            case 0: {
                return RecordingHandler.saveToUri(this.handler, this.uri, this.file, this.name);
            }
            default: {
                return RecordingHandler.exportToUri(this.handler, this.uri, this.file, this.name);
            }
        }
    }
}
