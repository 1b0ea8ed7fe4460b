package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * LifecycleEventHandler's kind 0 (a SavedStateRestorer's started flag), moved verbatim aside from
 * LifecycleEventHandler.java until SavedStateRestorer, which builds it, comes in (left out: its saved-state names
 * are declared nowhere yet).
 */
final class LifecycleEventHandlerMovedCases {
    static void onStateChanged(Object target, Lifecycle.Event event) {
        switch (0) {
            case 0:
                SavedStateRestorer r = (SavedStateRestorer) target;
                // Only ON_START and ON_STOP change the flag; other events leave it as is.
                if (event == Lifecycle.Event.ON_START) {
                    r.isStarted = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    r.isStarted = false;
                }
                break;
        }
    }
}
