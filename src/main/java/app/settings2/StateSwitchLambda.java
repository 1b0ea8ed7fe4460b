/*
 * Forwards a MainViewModel, ServoState and ServoSection to ServoScreenKt.statusRow in one of two
 * modes: mode 0 passes flags 0 and calls only when composer.j allows, else composer.m(); mode 1
 * always calls with volatile_(1).
 */
package app.settings2;

import app.servo.ServoSection;
import app.servo.ServoState;
import app.vehicle2.MainViewModel;

public final class StateSwitchLambda implements app.coroutines.flow.BinaryFunction {

    public final int $switch;
    public final MainViewModel tag;
    public final ServoState state;
    public final ServoSection scope;

    /**
     * This constructor always selects mode 1 and ignores i; the three-argument one selects mode 0.
     */
    public StateSwitchLambda(MainViewModel model, ServoState state, ServoSection section, int i) {
        $switch = 1;
        tag = model;
        this.state = state;
        scope = section;
    }

    public StateSwitchLambda(MainViewModel model, ServoState state, ServoSection section) {
        $switch = 0;
        tag = model;
        this.state = state;
        scope = section;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int inputState = $switch;
        w0.i_2 composer = (w0.i_2) obj;
        Integer num = (Integer) obj2;
        switch (inputState) {
            case 0:
                // composer.j gets bit 0 of the argument and whether its low two bits differ from
                // 2; e.g. 2 gives (0, false) and 3 gives (1, true).
                if (composer.j(num.intValue() & 1, (num.intValue() & 3) != 2)) {
                    ServoScreenKt.statusRow(this.tag, this.state, this.scope, composer, 0);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                num.getClass();
                int iA = w0.j_2.volatile_(1);
                ServoScreenKt.statusRow(this.tag, this.state, this.scope, composer, iA);
                return pa.r_2.for_;
        }
    }
}
