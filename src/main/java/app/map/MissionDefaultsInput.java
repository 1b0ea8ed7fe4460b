/*
 * Handles one value from a mission-defaults input, chosen by mode. Mode 0 applies an altitude to
 * the vehicle, mode 1 edits the default altitude, and any other mode edits the default speed. In
 * mode 0 inputText is set to a Boolean false; in the other modes it holds the typed text.
 */
package app.map;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.mavlink.MavlinkManagerCore;
import com.seldetec.drtview.mavlink.mission.MissionStore;

public final class MissionDefaultsInput implements app.coroutines.flow.UnaryFunction {
    public final int mode;
    public final w0.v0_2 inputText;
    public final MainViewModel mapModel;

    /**
     * This constructor always selects mode 0.
     */
    public MissionDefaultsInput(MainViewModel mapModel, w0.v0_2 inputText) {
        this.mode = 0;
        this.mapModel = mapModel;
        this.inputText = inputText;
    }

    public MissionDefaultsInput(int mode, w0.v0_2 inputText, MainViewModel mapModel) {
        this.mode = mode;
        this.inputText = inputText;
        this.mapModel = mapModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                float altitude = (Float) o;
                MainViewModel mapModel = this.mapModel;
                MavlinkManagerCore mavlinkManager = mapModel.mavlinkManager;
                // Without a manager the altitude is dropped, but inputText is still set to false.
                if (mavlinkManager != null) {
                    mavlinkManager.changeAltitude(altitude);
                    mapModel.pendingTarget.setValue(null);
                }
                Boolean b = Boolean.FALSE;
                inputText.setValue(b);
                return pa.r_2.for_;
            case 1:
                String text = (String) o;
                text.getClass();
                // The text is stored before it is checked, so the field shows whatever is typed,
                // even when the value is rejected.
                inputText.setValue(text);
                Number number = mb.m_2.d(text);
                if (number != null) {
                    float value = number.floatValue();
                    // Accepted only from 5 to 125 inclusive; for "130" the text is kept, but
                    // defaultAltitude and MissionStore stay unchanged.
                    if (5.0f <= value && value <= 125.0f) {
                        this.mapModel.defaultAltitude.setValue(value);
                        MissionStore.INSTANCE.onDefaultAltitudeChanged();
                    }
                }
                return pa.r_2.for_;
            default:
                text = (String) o;
                text.getClass();
                inputText.setValue(text);
                number = mb.m_2.d(text);
                if (number != null) {
                    float value = number.floatValue();
                    // Speed is accepted only from 1 to 10 inclusive; "0.5" is stored as text and
                    // otherwise ignored.
                    if (1.0f <= value && value <= 10.0f) {
                        this.mapModel.defaultSpeed.setValue(value);
                        MissionStore.INSTANCE.onDefaultSpeedChanged();
                    }
                }
                return pa.r_2.for_;
        }
    }
}
