/*
 * Passes a stored integer to a selection callback and then sets the expanded state to false, in
 * that order. All four variant branches run the same steps, so variant does not change the result.
 */
package app.ui.components;

public final class ResetFlagAction implements app.coroutines.flow.NullaryFunction {
    public final int variant;
    public final db.d_2 onSelect;
    public final int value;
    public final w0.v0_2 expanded;

    public ResetFlagAction(db.d_2 onSelect, int value, w0.v0_2 expanded, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.value = value;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Integer boxed = this.value;
                // If onSelect throws, expanded is not reset, because setValue runs after it.
                this.onSelect.invoke(boxed);
                this.expanded.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 1:
                Integer boxed2 = this.value;
                this.onSelect.invoke(boxed2);
                this.expanded.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            case 2:
                Integer boxed3 = this.value;
                this.onSelect.invoke(boxed3);
                this.expanded.setValue(Boolean.FALSE);
                return pa.r_2.for_;
            default:
                Integer boxed4 = this.value;
                this.onSelect.invoke(boxed4);
                this.expanded.setValue(Boolean.FALSE);
                return pa.r_2.for_;
        }
    }
}
