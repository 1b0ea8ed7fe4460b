package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * The results of the app's DisposableEffects (an R8 group): what dispose() undoes. The (scope, context, receiver)
 * form is the status bar's battery effect (SwitchCallback kind 7): it unregisters the receiver it registered.
 */
public final class m2 implements w0.b0_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public m2(w0.c0_2 scope, Context context, BroadcastReceiver receiver) {
        this.kind = 1;
        this.first = context;
        this.second = receiver;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 1:
            default:
                ((Context) this.first).unregisterReceiver((BroadcastReceiver) this.second);
        }
    }
}
