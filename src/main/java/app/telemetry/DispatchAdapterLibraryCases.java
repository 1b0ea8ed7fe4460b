package app.telemetry;

import app.playback.Util;

import android.view.View;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.selrevio.imagetransmission.connection.FrameListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import app.compose2.MutableState;

import window.InsetsImpl;
import app.window.WindowInsetsHolder;

import media.CancelledMarker;
import media.SolidColorBrush;
import media.TimeSource;

import app.collect.RouteTarget;

/**
 * The library bodies R8 merged into DispatchAdapter, set aside (left out of the build: their
 * Media3, insets and Gson-internal types are declared nowhere). The class keeps the original shape.
 */
public final class DispatchAdapterLibraryCases implements window.InsetsListener, FrameListener, ObjectConstructor, playback.PlaybackListener, actions.PendingAction, selection.TrackFactory, playback.ViewUtils, extractor.ViewUtils {

    public final int kind;
    public final Object target;

    @Override
    public void accept(Object obj) {
        ((app.collect.ImmutableListBuilder) this.target).add((subtitle.CueGroup) obj);
    }

    /**
     * Kinds 7 to 12 expect a CancelledMarker argument and kinds 14 and 15 a SettingsStateHolder.
     * Each branch casts target to a different type.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 7 -> ((CancelledMarker) obj).onStateChanged((media.PlaybackState) this.target);
            case 8 -> ((CancelledMarker) obj).onTimeSourceChanged((TimeSource) this.target);
            case 9 -> ((CancelledMarker) obj).onCounterChanged((session.PendingCounter) this.target);
            case 10 -> ((CancelledMarker) obj).onStateChanged(((task.TaskResult) this.target).details.code);
            case 11 -> ((CancelledMarker) obj).onFileSourceChanged((media.FileSource) this.target);
            case 12 -> ((CancelledMarker) obj).onListChanged((List) this.target);
            case 14 -> ((metrics.SettingsStateHolder) obj).sourceInfo = (media.SourceInfo) this.target;
            case 15 -> {
                metrics.SettingsStateHolder holder = (metrics.SettingsStateHolder) obj;
                task.PendingCounter counter = (task.PendingCounter) this.target;
                // Counts are added to the holder's running totals, so repeated calls accumulate
                // rather than overwrite.
                holder.primaryTotal += counter.primaryCount;
                holder.secondaryTotal += counter.secondaryCount;
            }
            // Any other kind, including 16 from the long constructor, still casts and dereferences
            // obj.
            default -> ((metrics.SettingsStateHolder) obj).getClass();
        }
    }

    @Override
    public Object construct() {
        // Kind 5 needs a Class target. Every other kind needs a Constructor.
        return switch (this.kind) {
            case 5 -> ConstructorConstructor.else_((Class) this.target);
            default -> ConstructorConstructor.return_((Constructor) this.target);
        };
    }

    @Override
    public void onEvent(Object obj) {
        ((flow.EventHandler) ((MutableState) this.target).getValue()).invoke(obj);
    }

    @Override
    public long convert(long timeUs) {
        extractor.StreamInfo streamInfo = (extractor.StreamInfo) this.target;
        return Util.clamp(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override  // selection.TrackFactory
    public RouteTarget create(int i, SolidColorBrush traceGroup, int[] adaptiveSupport) {
        selection.TrackSelector selector = (selection.TrackSelector) this.target;
        app.collect.ImmutableListBuilder builder = collect.ImmutableLists.builder();
        for (int i2 = 0; i2 < traceGroup.length; i2++) {
            builder.add(new selection.HashTable(i, traceGroup, i2, selector, adaptiveSupport[i2]));
        }
        return builder.build();
    }

    public void applyByKind(long timestampUs, app.playback.BoxReader cueGroupBuffer) {
        // Kinds 2 and 3 read outputs from a PayloadReader, and kind 3 uses the raw consume path.
        // Every other kind reads them from a SampleReader.
        switch (this.kind) {
            case 2 -> extractor.PendingAction.consume(timestampUs, cueGroupBuffer, ((ps.PayloadReader) this.target).outputs);
            case 3 -> extractor.PendingAction.consumeRaw(timestampUs, cueGroupBuffer, ((ps.PayloadReader) this.target).outputs);
            default -> extractor.PendingAction.consume(timestampUs, cueGroupBuffer, ((sample.SampleReader) this.target).outputs);
        }
    }

    /**
     * The long argument and owner are not used. This overload always sets kind 16.
     */
    public DispatchAdapterLibraryCases(metrics.Log2 owner, Object target, long ignored) {
        this.kind = 16;
        this.target = target;
    }

    /**
     * owner is not used. Only kind and target are stored.
     */
    public DispatchAdapterLibraryCases(metrics.Log2 owner, Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override  // window.InsetsListener
    public WindowInsetsHolder onApplyInsets(View v, WindowInsetsHolder windowInsetsCompat) {
        insets.HashTable host = (insets.HashTable) this.target;
        ArrayList<insets.PendingCounter> arrayList = host.listeners;
        InsetsImpl windowInsetsCompat2 = windowInsetsCompat.impl;
        graphics.InsetBounds rectCompat = graphics.InsetBounds.combine(windowInsetsCompat2.getInsets(519), windowInsetsCompat2.getInsets(64));
        graphics.InsetBounds rectCompat2 = graphics.InsetBounds.combine(windowInsetsCompat2.getInsetsIgnoringVisibility(519), windowInsetsCompat2.getInsetsIgnoringVisibility(64));
        // Listeners run only when either combined bounds differs from the stored value. Repeated
        // identical insets are ignored.
        if (!rectCompat.equals(host.currentInsets) || !rectCompat2.equals(host.currentInsetsIgnoringVisibility)) {
            // The host is updated before the loop, so every listener copies the same new pair.
            host.currentInsets = rectCompat;
            host.currentInsetsIgnoringVisibility = rectCompat2;
            // Walking from the end keeps the loop valid if an update removes its own entry from
            // the list.
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                insets.PendingCounter listener = arrayList.get(i);
                listener.insets = host.currentInsets;
                listener.insetsIgnoringVisibility = host.currentInsetsIgnoringVisibility;
                listener.update();
            }
        }
        // The insets are passed on unchanged.
        return windowInsetsCompat;
    }

    public void removeListener() {
        app.coroutines.flow.BinaryFunction listener = (app.coroutines.flow.BinaryFunction) this.target;
        // The field is replaced with a new collection under the shared lock rather than edited in
        // place.
        synchronized (iter.Registry.lock) {
            iter.Registry.entries = collections.CollectionUtils.minus((Iterable) iter.Registry.entries, listener);
        }
    }
}

