/*
 * Android Handler subclass bound to a given Looper, optionally with a Callback; each constructor
 * forwards to the Handler superclass.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    // The kind argument is not used.
    public MainHandler(Looper looper, int kind) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
    }

    public MainHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
