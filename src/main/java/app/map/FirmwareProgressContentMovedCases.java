package app.map;

// FirmwareProgressContent's variant 1 (a FlagLabel from text) and its constructor, moved verbatim aside from
// FirmwareProgressContent.java: nothing constructs it and components.FlagLabelKt is declared nowhere (left out).

import components.FlagLabelKt;

public final class FirmwareProgressContentMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int stateIndex;
    public final int stringResId;
    public final Object state;
    public final boolean indeterminate;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.stateIndex) {
            default:
                {
                    // Variant 1 passes text and indeterminate straight to FlagLabel.
                    String text = (String) this.state;
                    w0.i_2 composer = (w0.i_2) p1;
                    ((Integer) p2).intValue();
                    // The lowest bit is forced on before the value is passed on, so 4 becomes 5
                    // and 5 stays 5.
                    int updatedFlags = w0.j_2.volatile_(this.stringResId | 1);
                    FlagLabelKt.FlagLabel(text, this.indeterminate, composer, updatedFlags);
                    return pa.r_2.for_;
                }
        }
    }

    /**
     * The parameter names do not match the fields: the boolean goes to indeterminate and
     * stringResId holds the flags.
     */
    public FirmwareProgressContentMovedCases(String text, boolean state, int stringResId) {
        this.stateIndex = 1;
        this.state = text;
        this.indeterminate = state;
        this.stringResId = stringResId;
    }
}
