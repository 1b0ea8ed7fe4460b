/*
 * Runs one of three deferred actions, chosen by kind, each of which reads or writes the shared
 * state holder and calls the stored function.
 */
package app.map;

public final class DeferredValueAction implements app.coroutines.flow.NullaryFunction {
    /**
     * The two-argument constructor always sets 0, while the three-argument one takes any value;
     * values other than 0 and 1 fall to the default branch.
     */
    public final int kind;
    public final db.d_2 callback;
    public final w0.v0_2 source;

    public DeferredValueAction(w0.v0_2 mutableState, db.d_2 function) {
        this.kind = 0;
        this.source = mutableState;
        this.callback = function;
    }

    public DeferredValueAction(int i, db.d_2 function, w0.v0_2 mutableState) {
        this.kind = i;
        this.callback = function;
        this.source = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state's String goes through mb.m_2.d, and when that returns null the
                // callback is not called, so the entry is dropped without effect.
                Number parseNumber = mb.m_2.d((String) this.source.getValue());
                if (parseNumber != null) {
                    this.callback.invoke(Float.valueOf(parseNumber.floatValue()));
                    break;
                }
                break;
            case 1:
                db.d_2 clearCallback = this.callback;
                // The function receives null before the state is reset to false.
                clearCallback.invoke(null);
                this.source.setValue(Boolean.FALSE);
                break;
            default:
                db.d_2 valueCallback = this.callback;
                // Forwards the state's current String to the function as is.
                valueCallback.invoke((String) this.source.getValue());
                break;
        }
        return pa.r_2.for_;
    }
}
