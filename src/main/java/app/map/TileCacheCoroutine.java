/*
 * Runs as a two-argument suspend lambda that swaps a tile layer on a SimulationController: it
 * removes the layer whose id is held in layerIdState, then, if tileEnabledState is true, starts a
 * new ServiceBridge over the context's disk tile cache and writes the returned id back into
 * layerIdState, or null when tiles are off. Because the stored id is read before it is
 * overwritten, each run first removes the layer the previous run added. The body has no suspension
 * points, so one invokeSuspend call finishes the work.
 */
package app.map;

import android.content.Context;

import app.api.ServiceBridge;
import app.coroutines.flow.BinaryFunction;
import app.imageloader.Layer;
import app.tiles.SimulationController;
import app.tiles.cache.TileCacheLimits;
import audiofocus.CloseSuppressor;
import com.seldetec.drtview.data.AndroidTileCache;
import com.seldetec.drtview.data.TileDiskCache;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class TileCacheCoroutine extends SuspendLambda implements BinaryFunction {
    public final SimulationController model;
    public final Context context;
    public final String cacheKey;
    public final w0.v0_2 layerIdState;
    public final w0.s2_2 tileEnabledState;
    public final w0.v0_2 cacheModeState;

    public TileCacheCoroutine(SimulationController simulationController, Context context, String cacheKey, w0.v0_2 mutableState, w0.s2_2 state, w0.v0_2 mutableState2, Continuation continuation) {
        super(2, continuation);
        this.model = simulationController;
        this.context = context;
        this.cacheKey = cacheKey;
        this.layerIdState = mutableState;
        this.tileEnabledState = state;
        this.cacheModeState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies every captured value into a fresh instance bound to the new continuation; the
        // scope argument is ignored.
        return new TileCacheCoroutine(this.model, this.context, this.cacheKey, this.layerIdState, this.tileEnabledState, this.cacheModeState, continuation);
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs it at once with Unit as the
        // resumed value.
        return ((TileCacheCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failed Result.
        ResultKt.throwOnFailure(obj);
        w0.v0_2 mutableState = this.layerIdState;
        String str = (String) mutableState.getValue();
        SimulationController model = this.model;
        // With a null id nothing is removed, so a first run only adds.
        if (str != null) {
            model.getClass();
            Iterable iterable = (Iterable) model.sink.layers.getValue();
            ArrayList arrayList = new ArrayList();
            // Keeps every layer whose id differs, e.g. layers a, b, c with stored id b leave a and
            // c.
            for (Object next : iterable) {
                if (!((Layer) next).id.equals(str)) {
                    arrayList.add(next);
                }
            }
            CloseSuppressor.setLayers(model, arrayList);
        }
        String result;
        if (((Boolean) this.tileEnabledState.getValue()).booleanValue()) {
            int i = TileCacheLimits.DISK_MAX_ENTRIES;
            Context context = this.context;
            TileDiskCache tileDiskCacheDisk = AndroidTileCache.INSTANCE.disk(context);
            boolean zBooleanValue = ((Boolean) this.cacheModeState.getValue()).booleanValue();
            tileDiskCacheDisk.getClass();
            String str2 = this.cacheKey;
            str2.getClass();
            ServiceBridge serviceBridge = new ServiceBridge();
            serviceBridge.state = str2;
            serviceBridge.backend = tileDiskCacheDisk;
            serviceBridge.pending = zBooleanValue;
            result = CloseSuppressor.launchBridge(model, serviceBridge);
        } else {
            result = null;
        }
        mutableState.setValue(result);
        return Unit.INSTANCE;
    }
}
