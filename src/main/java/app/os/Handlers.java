package app.os;

import android.os.Handler;
import android.os.Looper;

/**
 * Handlers whose messages are not held back by sync barriers (frame work posts through them).
 */
public final class Handlers {
    private Handlers() {
    }

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
