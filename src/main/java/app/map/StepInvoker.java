/*
 * Calls one screen function, chosen by mode, with the held session and flag. Mode 0 calls
 * showUpdateDialogs, modes 1 and 2 call rotorGeometrySection, and mode 3 and any other value call
 * outputConfigPage.
 */
package app.map;

import app.settings2.ActuatorScreensKt;
import app.vehicle2.MainViewModel;

public final class StepInvoker implements app.coroutines.flow.BinaryFunction {
    public final boolean flag;
    public final MainViewModel session;
    public final int step;
    public final int mode;

    /**
     * Constructor arguments run session, flag, step, mode, which differs from the field order.
     */
    public StepInvoker(MainViewModel session, boolean flag, int step, int mode) {
        this.mode = mode;
        this.session = session;
        this.flag = flag;
        this.step = step;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        w0.i_2 composer = (w0.i_2) composerArg;
        switch (this.mode) {
            case 0: {
                // step | 1 forces the low bit on before w0.j_2.volatile_ sees it: step 4 gives 5,
                // and step 5 stays 5.
                int flag = w0.j_2.volatile_(step | 1);

                UpdateDialogsKt.showUpdateDialogs(session, this.flag, composer, flag);
                return pa.r_2.for_;
            }
            // Modes 1 and 2 make the same call, as do mode 3 and the default.
            case 1: {
                int flag = w0.j_2.volatile_(step | 1);
                ActuatorScreensKt.rotorGeometrySection(session, this.flag, composer, flag);
                return pa.r_2.for_;
            }
            case 2: {
                int flag = w0.j_2.volatile_(step | 1);
                ActuatorScreensKt.rotorGeometrySection(session, this.flag, composer, flag);
                return pa.r_2.for_;
            }
            case 3: {
                int flag = w0.j_2.volatile_(step | 1);
                ActuatorScreensKt.outputConfigPage(session, this.flag, composer, flag);
                return pa.r_2.for_;
            }
            default: {
                int flag = w0.j_2.volatile_(step | 1);
                ActuatorScreensKt.outputConfigPage(session, this.flag, composer, flag);
                return pa.r_2.for_;
            }
        }
    }
}
