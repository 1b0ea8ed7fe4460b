package constants;

import app.coroutines.flow.QuinaryFunction;

/**
 * The app's lambda group constants.ConstantLambda (lambdas that answer a constant); kind picks the value. 3: the
 * default track content of CpWallCompass.DualDial's dials: it adds no modifier of its own (the dial's pointer
 * handler already moves the knob).
 */
public final class ConstantLambda implements QuinaryFunction {
    public final int kind;

    public ConstantLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object dragStart, Object drag, Object dragEnd, Object composer, Object changed) {
        switch (kind) {
            case 3:
                return ui.EmptyModifier.INSTANCE;
            default:
                throw new IllegalStateException("ConstantLambda kind " + kind);
        }
    }
}
