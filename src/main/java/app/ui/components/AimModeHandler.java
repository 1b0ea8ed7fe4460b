/*
 * Handles two kinds of input, chosen by label. Label 0 takes a float delta, stores it as the ratio
 * of a ToggleSizeState, marks that state expanded and forwards the delta to a callback held in
 * state. Label 1 takes a pointer event and, in TRACK or AIM mode, maps its position into the box
 * from HudComponents.computeAspectFit, sends either a rectangle or command 26 through ChartScope,
 * and then resets the mode to NONE. The fields hold different types per label, so each instance
 * works only with the branch its own constructor selected.
 */
package app.ui.components;

import kotlinx.coroutines.CoroutineScope;

import app.compose2.MutableState;
import app.hud.TrackMode;
import app.hud.HudComponents;
import app.feed.sync.FrameRect;
import app.feed.sync.ChartScope;
import app.feed.sync.FrameCodecKt;
import app.feed.sync.Command;
import app.input.DelayEvent;
import app.util.CharClass;
import pool.ErrorReporter;
import app.collections.ByteArrays;
import app.coroutines.flow.UnaryFunction;
import kotlin.Pair;
import Kotlin.Unit;

public final class AimModeHandler implements UnaryFunction {
    public final int label;

    public final boolean enabled;

    public final boolean isTrackMode;

    public final MutableState pointState;

    /**
     * A ToggleSizeState under label 0 and a Float under label 1.
     */
    public final Object gestureState;

    /**
     * Under label 0 this is the callback run on the first expansion; under label 1 it is the
     * current TrackMode, which the pointer branch reads and resets.
     */
    public final MutableState modeState;

    @Override
    public final Object invoke(Object obj) {
        switch (label) {
            case 0:
                ToggleSizeState toggleState = (ToggleSizeState) this.gestureState;
                Float delta = (Float) obj;
                float value = delta;
                // The abs check rejects both infinities and NaN, since any comparison with NaN is
                // false. A delta of zero or below passes only in track mode or once the state is
                // already expanded.
                if (this.enabled && Math.abs(value) <= Float.MAX_VALUE && (this.isTrackMode || value > 0.0f || toggleState.isExpanded())) {
                    // This is read before expandedState is set to true below, which would
                    // otherwise hide the first expansion. For example, 0.3 on a collapsed state
                    // calls the modeState callback, and later deltas call the pointState one.
                    boolean wasExpanded = toggleState.isExpanded();

                    toggleState.ratioState.setFloatValue(value);

                    toggleState.expandedState.setValue(Boolean.TRUE);
                    UnaryFunction sideEffect = (UnaryFunction) (!wasExpanded ? this.modeState.getValue() : this.pointState.getValue());
                    sideEffect.invoke(delta);
                }
                return Unit.INSTANCE;
            default:
                Float gestureFropsState = (Float) this.gestureState;
                DelayEvent $this$pointerInteropFilter = (DelayEvent) obj;
                TrackMode aimMode = TrackMode.NONE;
                if (this.enabled && (TrackMode) this.modeState.getValue() == TrackMode.TRACK) {
                    // x sits in the high 32 bits and y in the low 32 bits, each as raw float bits.
                    long packed = $this$pointerInteropFilter.packedValue;
                    float x = Float.intBitsToFloat((int) (packed >> 32));
                    float y = Float.intBitsToFloat((int) (packed & 4294967295L));
                    if (this.isTrackMode) {
                        FrameRect bounds = HudComponents.computeAspectFit(gestureFropsState, this.pointState);
                        Pair xSpan = CharClass.normalizeSpan(x, Float.intBitsToFloat((int) (packed >> 32)), bounds.left, bounds.right);
                        int firstX = ((Number) xSpan.getFirst()).intValue();
                        int lastX = ((Number) xSpan.getSecond()).intValue();
                        Pair ySpan = CharClass.normalizeSpan(y, Float.intBitsToFloat((int) (packed & 4294967295L)), bounds.top, bounds.bottom);
                        int firstY = ((Number) ySpan.getFirst()).intValue();
                        int lastY = ((Number) ySpan.getSecond()).intValue();
                        CoroutineScope scope = ChartScope.scope;
                        ChartScope.send(FrameCodecKt.buildRect(firstX, firstY, lastX, lastY, true));
                    }
                    this.modeState.setValue(aimMode);
                    return false;
                }
                if (this.enabled && (TrackMode) this.modeState.getValue() == TrackMode.AIM) {
                    FrameRect bounds = HudComponents.computeAspectFit(gestureFropsState, this.pointState);
                    CoroutineScope scope = ChartScope.scope;
                    long packed = $this$pointerInteropFilter.packedValue;
                    int u = CharClass.normalize(Float.intBitsToFloat((int) (packed >> 32)), bounds.left, bounds.right);
                    int v = CharClass.normalize(Float.intBitsToFloat((int) (packed & 4294967295L)), bounds.top, bounds.bottom);
                    // If either coordinate falls outside 0..10000, the failure is reported and
                    // null is returned, leaving modeState unchanged.
                    if (!(u >= 0 && u < 10001 && v >= 0 && v < 10001)) {
                        ErrorReporter.fail("Failed requirement.");
                        return null;
                    }
                    // Little-endian coordinates after a leading 1.
                    byte[] bArr = {1, (byte) u, (byte) (u >>> 8), (byte) v, (byte) (v >>> 8)};
                    // For u 5000 and v 10000, the payload is 1, 0x88, 0x13, 0x10, 0x27.
                    ChartScope.send(new Command(26, ByteArrays.toList(bArr)));
                    this.modeState.setValue(aimMode);
                    return false;
                }
                // Reached when the handler is disabled or when the mode is neither TRACK nor AIM.
                return true;
        }
    }

    public AimModeHandler(boolean z, boolean z2, ToggleSizeState toggleSizeState, MutableState mutableState, MutableState mutableState2) {
        this.label = 0;
        this.enabled = z;
        this.isTrackMode = z2;
        this.gestureState = toggleSizeState;
        this.modeState = mutableState;
        this.pointState = mutableState2;
    }

    public AimModeHandler(boolean z, MutableState mutableState, boolean z2, Float f, MutableState mutableState2) {
        this.label = 1;
        this.enabled = z;
        this.modeState = mutableState;
        this.isTrackMode = z2;
        this.gestureState = f;
        this.pointState = mutableState2;
    }
}
