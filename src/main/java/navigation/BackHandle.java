/*
 * Base for a back gesture handler whose subclass supplies four callbacks: started, progressed,
 * invoked and cancelled. A handle belongs to an owner whose context is a
 * NavigationEventDispatcher; cancel detaches it from both, and setEnabled asks the dispatcher to
 * recompute its state.
 */
package navigation;

import java.util.LinkedHashSet;

import app.collections.Lists;
import app.osd.OsdProtocolParser;

public abstract class BackHandle {
    public boolean enabled;
    public OsdProtocolParser owner;
    public Lists state;

    public abstract void handleBackCancelled();

    public abstract void handleBackInvoked();

    public abstract void handleBackProgressed(BackEvent backEvent);

    public abstract void handleBackStarted(BackEvent backEvent);

    public final void cancel() {
        OsdProtocolParser osdProtocolParser = this.owner;
        // Proceeds only while the handle is attached and still in the owner's set, so a second
        // cancel does nothing.
        if (osdProtocolParser != null && ((LinkedHashSet) osdProtocolParser.buffer).remove(this)) {
            NavigationEventDispatcher dispatcher = (NavigationEventDispatcher) osdProtocolParser.context;
            if (equals(dispatcher.activeHandle)) {
                // handleBackCancelled runs only when the active gesture has priority -1; in either
                // case the active slot is cleared before the handle leaves both lists.
                if (dispatcher.activePriority == -1) {
                    handleBackCancelled();
                }
                dispatcher.activeHandle = null;
                dispatcher.activePriority = 0;
                dispatcher.activeInput = null;
            }
            dispatcher.handles.remove(this);
            dispatcher.enabledHandles.remove(this);
            this.owner = null;
            dispatcher.updateState();
        }
    }

    public final void setEnabled(boolean z) {
        // Does nothing when the flag is unchanged, so repeated calls do not trigger updateState.
        if (this.enabled != z) {
            this.enabled = z;
            OsdProtocolParser osdProtocolParser = this.owner;
            if (osdProtocolParser != null) {
                NavigationEventDispatcher navigationEventDispatcher = (NavigationEventDispatcher) osdProtocolParser.context;
                if (navigationEventDispatcher != null) {
                    navigationEventDispatcher.updateState();
                }
            }
        }
    }
}
