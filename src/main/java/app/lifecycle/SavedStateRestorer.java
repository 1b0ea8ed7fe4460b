/*
 * Holds a saved-state Bundle, a map of registered keys and started, attached and restored flags
 * for one SavedStateOwner. Attach hooks it into the owner's lifecycle, and does so at most once
 * while that lifecycle is still INITIALIZED. It runs the restart callback, adds a
 * LifecycleEventHandler of kind 0 holding this object as an observer, and then sets attached.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.AttachCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.coroutines.Support.CoroutineErrors;

import app.dialog.HelloReply;

import app.savedstate.SavedStateOwner;

import java.util.LinkedHashMap;

public final class SavedStateRestorer {
    public final SavedStateOwner registry;
    public final AttachCallback restartCallback;
    public final HelloReply restartGuard = new HelloReply(22);
    public boolean isStarted = true;
    public final LinkedHashMap registeredKeys = new LinkedHashMap();
    public Bundle savedState;
    public boolean attached;
    public boolean restored;

    public SavedStateRestorer(SavedStateOwner registry, AttachCallback restartCallback) {
        this.registry = registry;
        this.restartCallback = restartCallback;
    }

    public void attach() {
        LifecycleOwner owner = this.registry;
        // The state check comes before the attached check, so a late call is reported as too late
        // even if already attached. On either failure, CoroutineErrors.reportError is called and
        // no observer is added.
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            CoroutineErrors.reportError("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            // The callback runs before the observer is added, and attached is set only after both.
            // If either throws, attached stays false.
            this.restartCallback.invoke();
            owner.getLifecycle().addObserver(new LifecycleEventHandler(0, this));
            this.attached = true;
        } else {
            CoroutineErrors.reportError("SavedStateRegistry was already attached.");
        }
    }

}
