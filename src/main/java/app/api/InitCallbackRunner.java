/*
 * Runnable whose state picks one of three jobs: push the mode into an ApiCallback, notify a copied
 * list of InitCallbacks of success or failure, or forward the mode to a ComposeState held in a
 * Wrapper. The payload's runtime type must match the state, because each branch casts it without
 * checking.
 */
package app.api;

import app.dragdrop.Wrapper;
import app.playback.ComposeState;

import emoji.InitCallback;

import ui.elements.OptionBase;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackRunner implements Runnable {
    public final int state;
    public final Object payload;
    public final int mode;

    public InitCallbackRunner(int mode, int state, Object payload) {
        this.state = state;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                ((ApiCallback) this.payload).setMode(this.mode);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
                int i = 0;
                int currentMode = this.mode;
                // Only mode 1 counts as success: with mode 1 every callback gets onSuccess, while
                // any other value, such as 0 or 2, sends onFailure to each one in list order.
                if (currentMode != 1) {
                    while (i < size) {
                        Object obj = arrayList.get(i);
                        i++;
                        ((InitCallback) obj).onFailure();
                    }
                    return;
                } else {
                    while (i < size) {
                        Object obj2 = arrayList.get(i);
                        i++;
                        ((InitCallback) obj2).onSuccess();
                    }
                    return;
                }
            default:
                ComposeState composeState = (ComposeState) ((Wrapper) this.payload).value;
                // A Wrapper whose value is still null makes the run a no-op.
                if (composeState != null) {
                    composeState.dispatchMode(this.mode);
                    return;
                }
                return;
        }
    }

    public InitCallbackRunner(List initCallbacks, int mode, Throwable error) {
        this.state = 1;
        OptionBase.checkNotNull(initCallbacks, "initCallbacks cannot be null");
        // Copying the list means callbacks added to or removed from the caller's list afterwards
        // do not change who is notified.
        this.payload = new ArrayList(initCallbacks);
        this.mode = mode;
    }
}
