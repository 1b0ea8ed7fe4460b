/*
 * Adapts a no-argument function to an event listener that runs the function once for each event.
 */
package app.home;

import app.coroutines.flow.NullaryFunction;
import app.events.Event;
import app.events.EventListener;

public final class CallbackAdapter implements EventListener {

        public final NullaryFunction callback;

        public CallbackAdapter(NullaryFunction callback) {
            this.callback = callback;
        }

        @Override
        public final void onEvent(Event oneshotEvent) {
            // A null event throws here, so the callback only runs for a real event.
            oneshotEvent.getClass();
            this.callback.invoke();
        }
    }
