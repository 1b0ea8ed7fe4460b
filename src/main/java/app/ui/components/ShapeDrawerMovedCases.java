package app.ui.components;

import app.playback.PlaybackController;
import app.servo.OutputParams;
import app.servo.ServoSettings;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * ShapeDrawer's kind 2 (the servo range pushed to the playback controller, built only by settings'
 * ParameterRangeContent, still out), moved aside verbatim from ShapeDrawer.java (left out; it goes back with
 * app.playback.PlaybackController).
 */
final class ShapeDrawerMovedCases {
    public final int kind;
    public final Object first;
    public final float threshold;
    public final float scale;
    public final Object second;

    /**
     * This form always selects the range branch. Here `threshold` and `scale` hold the current min
     * and max, and a new value is sent only when it differs from them.
     */
    ShapeDrawerMovedCases(OutputParams outputParams, float f, float f2, PlaybackController playbackController) {
        this.kind = 2;
        this.first = outputParams;
        this.threshold = f;
        this.scale = f2;
        this.second = playbackController;
    }

    final Object invoke(Object obj) {
        int kind = this.kind;
        float scale = this.scale;
        Object result = pa.r_2.for_;
        float threshold = this.threshold;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            default: {
                OutputParams outputParams = (OutputParams) first;
                PlaybackController playbackController = (PlaybackController) second;
                jb.e_2 range = (jb.v_2) obj;
                ServoSettings servoSettings = ServoSettings.instance;
                // Throws if outputParams is null, before any value is read.
                outputParams.getClass();
                // Both ends are rounded with rint, so ties go to the even integer: 2.5 becomes 2
                // and 3.5 becomes 4.
                float min = (float) Math.rint(((Number) range.new_()).floatValue());
                float max = (float) Math.rint(((Number) range.try_()).floatValue());
                Map changes;
                // A range that is empty or inverted after rounding sends no updates at all.
                if (min >= max) {
                    changes = qa.p_2.goto_;
                } else {
                    changes = new LinkedHashMap<>();
                    // Only ends that changed are sent. The LinkedHashMap keeps min ahead of max
                    // when both change.
                    if (min != threshold) {
                        changes.put(outputParams.minName(), min);
                    }
                    if (max != scale) {
                        changes.put(outputParams.maxName(), max);
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) changes.entrySet()) {
                    playbackController.updateValue((String) entry.getKey(), ((Number) entry.getValue()).floatValue());
                }
                return result;
            }
        }
    }
}
