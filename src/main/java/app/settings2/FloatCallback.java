/*
 * Binds a Float to a one-argument callback so it can be fired later with no arguments. Each
 * invocation passes the same stored value, null included, and returns Unit.INSTANCE.
 */
package app.settings2;

import app.core.Unit;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;

public final class FloatCallback implements NullaryFunction {
    public final int index;
    public final UnaryFunction callback;
    public final Float value;

    public FloatCallback(UnaryFunction callback, Float f, int index) {
        this.index = index;
        this.callback = callback;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        // Index 0 and every other index take the same path, so the index does not change what is
        // passed.
        switch (index) {
            case 0:{
                callback.invoke(this.value);
                return Unit.INSTANCE;
            }
            default:{
                callback.invoke(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
