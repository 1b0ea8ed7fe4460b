package callbacks;

import app.compose2.ComposeState;
import app.compose2.FloatState;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import kotlin.Unit;

/**
 * The app's lambda group callbacks.CallbackLambda; kind picks the body. 12: CpWallCompass.Dial's drag end: the
 * dial reports a zero output and its knob goes back to the centre.
 */
public final class CallbackLambda implements NullaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CallbackLambda(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 12:
                ((BinaryFunction) first).invoke(0.0F, 0.0F);
                ((FloatState) (ComposeState) second).setValue(0.0F);
                ((FloatState) (ComposeState) third).setValue(0.0F);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("CallbackLambda kind " + kind);
        }
    }
}
