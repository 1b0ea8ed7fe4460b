/*
 * Stateless singleton ParamController that builds a FeedImporter for the given event bus; equality
 * is by identity, and the constant hash of -1 stays consistent with that.
 */
package app.feed.nav;

import app.events.EventBus;
import app.layout.LayoutHandle;

public final class IdentityFactory implements ParamController {
    public static final IdentityFactory INSTANCE = new IdentityFactory();

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override // app.feed.nav.ParamController
    public final LayoutHandle create(EventBus eventBus) {
        return new FeedImporter(eventBus);
    }

    @Override
    public final int hashCode() {
        return -1;
    }
}
