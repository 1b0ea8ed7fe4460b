/*
 * Renders the actuator page of ChannelMappings from a two-argument invoke, passing the stored view
 * model, the confirm and cancel callbacks, and the composer.
 */
package app.settings2;

import app.vehicle2.MainViewModel;

public final class ParamActionRunner implements app.coroutines.flow.BinaryFunction {
    public final int classId;
    public final MainViewModel paramsProvider;
    public final db.d_2 onConfirm;
    public final db.d_2 onCancel;

    /**
     * The fourth argument is not stored, and classId comes last, after it.
     */
    public ParamActionRunner(MainViewModel mainViewModel, db.d_2 onConfirm, db.d_2 onCancel, int i, int classId) {
        this.classId = classId;
        this.paramsProvider = mainViewModel;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch (classId 0, 1 or any other value) does the same cast, unboxing and
        // actuatorPage call with flags derived from 441, so the result does not depend on classId.
        switch (this.classId) {
            case 0:
                w0.i_2 composer = (w0.i_2) composerArg;
                ((Integer) changedArg).intValue();
                int dirty = w0.j_2.volatile_(441);
                ChannelMappings.actuatorPage(this.paramsProvider, this.onConfirm, this.onCancel, composer, dirty);
                break;
            case 1:
                w0.i_2 composer2 = (w0.i_2) composerArg;
                ((Integer) changedArg).intValue();
                int dirty2 = w0.j_2.volatile_(441);
                ChannelMappings.actuatorPage(this.paramsProvider, this.onConfirm, this.onCancel, composer2, dirty2);
                break;
            default:
                w0.i_2 composer3 = (w0.i_2) composerArg;
                ((Integer) changedArg).intValue();
                int dirty3 = w0.j_2.volatile_(441);
                ChannelMappings.actuatorPage(this.paramsProvider, this.onConfirm, this.onCancel, composer3, dirty3);
                break;
        }
        return pa.r_2.for_;
    }
}
