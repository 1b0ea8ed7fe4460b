/*
 * No-argument callback whose variant picks one state update on two w0.v0_2 holders. It can deliver
 * and clear a pending float, flip a pair of booleans, run a stored action and then clear a flag,
 * store a mode string, or store a freshly generated hex key. Cases 2, 3 and 4 and any unlisted
 * variant all do the same thing.
 */
package app.ui.components;

import com.seldetec.drtview.mavlink.link.signing.SigningKeys;

public final class ToggleStateLambda implements app.coroutines.flow.NullaryFunction {
    public final int variant;
    public final w0.v0_2 state;
    public final w0.v0_2 otherState;

    public ToggleStateLambda(int variant, w0.v0_2 state, w0.v0_2 otherState) {
        this.variant = variant;
        this.state = state;
        this.otherState = otherState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                w0.v0_2 pending = this.state;
                Number current = (Float) pending.getValue();
                // The callback runs only when both the pending value and the stored callback are
                // non-null. The pending value is cleared either way, so with no callback it is
                // dropped.
                if (current != null) {
                    float floatValue = current.floatValue();
                    db.d_2 onValueChanged = (db.d_2) this.otherState.getValue();
                    if (onValueChanged != null) {
                        onValueChanged.invoke(floatValue);
                    }
                }
                pending.setValue(null);
                break;
            }
            case 1:
                this.state.setValue(Boolean.TRUE);
                this.otherState.setValue(Boolean.FALSE);
                break;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.otherState.setValue(Boolean.TRUE);
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                this.otherState.setValue(Boolean.TRUE);
                break;
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.otherState.setValue(Boolean.TRUE);
                break;
            case 5: {
                // A null stored action is skipped, yet the flag in otherState is still set to
                // false.
                db.l_2 onClose = (db.l_2) this.state.getValue();
                if (onClose != null) {
                    onClose.invoke();
                }
                this.otherState.setValue(Boolean.FALSE);
                break;
            }
            case 6: {
                db.l_2 hidePanel = (db.l_2) this.state.getValue();
                if (hidePanel != null) {
                    hidePanel.invoke();
                }
                this.otherState.setValue(Boolean.FALSE);
                break;
            }
            case 7:
                this.state.setValue(Boolean.FALSE);
                this.otherState.setValue(qa.q_2.goto_);
                break;
            case 8:
                this.state.setValue(null);
                this.otherState.setValue("slam");
                break;
            case 9:
                this.state.setValue(null);
                this.otherState.setValue("companion");
                break;
            case 10: {
                // A new key from SigningKeys replaces the value in state, and otherState is
                // cleared to null.
                String hexKey = SigningKeys.INSTANCE.generateRandomHexKey();
                this.state.setValue(hexKey);
                this.otherState.setValue(null);
                break;
            }
            default:
                this.state.setValue(Boolean.FALSE);
                this.otherState.setValue(Boolean.TRUE);
                break;
        }
        return pa.r_2.for_;
    }
}
