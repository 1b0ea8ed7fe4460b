/*
 * Sends one fixed value, chosen by the index given at construction, to callback when invoked, and
 * returns pa.r_2.for_. The values have mixed types: TelemetryItem constants, Booleans, plain
 * strings, FeedbackType constants, new t0.n1_2 instances and boxed Integers. The index and the
 * callback a caller pairs it with therefore have to agree on the type of value.
 */
package app.map;

import app.telemetry2.FeedbackType;
import app.display.TelemetryItem;

public final class SettingChoiceAction implements app.coroutines.flow.NullaryFunction {
    public final db.d_2 callback;
    public final int index;

    public SettingChoiceAction(int index, db.d_2 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Valid indices are 0-14 and 17-23. Any other value, negative ones included, falls to the
        // default and sends "Recording".
        switch (index) {
            // Indices 0 to 2, 5 and 6 send TelemetryItem constants.
            case 0:
                this.callback.invoke(TelemetryItem.FC_TEMP);
                break;
            case 1:
                this.callback.invoke(TelemetryItem.ESC);
                break;
            case 2:
                this.callback.invoke(TelemetryItem.CONTROLLER_BATTERY);
                break;
            case 3:
                // Indices 3 and 4 send Boolean.FALSE and Boolean.TRUE.
                this.callback.invoke(Boolean.FALSE);
                break;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 5:
                this.callback.invoke(TelemetryItem.GPS);
                break;
            case 6:
                this.callback.invoke(TelemetryItem.RSSI_RC);
                break;
            case 7:
                // Indices 7 to 9 send two-letter lower-case strings, 10 to 12 upper-case strings,
                // and 21 to 23 capitalised words, as does the default.
                this.callback.invoke("ko");
                break;
            case 8:
                this.callback.invoke("en");
                break;
            case 9:
                this.callback.invoke("ja");
                break;
            case 10:
                this.callback.invoke("SIYI");
                break;
            case 11:
                this.callback.invoke("SIYI_RC7");
                break;
            case 12:
                this.callback.invoke("OTHER");
                break;
            case 13:
                this.callback.invoke(FeedbackType.BUG);
                break;
            case 14:
                this.callback.invoke(FeedbackType.IDEA);
                break;
            // Indices 15 and 16 (no caller constructs them) are moved aside to SettingChoiceActionMergedCases.java.
            case 17:
                // Each call builds a new t0.n1_2, so the callback never receives the same instance
                // twice.
                this.callback.invoke(new t0.n1_2(1));
                break;
            case 18:
                this.callback.invoke(new t0.n1_2(0));
                break;
            case 19:
                // The int literals 0 and 1 are autoboxed to Integer before reaching the callback.
                this.callback.invoke(0);
                break;
            case 20:
                this.callback.invoke(1);
                break;
            case 21:
                this.callback.invoke("UI");
                break;
            case 22:
                this.callback.invoke("Sound");
                break;
            case 23:
                this.callback.invoke("Map");
                break;
            default:
                this.callback.invoke("Recording");
                break;
        }
        return pa.r_2.for_;
    }
}
