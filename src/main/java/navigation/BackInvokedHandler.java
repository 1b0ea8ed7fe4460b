/*
 * Connects a back input to the platform OnBackInvokedDispatcher: enabling it registers one
 * callback at a fixed priority, and disabling it unregisters that callback.
 */
package navigation;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.compat.Brush;

public final class BackInvokedHandler extends OnBackPressedCallback {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    public final int priority;
    public boolean registered;

    public BackInvokedHandler(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        OnBackInvokedCallback callback;
        // On API level 33 exactly, the callback is a Brush; on every other level it is a
        // SettingsStateHolder, and both are built around this handler.
        if (Build.VERSION.SDK_INT == 33) {
            callback = new Brush(1, this);
        } else {
            callback = new SettingsStateHolder(this);
        }
        this.callback = callback;
    }

    @Override
    public final void setEnabled(boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.dispatcher;
        OnBackInvokedCallback onBackInvokedCallback = this.callback;
        // The registered flag makes each direction run once: repeated enables do not register
        // twice, and a disable before any enable calls nothing on the dispatcher.
        if (z && !this.registered) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(this.priority, onBackInvokedCallback);
            this.registered = true;
        } else if (!z && this.registered) {
            onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            this.registered = false;
        }
    }
}
