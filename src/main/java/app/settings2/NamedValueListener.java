/*
 * Callback for an integer setting that hands the new value, tagged with key, to the Function2 kept
 * in holder.store.
 */
package app.settings2;

import app.compose2.ChangeList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Passes the changed integer value, with its key, to the holder's stored callback. */
public final class NamedValueListener implements app.coroutines.flow.UnaryFunction {
    public final int mode;
    public final ChangeList holder;
    public final String key;

    public NamedValueListener(ChangeList holder, String key, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer value = (Integer) obj;
        // getClass() rejects a null value with a NullPointerException before the callback runs;
        // holder.store must hold a Function2 or the cast throws.
        value.getClass();
        switch (mode) {
            case 0:
                ((Function2) holder.store).invoke(key, value);
                break;
            default:
                ((Function2) holder.store).invoke(key, value);
                break;
        }
        return Unit.INSTANCE;
    }
}
