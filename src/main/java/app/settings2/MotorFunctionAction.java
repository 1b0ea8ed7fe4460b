/*
 * Passes a float value to the actuator session of a MainViewModel for the function of the
 * MotorConfig held in tab. Kind 0 starts a session, but only when mavlinkManager is non-null, and
 * clears actuatorAckRejected before doing so. Any other kind calls update without that null check.
 */
package app.settings2;

import app.vehicle2.MainViewModel;
import com.seldetec.drtview.data.MotorConfig;

public final class MotorFunctionAction implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final MainViewModel $state;
    public final MotorConfig tab;

    public MotorFunctionAction(MainViewModel mainViewModel, MotorConfig motorConfig, int i) {
        this.kind = i;
        this.$state = mainViewModel;
        this.tab = motorConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        switch (this.kind) {
            case 0:
                int function = this.tab.getFunction();
                MainViewModel mainViewModel = this.$state;
                if (mainViewModel.mavlinkManager != null) {
                    // The flag is reset before start is called, so start runs with
                    // actuatorAckRejected false.
                    mainViewModel.actuatorAckRejected = false;
                    mainViewModel.actuatorSession().start(function, floatValue);
                }
                return pa.r_2.for_;
            default:
                int function2 = this.tab.getFunction();
                this.$state.actuatorSession().update(function2, floatValue);
                return pa.r_2.for_;
        }
    }
}
