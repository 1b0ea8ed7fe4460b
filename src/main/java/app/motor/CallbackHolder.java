package app.motor;

/** A mission row's callbacks bound to its index: kind 6 selects the item, kind 7 deletes it (the list's handlers). */
public final class CallbackHolder implements app.coroutines.flow.NullaryFunction {
    private final int index;
    private final int kind;
    private final kotlin.jvm.functions.Function1 handler;

    public CallbackHolder(int index, int kind, kotlin.jvm.functions.Function1 handler) {
        this.index = index;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
            case 7:
                handler.invoke(index);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("CallbackHolder kind " + kind);
        }
    }
}
