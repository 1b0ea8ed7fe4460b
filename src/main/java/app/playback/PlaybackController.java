/*
 * Holds a parameter value map, a preset map, a sink and ready/enabled flags. It decides which
 * setting keys are active or allowed and when session updates are sent. setEnabled goes through
 * scheduleApply, which posts SetFlagTask or ResetAndRunTask, and both call ClientSession.update on
 * mediaHandle. The two constructors put different kinds of objects in the same fields, and each
 * method casts the field it reads. A method therefore works only on an instance whose fields hold
 * the types it casts to.
 */
package app.playback;

import android.content.Context;
import android.os.Looper;

import app.servo.ServoSettings;
import app.settings.SettingCounter;
import app.telemetry.DelayedAction;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import session.ClientSession;

public final class PlaybackController {
    public final Object store;
    public final Object sink;
    public final Object mediaHandle;
    public boolean ready;
    public boolean enabled;

    public PlaybackController(Context context, Looper looper, ClockFactory clockFactory) {
        ClientSession session = new ClientSession(1, context.getApplicationContext());
        this.mediaHandle = session;
        this.store = clockFactory.createHandler(looper, null);
        this.sink = clockFactory.createHandler(Looper.getMainLooper(), null);
    }

    public void setEnabled(boolean enabled) {
        // Only a real change is acted on, and nothing is scheduled until ready is set. Enabling
        // passes true twice and so posts SetFlagTask; disabling takes the delayed-reset path of
        // scheduleApply.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (ready) {
                scheduleApply(true, enabled);
            }
        }
    }

    public boolean isKeyEnabled(String key) {
        key.getClass();
        ServoSettings settings = ServoSettings.instance;
        Map presets = (Map) store;
        // A key missing from the presets is never enabled; a null key throws at the getClass call
        // above.
        if (!presets.containsKey(key)) {
            return false;
        }
        switch (key) {
            case "DRTS_SW1_RATE", "DRTS_SW1_PCT", "DRTS_SW2_RATE", "DRTS_SW2_PCT", "DRTS_SW_T1", "DRTS_SW_T2", "DRTS_SW_EASE", "DRTS_SW_CH", "DRTS_SW_ARMED":
                return ServoSettings.isEnabled("DRTS_SW_EN", presets);
            case "DRTS_PA_MARGIN":
                return ServoSettings.isEnabled("DRTS_PA_EN", presets);
            case "DRTS_SLOW_RATE":
                return ServoSettings.isEnabled("DRTS_SLOW_EN", presets);
            case "DRTS_ATT_TOUT":
                return ServoSettings.isEnabled("DRTS_DO_STAB", presets);
            case "DRTS_STAB_CH":
                Float value = (Float) presets.get("DRTS_DO_STAB");
                // The stored float is truncated, so 1.0f or 1.9f gives true and 0.0f or 2.0f gives
                // false.
                return value != null && (int) value.floatValue() == 1;
            case "DRTS_STAB_KP", "DRTS_STAB_KFF", "DRTS_STAB_SET", "DRTS_STAB_LPF":
                return ServoSettings.isEnabled("DRTS_DO_STAB", presets);
            case "DRTS_SMOOTH":
                return ServoSettings.isEnabled("DRTS_SMOOTH_EN", presets);
        }
        // Keys with no master switch count as enabled whenever they are present.
        return true;
    }

    public boolean isAllowed(String key) {
        key.getClass();
        if (ready) {
            if (enabled) {
                ServoSettings settings = ServoSettings.instance;
                // While enabled, link parameters are refused; before ready every key is refused.
                if (ServoSettings.isLinkParam(key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void scheduleApply(boolean enabled, boolean doubleSend) {
        QueuedSend queue = (QueuedSend) store;
        if (enabled && doubleSend) {
            queue.post(new SetFlagTask(this, enabled, doubleSend));
            return;
        }
        // This flag is shared by a DelayedAction posted to the sink's handler with a 1000 ms delay
        // and by the ResetAndRunTask, which clears it when it starts.
        AtomicBoolean resetPending = new AtomicBoolean(true);
        QueuedSend sinkQueue = (QueuedSend) sink;
        DelayedAction delayed = new DelayedAction(4, this, resetPending);
        sinkQueue.handler.postDelayed(delayed, 1000L);
        queue.post(new ResetAndRunTask(this, resetPending, enabled, doubleSend));
    }

    public void updateValue(String key, float originalValue) {
        // Passes the key, the new value and the value currently held in mediaHandle (null when
        // absent) to the counter.
        key.getClass();
        ((SettingCounter) sink).setValue(key, originalValue, (Float) ((LinkedHashMap) mediaHandle).get(key));
    }

    public PlaybackController(LinkedHashMap values, Map presets, SettingCounter counter, boolean ready, boolean enabled) {
        this.mediaHandle = values;
        this.store = presets;
        this.sink = counter;
        this.ready = ready;
        this.enabled = enabled;
    }
}
