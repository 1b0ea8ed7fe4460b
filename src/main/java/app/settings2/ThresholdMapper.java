/*
 * Clamps an incoming number with ServoSettings.clampPwm against a bound looked up by name in
 * paramMap.store: mode 0 passes true and the value stored under thresholds.maxName(), any other
 * mode passes false and the value under minName(). The result is returned boxed as a Float.
 */
package app.settings2;

import app.coroutines.flow.UnaryFunction;
import app.playback.PlaybackController;
import app.servo.OutputParams;
import app.servo.ServoSettings;
import java.util.Map;

public final class ThresholdMapper implements UnaryFunction {
    public final int mode;
    public final PlaybackController paramMap;
    public final OutputParams thresholds;

    public ThresholdMapper(PlaybackController paramMap, OutputParams outputParams, int i) {
        this.mode = i;
        this.paramMap = paramMap;
        this.thresholds = outputParams;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                float fFloatValue = ((Number) p1).floatValue();
                ServoSettings instance = ServoSettings.instance;
                // Example: mode 0 with input 1500 calls clampPwm(true, 1500f, store[maxName]); a
                // missing name yields a null bound, and a stored value that is not a Float throws
                // ClassCastException.
                return Float.valueOf(ServoSettings.clampPwm(true, fFloatValue, (Float) ((Map) paramMap.store).get(thresholds.maxName())));
            default:
                float fFloatValue2 = ((Number) p1).floatValue();
                ServoSettings instance2 = ServoSettings.instance;
                return Float.valueOf(ServoSettings.clampPwm(false, fFloatValue2, (Float) ((Map) paramMap.store).get(thresholds.minName())));
        }
    }
}
