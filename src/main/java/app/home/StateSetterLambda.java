/*
 * Zero-argument callback that writes a fixed value into the captured state holder, chosen by
 * $type. Types 9, 18, 21 and 23 store null, and types 19, 26 and 28 invert the current Boolean.
 * Type 7 first calls SettingsStore.INSTANCE.consumeGuidePrompt() and then stores true. Types 0, 1,
 * 6, 8, 12 to 14, 20 and 25 store false, and every other type, including those with no case such
 * as 16, 17 and 24, stores true. Each call returns pa.r_2.for_.
 */
package app.home;

import com.seldetec.drtview.data.SettingsStore;

public final class StateSetterLambda implements app.coroutines.flow.NullaryFunction {
    public final int $type;
    public final w0.v0_2 $state;

    public StateSetterLambda(w0.v0_2 state, int type) {
        this.$type = type;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        // Within these files, AgreementFooterLambda uses types 2 to 5 and HomeScreen uses type 15.
        switch (this.$type) {
            case 0:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 1:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 2:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 3:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 4:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 5:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 6:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 7:
                // The store call runs first, so the state changes only if consumeGuidePrompt
                // returns without throwing.
                SettingsStore.INSTANCE.consumeGuidePrompt();
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 9:
                // The null-writing types suit holders of a nullable value rather than a flag.
                this.$state.setValue(null);
                return pa.r_2.for_;
            case 10:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 11:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 12:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 13:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 14:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 15:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 18:
                this.$state.setValue(null);
                return pa.r_2.for_;
            case 19:
                w0.v0_2 mutableState = this.$state;
                // Toggling unboxes the current value, so the holder must contain a Boolean: null
                // causes a NullPointerException and any other type a ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return pa.r_2.for_;
            case 20:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 21:
                this.$state.setValue(null);
                return pa.r_2.for_;
            case 22:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 23:
                this.$state.setValue(null);
                return pa.r_2.for_;
            case 25:
                this.$state.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 26:
                w0.v0_2 mutableState2 = this.$state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return pa.r_2.for_;
            case 27:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
            case 28:
                w0.v0_2 mutableState3 = this.$state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return pa.r_2.for_;
            // Any type without its own case lands here and stores true.
            default:
                this.$state.setValue(Boolean.TRUE);
                return pa.r_2.for_;
        }
    }
}
