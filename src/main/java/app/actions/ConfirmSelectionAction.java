package app.actions;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * The app's lambda group app.actions.ConfirmSelectionAction. Case 9: the date dialog's confirm: the picked day (the
 * picker keeps UTC midnight millis, as MediaDatePicker gave it) goes to onDateSelected, which stores it and closes
 * the picker; with no day picked the dialog just closes.
 */
public final class ConfirmSelectionAction implements db.l_2 {
    public final t0.j1_2 state;
    public final db.d_2 onDateSelected;
    public final db.l_2 onCancel;
    public final int kind;

    public ConfirmSelectionAction(t0.j1_2 state, db.d_2 onDateSelected, db.l_2 onCancel, int kind) {
        this.state = state;
        this.onDateSelected = onDateSelected;
        this.onCancel = onCancel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Long millis = state.getSelectedDateMillis();
        if (millis != null) {
            onDateSelected.invoke(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate());
        } else {
            onCancel.invoke();
        }
        return pa.r_2.for_;
    }
}
