/*
 * Suspend lambda whose mode selects one of three jobs on the stored Context: listing launcher
 * activities through a sequence pipeline, returning the tile disk cache size as formatted text, or
 * clearing that cache and returning its size afterwards. invoke builds a fresh instance through
 * create, keeping context and mode, and runs invokeSuspend on it with Unit. Each branch first
 * rethrows a failed resume value.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.collect.ListSequence;
import app.collect.SequenceStep;
import app.coroutines.base.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.coroutines.flow.BinaryFunction;
import app.lang.ResultUtils;
import app.lang.Unit;
import app.sequence.FilteredSequence;
import app.sequence.MappedSequence;
import app.sequence.SequenceLists;

import com.seldetec.drtview.data.AndroidTileCache;
import com.seldetec.drtview.data.ByteSizeFormatKt;
import com.seldetec.drtview.data.TileDiskCache;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.map.ActionHandler;

public final class TileCacheTask extends SuspendLambda implements BinaryFunction {
    public final Context context;
    public final int mode;

    public TileCacheTask(Context context, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Modes 0 and 1 are kept; any other mode is rebuilt as 2, which the default branch of
        // invokeSuspend handles.
        switch (this.mode) {
            case 0:
                return new TileCacheTask(this.context, continuation, 0);
            case 1:
                return new TileCacheTask(this.context, continuation, 1);
            default:
                return new TileCacheTask(this.context, continuation, 2);
        }
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((TileCacheTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TileCacheTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TileCacheTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                context.getClass();
                PackageManager packageManager = context.getPackageManager();
                // Activities that answer MAIN in the LAUNCHER category, queried with flags 0, feed
                // the pipeline below.
                Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                addCategory.getClass();
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(addCategory, 0);
                queryIntentActivities.getClass();
                // Nothing runs until toList walks the chain: wrap the results, filter with the
                // FeedViewModel function, apply SwitchLambda, map through an ActionHandler holding
                // the package manager, then pass through a step with AppNameComparator.
                ListSequence listSequence = new ListSequence(4, queryIntentActivities);
                FeedViewModel permissionCheckFunction = new FeedViewModel(context, 0);
                FilteredSequence filtered = new FilteredSequence(listSequence, true, permissionCheckFunction);
                SwitchLambda switchLambda = new SwitchLambda(7);
                SequenceStep mapped = new SequenceStep(1, filtered, switchLambda);
                ActionHandler actionHandler = new ActionHandler(10, packageManager);
                MappedSequence transformed = new MappedSequence(mapped, actionHandler, 1);
                AppNameComparator appNameComparator = new AppNameComparator();
                return SequenceLists.toList(new SequenceStep(3, transformed, appNameComparator));
            case 1:
                ResultUtils.throwOnFailure(obj);
                AndroidTileCache androidTileCache = AndroidTileCache.INSTANCE;
                // The size comes from the disk cache obtained for this context and is returned as
                // formatted text, not a number.
                return ByteSizeFormatKt.formatByteSize(androidTileCache.disk(context).sizeBytes());
            default:
                ResultUtils.throwOnFailure(obj);
                TileDiskCache tileDiskCache = AndroidTileCache.INSTANCE.disk(context);
                // Clearing runs before the size is read, so the returned text reports what is left
                // after clearing.
                tileDiskCache.clear();
                return ByteSizeFormatKt.formatByteSize(tileDiskCache.sizeBytes());
        }
    }
}
