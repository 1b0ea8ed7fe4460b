// Stand-in name for kotlin.coroutines.jvm.internal.CompletedContinuation: INSTANCE is the real marker.
package app.coroutines.base;

import kotlin.coroutines.Continuation;

public final class ReleasedContinuation {
    public static final Continuation INSTANCE = kotlin.coroutines.jvm.internal.CompletedContinuation.INSTANCE;

    private ReleasedContinuation() {
    }
}
