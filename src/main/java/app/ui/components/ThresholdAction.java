/*
 * Zero-argument state update picked by id. Id 0 reads the state as a float state and resets it to
 * 0 when its value is below threshold; with threshold 0.5, a value of 0.3 becomes 0 and 0.7 stays.
 * Any other id stores threshold into the state as a boxed Float.
 */
package app.ui.components;

import app.compose2.FloatState;
import app.compose2.MutableFloatState;
import app.compose2.MutableState;
import app.coroutines.flow.NullaryFunction;
import app.lang.Unit;

public final class ThresholdAction implements NullaryFunction {
    public final int id;
    public final float threshold;
    public final MutableState state;

    public ThresholdAction(float f, MutableState mutableState, int i) {
        this.id = i;
        this.threshold = f;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    FloatState floatState = (FloatState) (MutableFloatState) this.state;
                    if (floatState.floatValue() < this.threshold) {
                        floatState.setFloatValue(0.0F);
                    }
                    return Unit.INSTANCE;
                }
            default:
                this.state.setValue(this.threshold);
                return Unit.INSTANCE;
        }
    }
}
