package com.seldetec.drtview.mavlink.link.signing;

import java.util.Arrays;

/**
 * An R8 lambda group of the app that R8 placed in this package, by case number. Case 28: the media date picker's state
 * saver, save side: the selected day, the displayed month and the year range's ends, as a list (m.i0_2 case 20 makes
 * the state again from it).
 */
public final class SwitchLambda implements db.i_2 {
    public final int kind;

    public SwitchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        switch (kind) {
            case 28: {
                t0.j1_2 state = (t0.j1_2) value;
                return Arrays.asList(state.getSelectedDateMillis(), state.displayedMonthMillis.getValue(),
                        state.yearRange.first, state.yearRange.last);
            }
            default:
                throw new IllegalStateException("SwitchLambda case " + kind);
        }
    }
}
