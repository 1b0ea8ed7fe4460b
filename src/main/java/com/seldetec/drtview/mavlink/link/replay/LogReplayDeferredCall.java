/*
 * Wraps a no-argument callback over an untyped receiver and a double, chosen by kind. Kinds 0 and
 * 1 pass the value to LogReplayLink's static playhead-move and speed setters. Any other kind casts
 * the receiver to a SimulationController and tests a level derived from its scale.
 */
package com.seldetec.drtview.mavlink.link.replay;

import kotlin.jvm.functions.Function0;

import app.drawing2.TransformUtil;

import app.mapview.ZoomLevels;

import app.tiles.SimulationController;

public final class LogReplayDeferredCall implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final Object receiver;
    public final double threshold;

    public LogReplayDeferredCall(Object receiver, double threshold, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object receiver = this.receiver;
        double threshold = this.threshold;
        switch (kind) {
            case 0:
                // For kinds 0 and 1 the receiver must be a LogReplayLink, or the cast throws
                // ClassCastException.
                return LogReplayLink.movePlayheadOnLink((LogReplayLink) receiver, threshold);
            case 1:
                return LogReplayLink.setSpeedOnLink((LogReplayLink) receiver, threshold);
            default:
                {
                    // Worked example: a scale equal to threshold gives a log2 term of 0 and a
                    // level of 18, so the result is true; a scale four times threshold gives 20,
                    // so the result is false.
                    double scale = TransformUtil.getScale((SimulationController) receiver);
                    int baseLevel = ZoomLevels.baseLevel;
                    // Zoom level derived from the scale ratio, compared against 18.5.
                    return Math.log(scale / threshold) / Math.log(2.0) + 18 <= 18.5;
                }
        }
    }
}
