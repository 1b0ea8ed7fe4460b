/*
 * Turns a float position from a servo control into an actuator session call for the servo's
 * configured function number on the MainViewModel. classId 0 starts a session and any other value
 * updates one, so a session is expected to start before updates follow.
 */
package app.settings2;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.ServoConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServoFunctionCallback implements app.coroutines.flow.UnaryFunction {
    public final /* synthetic */ int classId;
    public final /* synthetic */ ServoConfig config;
    public final /* synthetic */ MainViewModel servoController;

    public ServoFunctionCallback(MainViewModel mainViewModel, ServoConfig servoConfig, int classId) {
        this.classId = classId;
        this.servoController = mainViewModel;
        this.config = servoConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                float position = ((Number) obj).floatValue();
                int fcn = this.config.getFunction();
                MainViewModel mainViewModel = this.servoController;
                // Starting needs a non-null mavlinkManager; without one, the call does nothing.
                if (mainViewModel.mavlinkManager != null) {
                    // The rejected-ack flag is cleared before the new session starts.
                    mainViewModel.actuatorAckRejected = false;
                    mainViewModel.actuatorSession().start(fcn, position);
                }
                return Unit.INSTANCE;
            default:
                float position2 = ((Number) obj).floatValue();
                int fcn2 = this.config.getFunction();
                // Updates do not check mavlinkManager, and they go straight to the actuator
                // session.
                this.servoController.actuatorSession().update(fcn2, position2);
                return Unit.INSTANCE;
        }
    }
}
