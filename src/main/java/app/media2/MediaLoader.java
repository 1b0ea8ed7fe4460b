/*
 * Runs one of three loaders for a single media entry as a one-step coroutine body that publishes
 * into a produce-state scope. create makes a new instance with the same context, entry and kind
 * and attaches the scope. invoke creates that instance and starts it immediately. label makes sure
 * the chosen loader is called only once across a suspend and resume.
 */
package app.media2;

import android.content.Context;

import androidx.compose.runtime.ProduceStateScope;

import com.seldetec.drtview.data.media.MediaEntry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The media screen's produceState producers for one entry: kind 0 its thumbnail, 1 the full image, 2 its
 * subtitle track (MediaThumbnailLoader.kt does the loading).
 */
public class MediaLoader extends SuspendLambda implements app.coroutines.flow.BinaryFunction {
    private final Context context;
    private final MediaEntry entry;
    private final int kind;
    /**
     * Assigned only in create, so an instance made directly by the constructor has no scope to
     * hand the loader.
     */
    private ProduceStateScope<Object> scope;
    private int label;

    public MediaLoader(Context context, MediaEntry entry, Continuation completion, int kind) {
        super(2, completion);
        this.context = context;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MediaLoader task = new MediaLoader(context, entry, completion, kind);
        task.scope = (ProduceStateScope<Object>) value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MediaLoader) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume carrying a failure rethrows it before any work is done.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            // kind 0 picks the thumbnail and 1 the full image; any other value, for example 2 or
            // 5, falls through to the subtitles.
            Object done = kind == 0 ? MediaThumbnailLoaderKt.loadThumbnail(context, entry, scope, this)
                    : kind == 1 ? MediaThumbnailLoaderKt.loadFullImage(context, entry, scope, this)
                    : MediaThumbnailLoaderKt.loadSubtitles(context, entry, scope, this);
            // If the loader suspended, the suspension marker goes back to the caller; on resume
            // label is already 1, so the body skips straight to returning Unit.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
