/*
 * Bundles a kind code, a boolean and two objects into a no-argument callable whose invoke branches
 * on the kind. Kinds 0 to 4 each cast first and second to their own fixed pair of types, and any
 * other kind treats them as a LinkedHashSet and a w0.v0_2 holding a Set. Depending on the kind,
 * the boolean either gates the action or picks between two branches. Every branch returns the same
 * pa.r_2.for_ value, so callers only get the side effect.
 */
package app.ui.components;

import android.content.Context;

import app.feed.sync.ChartScope;
import app.feed.sync.FrameCodecKt;
import app.hud.TrackMode;

import com.seldetec.drtview.data.ApkInstaller;
import com.seldetec.drtview.data.AppUpdateInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public final class ActionRunner implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    /**
     * Both constructors store the same four fields; they differ only in whether the boolean comes
     * before or after the first object.
     */
    public ActionRunner(boolean z, Object obj, Object obj2, int i) {
        this.kind = i;
        this.flag = z;
        this.first = obj;
        this.second = obj2;
    }

    public ActionRunner(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Stays false unless kind 0 runs its reset, so with flag true the kind 0 callback is never
        // reached.
        boolean shouldInvoke = false;
        Object result = pa.r_2.for_;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (kind) {
            case 0: {
                ToggleSizeState toggleSizeState = (ToggleSizeState) first;
                w0.s2_2 callbackState = (w0.v0_2) second;
                if (!flag) {
                    // Reads isExpanded before writing FALSE; doing the write first would make this
                    // read false and the callback would never run.
                    shouldInvoke = toggleSizeState.isExpanded();
                    toggleSizeState.expandedState.setValue(Boolean.FALSE);
                    float threshold = toggleSizeState.threshold;
                    toggleSizeState.ratioState.catch_(threshold);
                }
                if (shouldInvoke) {
                    ((db.l_2) callbackState.getValue()).invoke();
                }
                return result;
            }
            case 1: {
                String str = (String) first;
                db.l_2 callback = (db.l_2) second;
                // Runs the callback only when the string is non-null and flag is true; a null
                // string or a false flag does nothing.
                if (str != null && flag) {
                    callback.invoke();
                }
                return result;
            }
            case 2: {
                Context context = (Context) first;
                AppUpdateInfo info = (AppUpdateInfo) second;
                // The download starts only when flag is false, and the URL, SHA-256 and version
                // name all come from the same AppUpdateInfo.
                if (!flag) {
                    ApkInstaller.INSTANCE.downloadAndInstall(context, info.getDownloadUrl(), info.getSha256(),
                            info.getNewVersionName());
                }
                return result;
            }
            case 3: {
                w0.t0_2 tapCount = (w0.t0_2) first;
                w0.s2_2 callbackState = (w0.v0_2) second;
                if (!flag) {
                    w0.d1_2 counter = (w0.d1_2) tapCount;
                    // Adds one to the value read by break_ and writes it back with catch_; once
                    // the read-back value is 5 or more it writes 0 and then runs the callback, so
                    // starting from 0 the fifth call with flag false fires it and the sixth starts
                    // counting again.
                    counter.catch_(counter.break_() + 1);
                    if (counter.break_() >= 5) {
                        counter.catch_(0);
                        ((db.l_2) callbackState.getValue()).invoke();
                    }
                }
                return result;
            }
            case 4: {
                TrackMode trackMode = (TrackMode) first;
                db.d_2 onModeChange = (db.d_2) second;
                // With flag true the mode is left alone and a rect frame with fixed corners 0,0
                // and 10000,10000 is built and passed to ChartScope.send.
                if (flag) {
                    CoroutineScope scope = ChartScope.scope;
                    ChartScope.send(FrameCodecKt.buildRect(0, 0, 10000, 10000, false));
                } else {
                    // With flag false the mode toggles: TRACK becomes NONE, and any other mode,
                    // NONE included, becomes TRACK.
                    TrackMode track = TrackMode.TRACK;
                    if (trackMode == track) {
                        onModeChange.invoke(TrackMode.NONE);
                    } else {
                        onModeChange.invoke(track);
                    }
                }
                return result;
            }
            default: {
                // Any kind outside 0 to 4, negative ones included, lands here; flag selects
                // whether the new set is qa.w_2.l or qa.w_2.n applied to the current set and
                // items.
                LinkedHashSet items = (LinkedHashSet) first;
                w0.v0_2 selectionState = (w0.v0_2) second;
                selectionState.setValue(flag ? qa.w_2.l((Set) selectionState.getValue(), items)
                        : qa.w_2.n((Set) selectionState.getValue(), items));
                return result;
            }
        }
    }
}
