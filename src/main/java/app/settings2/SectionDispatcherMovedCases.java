package app.settings2;

/**
 * The kind selects which two-string row is composed. 0 is keyValueLine, 1 is titleWithSubtitle, 2
 * is LabeledValueRow, and anything else is showLabeledValue.
 */
/**
 * Moved aside from SectionDispatcher.java: its kind 0 (InspectorContent.keyValueLine: the inspector's InspectorContent is declared nowhere yet), which no file of the program constructs, so this file stays out of the build (README).
 */
public final class SectionDispatcherMovedCases implements app.coroutines.flow.BinaryFunction {
    public final String $label;
    public final String $text;
    public final int kind;

    /**
     * The kind comes from the fourth argument. The third int is not read.
     */
    public SectionDispatcherMovedCases(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.$label = str;
        this.$text = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is only unboxed, so it must be non-null. Every branch
                // passes w0.j_2.volatile_(1) rather than the incoming value.
                int flags1 = w0.j_2.volatile_(1);
                InspectorContent.keyValueLine(this.$label, this.$text, composer, flags1);
                break;
            default:
                throw new IllegalArgumentException("SectionDispatcherMovedCases case");
        }
        return pa.r_2.for_;
    }
}
