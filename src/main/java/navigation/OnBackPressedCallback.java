/*
 * Base for a back input attached to an owner; remove detaches it, first finishing any back gesture
 * it is still running so the dispatcher state returns to Idle.
 */
package navigation;

import Support.CoroutineErrors;

import app.activity.FallbackHandler;
import app.activity.InputHost;
import app.osd.OsdProtocolParser;

public abstract class OnBackPressedCallback {
    public boolean enabled;
    public OsdProtocolParser owner;

    public final void remove() {
        OsdProtocolParser osdProtocolParser = this.owner;
        if (osdProtocolParser != null) {
            if (!this.enabled) {
                osdProtocolParser.startDispatch(this, null);
            }
            NavigationEventDispatcher dispatcher = (NavigationEventDispatcher) osdProtocolParser.context;
            InputHost host = (InputHost) osdProtocolParser.source;
            // A back gesture of this input is still running: finish it before detaching.
            if (equals(dispatcher.activeInput) && -1 == dispatcher.activePriority) {
                BackHandle handle = dispatcher.activeHandle;
                if (handle == null) {
                    // With no active handle stored, the dispatcher's handle for priority -1 is
                    // looked up instead.
                    handle = dispatcher.findHandle(-1);
                }
                dispatcher.activeHandle = null;
                dispatcher.activePriority = 0;
                dispatcher.activeInput = null;
                // If no handle is found either way, the host's fallback runs in place of
                // handleBackInvoked.
                if (handle == null) {
                    ((FallbackHandler) host.handler).fallback.run();
                } else {
                    handle.handleBackInvoked();
                }
                dispatcher.state.setValue(Idle.INSTANCE);
            }
            this.enabled = false;
            return;
        }
        // Reached only when the input has no owner.
        CoroutineErrors.fail("This input is not added to any dispatcher.");
    }

    /**
     * Does nothing here; subclasses such as BackInvokedHandler override it.
     */
    public void setEnabled(boolean z) {
    }
}
