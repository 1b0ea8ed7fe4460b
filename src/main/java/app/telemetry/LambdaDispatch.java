package app.telemetry;

import app.common.MessageLookup;

/**
 * R8 lambda group: one function whose invoke does what the kind passed at its creation names.
 * 22 and 23: the text of a PX4 event message as its definition gives it (MessageDefinitions' source
 * and fallback). 16 is SiyiRcConnection's state, which nothing invokes.
 */
public final class LambdaDispatch implements MessageLookup {
    public final int kind;

    public LambdaDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 22:
            case 23:
                return value;
            default:
                throw new IllegalStateException("LambdaDispatch kind " + kind);
        }
    }
}
