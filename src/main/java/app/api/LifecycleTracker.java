/*
 * Process-wide singleton that turns activity and memory-trim callbacks into a boolean message sent
 * to the handler of every registered holder. A trim at level 20 flips foregroundPending to true
 * and sends true. The next activity creation or resume flips it back and sends false.
 * Compare-and-set makes each transition send exactly once.
 */
package app.api;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    public static final LifecycleTracker INSTANCE = new LifecycleTracker();
    public final AtomicBoolean foregroundPending = new AtomicBoolean();
    public final AtomicBoolean sentFlag = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList<>();
    public boolean registered = false;

    public final void dispatchForeground(boolean inForeground) {
        // Locking on INSTANCE serialises concurrent dispatches, and the list size is read once
        // before the loop.
        synchronized (INSTANCE) {
            // Post the new state to the handler of every registered holder
            ArrayList clients = this.listeners;
            int size = clients.size();
            int i = 0;
            while (i < size) {
                Object clientObj = clients.get(i);
                i++;
                ClientHolder client = (ClientHolder) clientObj;
                PendingCounter owner = client.owner;
                Handler handler = owner.handler;
                // Each holder's owner receives a message with what=1 and the Boolean as obj.
                handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(inForeground)));
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // This succeeds only when a trim set the flag, so several creations or resumes after one
        // trim dispatch false just once.
        boolean previouslyInForeground = this.foregroundPending.compareAndSet(true, false);
        this.sentFlag.set(true);

        if (previouslyInForeground) {
            dispatchForeground(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        boolean previouslyInForeground = this.foregroundPending.compareAndSet(true, false);
        this.sentFlag.set(true);

        if (previouslyInForeground) {
            dispatchForeground(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onConfigurationChanged(Configuration configuration) {}

    @Override
    public final void onLowMemory() {}

    @Override
    public final void onTrimMemory(int i) {
        // 20 matches ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. A second trim before any resume
        // fails the compare-and-set and sends nothing.
        if (i == 20 && this.foregroundPending.compareAndSet(false, true)) {
            this.sentFlag.set(true);
            dispatchForeground(true);
        }
    }
}
