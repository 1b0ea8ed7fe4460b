/*
 * Builds a modifier from the index and forwards the current state, label and callbacks to
 * DeviceCommands.setupMclState each time it is invoked. stateValue and stringValue are read at
 * call time, so each invocation uses their latest values. The setter built from provider is
 * created once and then reused.
 */
package app.hud;

import com.seldetec.drtview.mavlink.MclState;

import app.home.StateSetterLambda;

import app.compose2.s2_2;

public final class MclStateBinder implements app.coroutines.flow.TernaryFunction {
    public final db.i_2 onEdit;
    public final s2_2 stateValue;
    public final s2_2 stringValue;
    public final db.l_2 onClick;
    public final db.d_2 onChange;
    public final w0.v0_2 provider;
    public final int index;

    public MclStateBinder(int index, db.l_2 onClick, db.i_2 onEdit, db.d_2 onChange, s2_2 stateValue, s2_2 stringValue, w0.v0_2 provider) {
        this.index = index;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onChange = onChange;
        this.stateValue = stateValue;
        this.stringValue = stringValue;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        j.w_2 receiver = (j.w_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        ((Integer) obj3).getClass();
        receiver.getClass();
        // The index is passed as the third argument of s.o_2.abstract_, so index 3 passes 3.0f
        // there.
        float top = this.index;
        k1.k_2 modifier = s.o1_2.throws_(s.o_2.abstract_(k1.h_2.for_, 12, top, 0.0f, 0.0f, 12), 0.0f, 190, 1);
        MclState mclState = (MclState) this.stateValue.getValue();
        String label = (String) this.stringValue.getValue();
        Object rememberedValue = composer.g();
        // A new StateSetterLambda is made only when composer.g() returns w0.d_2.for_, so it is not
        // rebuilt when provider changes.
        if (rememberedValue == w0.d_2.for_) {
            rememberedValue = new StateSetterLambda(this.provider, 27);
            composer.C(rememberedValue);
        }
        db.l_2 setpointValue = (db.l_2) rememberedValue;
        DeviceCommands.setupMclState(modifier, mclState, label, this.onClick, setpointValue, this.onEdit, this.onChange, composer, 24576);
        return pa.r_2.for_;
    }

}
