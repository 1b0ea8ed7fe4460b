/*
 * Holds two composable bodies behind one three-argument function chosen by $switching. Case 0
 * draws switch content with captured colours and an int state. Every other value shows a
 * rate/position choice for a PlaybackController's manual mode. $name carries the object each body
 * casts, and state serves as the switch state in one body and as the current mode value in the
 * other.
 */
package app.ui.components;

import com.seldetec.drtview.R;

import java.util.List;

import app.playback.PlaybackController;
import app.settings2.DrtsParamSetter;
import app.settings2.ServoScreenKt;

public final class ManualModeOptionsLambda implements app.coroutines.flow.TernaryFunction {
    public final int $switching;
    public final int state;
    public final boolean $flag;
    public final Object $name;

    public ManualModeOptionsLambda(Object obj, boolean z, int i, int i2) {
        this.$switching = i2;
        this.state = i;
        this.$flag = z;
        this.$name = obj;
    }

    @Override
    public final Object invoke(Object boxScope, Object composer, Object integer) {
        switch (this.$switching) {
            case 0: {
                SliderColors colors = (SliderColors) this.$name;
                t0.u4_2 scope = (t0.u4_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                scope.getClass();
                if ((changed & 6) == 0) {
                    // Bit 8 chooses which of the two checks runs on the scope. The result fills
                    // bit 4 or bit 2 so that changed & 19 can be tested below.
                    changed |= ((changed & 8) == 0 ? composer2.break_(scope) : composer2.class_(scope)) ? 4 : 2;
                }
                if (composer2.j(changed & 1, (changed & 19) != 18)) {
                    // Only bits 2, 4 and 8 reach SwitchStateContent, as 8 | (changed & 14). For
                    // example, changed 5 gives 8 | 4 = 12.
                    SwitchComponents.SwitchStateContent(scope, this.state, this.$flag, colors, composer2,
                            8 | changed & 14);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
            default: {
                PlaybackController controller = (PlaybackController) this.$name;
                s.l1_2 columnScope = (s.l1_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                columnScope.getClass();
                if (composer2.j(changed & 1, (changed & 17) != 16)) {
                    pa.ne[] options = new pa.ne[2];
                    Float rate = 0.0F;
                    String rateLabel = ju.o_2.d(R.string.drtservo_man_mode_rate, composer2);
                    options[0] = new pa.ne(rate, rateLabel);
                    Float position = 1.0F;
                    String positionLabel = ju.o_2.d(R.string.drtservo_man_mode_position, composer2);
                    options[1] = new pa.ne(position, positionLabel);
                    List list = j9.l_2.protected_(options);
                    // The int state is widened to match the option keys. State 1 becomes 1.0F, the
                    // value paired with the position label, and state 0 becomes 0.0F, the value
                    // paired with the rate label.
                    Float current = (float) this.state;
                    boolean isInvalid = composer2.class_(controller);
                    Object rememberedValue = composer2.g();
                    // DrtsParamSetter with code 1 is kept across passes and rebuilt only when
                    // class_ reports a different controller or nothing is stored.
                    if (isInvalid || rememberedValue == w0.d_2.for_) {
                        rememberedValue = new DrtsParamSetter(1, controller);
                        composer2.C(rememberedValue);
                    }
                    db.d_2 onSelect = (db.d_2) rememberedValue;
                    ServoScreenKt.choiceList(list, current, this.$flag, onSelect, composer2, 0);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
        }
    }
}
