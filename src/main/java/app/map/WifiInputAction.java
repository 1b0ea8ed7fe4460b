/*
 * Acts on three state holders whose contents depend on mode. Modes 0 and 1 submit the value and
 * password as Wi-Fi credentials through RfuManager.submitWifi; mode 0 does so only while the
 * shared RfuUpdateController.state is at WIFI_INPUT. Modes 2 and 3 set valueState to true or false
 * and reset the other two holders. Any other mode clears the MavlinkInspector and sets all three
 * holders to null.
 */
package app.map;

import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import com.seldetec.drtview.rfu.RfuFirmwareProgress;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.rfu.RfuSendResult;
import com.seldetec.drtview.rfu.RfuUpdateController;
import com.seldetec.drtview.rfu.RfuUpdatePhase;

public final class WifiInputAction implements app.coroutines.flow.NullaryFunction {
    public final int mode;
    public final w0.v0_2 resultState;
    public final w0.v0_2 valueState;
    public final w0.v0_2 passwordState;

    /**
     * Arguments run value, password, result, mode; passing the three holders out of order would
     * compile but send the wrong values.
     */
    public WifiInputAction(w0.v0_2 valueState, w0.v0_2 passwordState, w0.v0_2 resultState, int v) {
        this.mode = v;
        this.valueState = valueState;
        this.passwordState = passwordState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String v1 = (String) valueState.getValue();
                String v = (String) passwordState.getValue();
                w0.g1_2 state = RfuUpdateController.state;
                RfuSendResult result;
                // Credentials are only accepted while the update waits for Wi-Fi input
                if (((RfuFirmwareProgress) state.getValue()).stage != RfuUpdatePhase.WIFI_INPUT) {
                    // Outside WIFI_INPUT, submitWifi is not called at all: BUSY goes to
                    // resultState and the password stays in place.
                    result = RfuSendResult.BUSY;
                } else {
                    result = RfuManager.submitWifi(v1, v);
                    if (result == RfuSendResult.ACCEPTED) {
                        // On acceptance this tap's update request is set (RfuUpdateController sends the update
                        // once the Wi-Fi command is delivered), and the stage advances to WIFI_SENDING. This means a
                        // second submit in the same stage gets BUSY.
                        RfuUpdateController.updateRequested = true;
                        // The new progress is built from the value read again from state, with its
                        // stage set to WIFI_SENDING.
                        state.setValue(RfuFirmwareProgress.copy(
                                (RfuFirmwareProgress) state.getValue(),
                                RfuUpdatePhase.WIFI_SENDING,
                                null,
                                null,
                                null,
                                null,
                                null,
                                110
                        ));
                    }
                }

                // Acceptance clears the password and any earlier result; any other outcome, BUSY
                // included, is shown through resultState.
                if (result == RfuSendResult.ACCEPTED) {
                    passwordState.setValue("");
                    resultState.setValue(null);
                } else {
                    resultState.setValue(result);
                }
                return pa.r_2.for_;
            }
            case 1: {
                String v1 = (String) valueState.getValue();
                String v = (String) passwordState.getValue();
                // Mode 1 skips the stage check, the update request and the stage change. It also
                // keeps ACCEPTED in resultState instead of clearing it.
                RfuSendResult result = RfuManager.submitWifi(v1, v);
                resultState.setValue(result);
                if (result == RfuSendResult.ACCEPTED) {
                    passwordState.setValue("");
                }

                return pa.r_2.for_;
            }
            case 2: {
                // Modes 2 and 3 differ only in the Boolean stored in valueState.
                valueState.setValue(true);
                passwordState.setValue("");
                resultState.setValue(null);
                return pa.r_2.for_;
            }
            case 3: {
                valueState.setValue(false);
                passwordState.setValue("");
                resultState.setValue(null);
                return pa.r_2.for_;
            }
            default: {
                MavlinkInspector inspector = MavlinkInspector.INSTANCE;
                // The selection is reset before the inspector's data is cleared.
                inspector.select(null);
                inspector.clear();
                valueState.setValue(null);
                passwordState.setValue(null);
                resultState.setValue(null);
                return pa.r_2.for_;
            }
        }
    }
}
