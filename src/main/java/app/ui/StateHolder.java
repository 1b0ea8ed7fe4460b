/*
 * Pairs an EventBus source with a FeedCountable state that always starts as a new d1_2 built from
 * 0.
 */
package app.ui;

import app.compose2.FeedCountable;
import app.events.EventBus;

public final class StateHolder {
    public final EventBus source;
    public final FeedCountable state;

    public StateHolder(EventBus source) {
        this.source = source;
        this.state = new app.compose2.d1_2(0);
    }
}
