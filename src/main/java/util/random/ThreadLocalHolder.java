/*
 * Lazily creates a per-thread value whose kind is fixed at construction. Kind 0 gives a fresh
 * java.util.Random. Kind 1 gives a coroutine context built from the thread's Choreographer and a
 * Handler on its Looper. Any other kind gives 0L.
 */
package util.random;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.os.Handlers;
import app.ui.dispatch.Action;

import java.util.Random;

import kotlin.coroutines.CoroutineContext;

import app.errors.CoroutineErrors;

public final class ThreadLocalHolder extends ThreadLocal
{
    @Override
    public final Object initialValue() {
        // The default label sits between the cases but still matches only kinds other than 0 and
        // 1.
        switch (kind) {
        case 0:
        return new Random();
            default:
                return 0L;
        case 1:
            {
                // Touches Action's static state before it is used.
                Object shared = Action.shared;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                CoroutineContext context;
                // Threads without a Looper cannot get the Handler, so CoroutineErrors.fail is
                // called with a message instead.
                if (looper != null) {
                    Handler handler = Handlers.create(looper);
                    Action action = new Action(choreographer, handler);
                    // The context combines the action with its frame clock, so both elements can
                    // be found in the result.
                    context = action.plus(action.frameClock);
                } else {
                    CoroutineErrors.fail("no Looper on this thread");
                    context = null;
                }
                return context;
            }
        }
    }

    public final int kind;
    public ThreadLocalHolder(int i)
    {
        super();
        this.kind = i;
    }
}
