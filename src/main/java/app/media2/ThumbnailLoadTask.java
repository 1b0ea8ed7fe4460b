package app.media2;

import android.content.Context;

import com.seldetec.drtview.data.media.MediaEntry;

import kotlin.coroutines.Continuation;

/** The media card's name for MediaLoader (kind 0: the thumbnail). */
public final class ThumbnailLoadTask extends MediaLoader {
    public ThumbnailLoadTask(Context context, MediaEntry entry, Continuation completion, int kind) {
        super(context, entry, completion, kind);
    }
}
