/*
 * Supplies one of two back-handling objects each time it is invoked, chosen by kind. Kind 0
 * creates a DefaultBackCallback, registers it on the source host's dispatcher and returns it. Any
 * other kind wraps a new SourceCallback, given 1 and the same source, in a CallbackWrapper and
 * does not register it.
 */
package app.telemetry;

import app.coroutines.flow.NullaryFunction;

import navigation.DefaultBackCallback;

public final class ProviderFactory implements NullaryFunction {
    public final int kind;
    public final SystemTimeSource source;

    public ProviderFactory(SystemTimeSource systemTimeSource, int i) {
        this.kind = i;
        this.source = systemTimeSource;
    }

    @Override // app.coroutines.flow.NullaryFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DefaultBackCallback defaultBackCallback = new DefaultBackCallback();
                this.source.getHost().dispatcher.addCallback(defaultBackCallback);
                return defaultBackCallback;
            default:
                return new CallbackWrapper(new SourceCallback(1, this.source));
        }
    }
}
