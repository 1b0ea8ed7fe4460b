package app.ui.components;

import app.core.Unit;
import app.coroutines.flow.NullaryFunction;

import java.util.UUID;

/**
 * Default-value factory chosen by index. Cases that only read a local return the value shown after
 * it, which is null for several of them.
 */
public final class ResourceProvider implements NullaryFunction {

    public final int index;

    public ResourceProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 2:
                // Every call returns a new random id. A caller needing a stable id must keep the
                // first result.
                return UUID.randomUUID().toString();
            case 3:
                return Unit.INSTANCE;
            case 6:
            case 9:
                // app.registry.Registry's local (6) and ui.runtime.AnimationSpecs' two locals (9): no default value
                // (their body only read another local).
                return null;
        }
        // The other defaults (the locals' and the vehicle images') wait in ResourceProviderMovedCases until their
        // names come in; nothing in the program builds those indexes yet.
        return null;
    }
}
