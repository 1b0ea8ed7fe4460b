package handlers;

/**
 * Click handlers without captures; kind 20: the home guide's demo record button, which records nothing (the guide only
 * shows where the button sits).
 */
public final class RecordClickHandler implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public RecordClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 20) {
            throw new IllegalStateException("RecordClickHandler kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
