/*
 * Back handle that ignores start, progress and invocation events and reacts only to cancellation,
 * by invoking callbackHandler.dataSource. It starts disabled, with its inherited state set to the
 * given BackHandlerInfo.
 */
package month;

import navigation.BackEvent;
import navigation.BackHandle;

import fantastic.BackHandlerInfo;
import fantastic.Controller;

public final class CallbackBackHandle extends BackHandle {

    public final Controller callbackHandler;

    public CallbackBackHandle(Controller callbackHandler, BackHandlerInfo info) {
        this.callbackHandler = callbackHandler;
        this.state = info;
        this.enabled = false;
    }

    @Override
    public void handleBackStarted(BackEvent backEvent) {
    }

    @Override
    public void handleBackInvoked() {
    }

    @Override
    public void handleBackCancelled() {
        callbackHandler.dataSource.invoke();
    }

    @Override
    public void handleBackProgressed(BackEvent backEvent) {
    }
}
