/*
 * Continuation frame for BugReportManager.flushPending. invokeSuspend stores the resume value,
 * sets the sign bit of flags, and calls flushPending again with itself as the continuation.
 */
package app.telemetry2;

import app.coroutines.base.SuspendLambda3;
import app.osd.OsdProtocolParser;
import app.search.Regex;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendCallState extends SuspendLambda3 {
    public OsdProtocolParser request;
    public String tag;
    public Mutex mutex;
    public Object result;
    public int flags;

    public SuspendCallState(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is set on flags before flushPending is re-entered. The stored result is
        // what flushPending sees on resumption.
        flags |= Integer.MIN_VALUE;
        Regex pattern = BugReportManager.logPattern;
        return BugReportManager.flushPending(this);
    }
}
