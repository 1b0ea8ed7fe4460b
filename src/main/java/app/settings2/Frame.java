package app.settings2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.components.AlertComposables;
import com.seldetec.drtview.R;
import kotlin.jvm.functions.Function2;

/**
 * The power screen's advanced section body (PowerCalcContent, its index 2): the voltage divider and the current
 * sensor's amps per volt as typed numbers, each written through the section's text writer (name, text) when its field
 * is done, and the vehicle's voltage reading (a dash while there is none).
 */
public final class Frame implements app.coroutines.flow.TernaryFunction {
    public final MutableState dividerText;
    public final boolean enabled;
    public final Function2 onSave;
    public final MutableState ampPerVoltText;
    public final State voltage;

    public Frame(MutableState dividerText, boolean enabled, Function2 onSave, MutableState ampPerVoltText, State voltage) {
        this.dividerText = dividerText;
        this.enabled = enabled;
        this.onSave = onSave;
        this.ampPerVoltText = ampPerVoltText;
        this.voltage = voltage;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changed) {
        w0.i_2 composer = (w0.i_2) c;
        if (!composer.j(((Integer) changed) & 1, (((Integer) changed) & 17) != 16)) {
            composer.m();
            return pa.r_2.for_;
        }
        field(R.string.power_v_divider, R.string.power_v_divider_desc, dividerText, "", "BAT1_V_DIV", composer);
        field(R.string.power_a_per_v, R.string.power_a_per_v_desc, ampPerVoltText, "A/V", "BAT1_A_PER_V", composer);
        // Readings of zero or below show a dash instead of a number; 12.5 shows as "12.50 V".
        float volts = ((Number) voltage.getValue()).floatValue();
        PowerScreenKt.LabeledValueRow(ju.o_2.d(R.string.power_current_reading, composer),
                volts > 0.0F ? String.format("%.2f V", volts) : "\u2014", composer, 0);
        return pa.r_2.for_;
    }

    private void field(int label, int description, MutableState text, String unit, String param, w0.i_2 composer) {
        db.d_2 onEdit = typed -> {
            text.setValue(typed);
            return pa.r_2.for_;
        };
        db.l_2 onDone = () -> {
            onSave.invoke(param, text.getValue());
            return pa.r_2.for_;
        };
        AlertComposables.showApplyPanel(ju.o_2.d(label, composer), (String) text.getValue(), onEdit, unit, enabled, false,
                ju.o_2.d(description, composer), null, null, false, onDone, composer, 0, 0, 896);
    }
}
