/*
 * Renders one label and text pair by passing $label, $text and the composer to a composable chosen
 * by kind. Kind 1 goes to ParameterScreenKt.titleWithSubtitle, kind 2 to
 * PowerScreenKt.LabeledValueRow, and any other nonzero kind to SettingsScreens.showLabeledValue.
 * Kind 0 throws.
 */
package app.settings2;

public final class SectionDispatcher implements app.coroutines.flow.BinaryFunction {
    public final String $label;
    public final String $text;
    public final int kind;

    public SectionDispatcher(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.$label = str;
        this.$text = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // The other cases have no caller in the program (moved aside to SectionDispatcherMovedCases.java).
            case 0:
                // Invoking an instance built with kind 0 always ends in this exception, before any
                // argument is read.
                throw new IllegalArgumentException("SectionDispatcher case");
            case 1:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Integer) obj2).intValue();
                // The second argument is unboxed, but its value is not passed on. Every rendering
                // case instead passes w0.j_2.volatile_(1) as the flags argument.
                int flags2 = w0.j_2.volatile_(1);
                ParameterScreenKt.titleWithSubtitle(this.$label, this.$text, composer2, flags2);
                break;
            case 2:
                w0.i_2 composer3 = (w0.i_2) obj;
                ((Integer) obj2).intValue();
                int flags3 = w0.j_2.volatile_(1);
                PowerScreenKt.LabeledValueRow(this.$label, this.$text, composer3, flags3);
                break;
            default:
                w0.i_2 composer4 = (w0.i_2) obj;
                ((Integer) obj2).intValue();
                int flags4 = w0.j_2.volatile_(1);
                SettingsScreens.showLabeledValue(this.$label, this.$text, composer4, flags4);
                break;
        }
        return pa.r_2.for_;
    }
}
