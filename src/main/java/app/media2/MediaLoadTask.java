/*
 * Runs RecordingFolderLoaderKt.loadRecordingFolder as a one-step coroutine body and publishes into
 * the produce-state scope it is created with. create copies the captured context and states into a
 * new instance and attaches the scope. invoke builds that instance and starts it at once. label
 * separates the first run from the resume that follows a suspension.
 */
package app.media2;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ProduceStateScope;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** MediaScreen's load-state producer: the recording folder (tab 0) or all media (loadRecordingFolder). */
public final class MediaLoadTask extends SuspendLambda implements app.coroutines.flow.BinaryFunction {
    private final Context context;
    private final w0.t0_2 selectedTab;
    private final w0.s2_2 recordingSavePath;
    /**
     * Set only by create, and invokeSuspend reads it, so a task must come from create before it
     * runs.
     */
    private ProduceStateScope<Object> scope;
    private int label;

    public MediaLoadTask(Context context, w0.t0_2 selectedTab, w0.s2_2 recordingSavePath, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.selectedTab = selectedTab;
        this.recordingSavePath = recordingSavePath;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        MediaLoadTask task = new MediaLoadTask(context, selectedTab, recordingSavePath, completion);
        task.scope = (ProduceStateScope<Object>) value;
        return task;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((MediaLoadTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A resume that carries a failure rethrows it here, so an exception from the loader
        // surfaces to whoever awaits this body.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // label moves from 0 to 1 before the call, so a resume after the loader suspends skips
            // the call and returns Unit.
            label = 1;
            // The fields are typed as w0 state types and cast here to the Compose state interfaces
            // the loader takes.
            Object done = RecordingFolderLoaderKt.loadRecordingFolder(context, (MutableIntState) selectedTab,
                    (State<String>) recordingSavePath, scope, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
