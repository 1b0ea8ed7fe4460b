package app.ui.components;

import app.core.Unit;
import app.coroutines.flow.NullaryFunction;

/**
 * Default-value factory chosen by index. Cases that only read a local return the value shown after
 * it, which is null for several of them. The program builds 3 (UpdateDialogsKt's dialogs that ignore a dismiss); the
 * others (compositionLocal defaults of library copies left out, and Compose-Multiplatform images nothing builds) are
 * moved aside to ResourceProviderMovedCases.
 */
public final class ResourceProvider implements NullaryFunction {

    public final int index;

    public ResourceProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 3:
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ResourceProvider index " + this.index);
        }
    }
}
