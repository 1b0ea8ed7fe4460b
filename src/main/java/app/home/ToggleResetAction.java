/*
 * Click handler that works on a boolean state and an action, with index choosing the variant.
 * Index 0 either clears a true state or runs the action. Every other index clears the state and
 * then runs the action.
 */
package app.home;

public final class ToggleResetAction implements app.coroutines.flow.NullaryFunction {
    public final int index;

    public final db.l_2 action;

    public final w0.v0_2 toggle;

    public ToggleResetAction(db.l_2 action, w0.v0_2 toggle, int index) {
        this.index = index;
        this.action = action;
        this.toggle = toggle;
    }

    @Override // db.l_2
    public final Object invoke() {
        db.l_2 nullaryFunction;
        switch (this.index) {
            // When the state is true, this case only sets it false. When the state is false, it
            // runs the action and leaves the state unchanged.
            case 0:
                if (((Boolean) this.toggle.getValue()).booleanValue()) {
                    this.toggle.setValue(Boolean.FALSE);
                } else {
                    this.action.invoke();
                }
                return pa.r_2.for_;
            // Cases 1, 2 and default all behave the same. The state is set false before the action
            // runs, so the action sees the cleared value.
            case 1:
                this.toggle.setValue(Boolean.FALSE);
                nullaryFunction = this.action;
                break;
            case 2:
                this.toggle.setValue(Boolean.FALSE);
                nullaryFunction = this.action;
                break;
            default:
                this.toggle.setValue(Boolean.FALSE);
                nullaryFunction = this.action;
                break;
        }
        nullaryFunction.invoke();
        return pa.r_2.for_;
    }
}
