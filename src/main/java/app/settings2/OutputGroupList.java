/*
 * Fills a column scope with one ClickableItem.item per element of options, each with a content
 * slot and a click action cached through the composer's g() and C() calls. The element type
 * depends on mode: mode 0 expects OutputGroupOption elements whose selectable flag is honoured,
 * while any other mode expects String elements shown through ContentSlotFactory and always passes
 * false for that flag. Both branches hand the shared selectedOption and selectedValue states to
 * the click action they build.
 */
package app.settings2;

import app.actuator.ActuatorAction;
import app.compose2.OptionContent;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.motor.ClickableItem;
import app.ui.components.ContentSlotFactory;
import com.seldetec.drtview.data.actuator.OutputGroupOption;
import java.util.List;

public final class OutputGroupList implements TernaryFunction {
    /**
     * Chooses the element type of options; a list whose elements do not match the mode fails with
     * ClassCastException when the loop reads them.
     */
    public final int mode;
    public final List options;
    public final w0.v0_2 selectedOption;
    public final w0.v0_2 selectedValue;

    public OutputGroupList(List options, w0.v0_2 selectedOption, w0.v0_2 selectedValue, int mode) {
        this.mode = mode;
        this.options = options;
        this.selectedOption = selectedOption;
        this.selectedValue = selectedValue;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object p2) {
        // Read once before the switch so both modes apply the same test: when bits 0 and 4 of this
        // value read 16, composer.m() runs instead of emitting items.
        int iIntValue = ((Number) p2).intValue();
        switch (this.mode) {
            case 0:
                s.r_2 columnScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) p1;
                columnScope.getClass();
                if (composer.j(iIntValue & 1, (iIntValue & 17) != 16)) {
                    for (OutputGroupOption outputGroupOption : (List<OutputGroupOption>) this.options) {
                        boolean selectable = outputGroupOption.getSelectable();
                        e1.ne content = e1.g_2.try_(-1047233175, new OptionContent(4, outputGroupOption), composer);
                        // Only the option is a change key; the two states are captured when the
                        // ActuatorAction in mode 17 is built.
                        boolean changed = composer.break_(outputGroupOption);
                        Object onClick = composer.g();
                        if (changed || onClick == w0.d_2.for_) {
                            onClick = new ActuatorAction(outputGroupOption, this.selectedOption, this.selectedValue, 17);
                            composer.C(onClick);
                        }
                        // The fourth argument carries the option's own selectable flag here; the
                        // string branch below passes false.
                        ClickableItem.item(content, (NullaryFunction) onClick, null, selectable, null, null, composer, 6, 476);
                    }
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                s.r_2 columnScope2 = (s.r_2) obj;
                w0.i_2 composer2 = (w0.i_2) p1;
                columnScope2.getClass();
                if (composer2.j(iIntValue & 1, (iIntValue & 17) != 16)) {
                    for (String str : (List<String>) this.options) {
                        e1.ne content2 = e1.g_2.try_(-1211420978, new ContentSlotFactory(str, 13), composer2);
                        w0.v0_2 selected = this.selectedOption;
                        // Both the selected state and the string are change keys, joined with | so
                        // both break_ calls always run.
                        boolean changed2 = composer2.break_(selected) | composer2.break_(str);
                        Object onClick2 = composer2.g();
                        if (changed2 || onClick2 == w0.d_2.for_) {
                            // OptionSelectAction in mode 1 receives the string, the selected state
                            // and selectedValue.
                            onClick2 = new OptionSelectAction(str, selected, this.selectedValue, 1);
                            composer2.C(onClick2);
                        }
                        ClickableItem.item(content2, (NullaryFunction) onClick2, null, false, null, null, composer2, 6, 508);
                    }
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
        }
    }
}
