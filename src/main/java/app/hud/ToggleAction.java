/*
 * Runs one of thirty fixed no-argument actions on a single w0.v0_2 state, chosen by the
 * constructor's $r8$classId. Most cases write a constant (true, false, null, "MAIN" or "AUX") or
 * flip the current Boolean. Case 0 also clears MapSearchStore.INSTANCE first. Case 15 replaces the
 * stored MotorAssignmentSession with the result of spinAgain. Case 26 returns the stored Integer
 * instead of writing anything.
 */
package app.hud;

import app.settings2.ActuatorScreensKt;
import com.seldetec.drtview.data.actuator.MotorAssignmentSession;
import com.seldetec.drtview.data.geo.MapSearchStore;

public final class ToggleAction implements app.coroutines.flow.NullaryFunction {
    public final int $r8$classId;
    public final w0.v0_2 $showAppDropdown$delegate;

    /**
     * Every case uses this one state object, so its value type must suit the chosen id: Boolean
     * for the flip cases, MotorAssignmentSession for 15 and Integer for 26. A mismatch throws
     * ClassCastException on the read.
     */
    public ToggleAction(w0.v0_2 mutableState, int i) {
        this.$r8$classId = i;
        this.$showAppDropdown$delegate = mutableState;
    }

    @Override // db.l_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The store is cleared before the state write, so by the time the state reads
                // false the store is already empty.
                MapSearchStore.INSTANCE.clear();
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 1:
                // A flip reads the value, unboxes it and writes the negation, so true becomes
                // false and false becomes true; a null value throws on unboxing.
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
            case 2:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 3:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 4:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 5:
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
            case 6:
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
            case 7:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 8:
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
            case 9:
                // Cases 9, 10, 16 and 17 write null, so any reader of this state under those ids
                // must accept null.
                this.$showAppDropdown$delegate.setValue(null);
                return pa.r_2.for_;
            case 10:
                this.$showAppDropdown$delegate.setValue(null);
                return pa.r_2.for_;
            case 11:
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
            case 12:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 13:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 14:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 15:
                w0.v0_2 mutableState = this.$showAppDropdown$delegate;
                // spinAgain is called on the current session, and its return value, not the old
                // session, becomes the new state value.
                mutableState.setValue(((MotorAssignmentSession) mutableState.getValue()).spinAgain());
                return pa.r_2.for_;
            case 16:
                this.$showAppDropdown$delegate.setValue(null);
                return pa.r_2.for_;
            case 17:
                this.$showAppDropdown$delegate.setValue(null);
                return pa.r_2.for_;
            case 18:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 19:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 20:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 21:
                // Cases 21 and 22 store the fixed strings "MAIN" and "AUX", so for these ids the
                // state holds a String, not a Boolean.
                this.$showAppDropdown$delegate.setValue("MAIN");
                return pa.r_2.for_;
            case 22:
                this.$showAppDropdown$delegate.setValue("AUX");
                return pa.r_2.for_;
            case 23:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 24:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 25:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            case 26:
                float panelWidth = ActuatorScreensKt.panelWidth;
                // This case writes nothing and returns the current value cast to Integer instead
                // of pa.r_2.for_.
                return (Integer) this.$showAppDropdown$delegate.getValue();
            case 27:
                this.$showAppDropdown$delegate.setValue(true);
                return pa.r_2.for_;
            case 28:
                this.$showAppDropdown$delegate.setValue(false);
                return pa.r_2.for_;
            default:
                // Any id not listed above, negatives included, lands here and flips the Boolean
                // like cases 1, 5, 6, 8 and 11.
                this.$showAppDropdown$delegate.setValue(!((Boolean) this.$showAppDropdown$delegate.getValue()).booleanValue());
                return pa.r_2.for_;
        }
    }
}
