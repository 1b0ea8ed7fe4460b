/*
 * A continuation object for NetUtil.waitFor that holds the resumed result, a state label and saved
 * values across suspension.
 */
package app.net;

import app.coroutines.base.SuspendLambda3;
import app.coroutines.flow.NullaryFunction;

public final class ResumeContinuation extends SuspendLambda3 {

    public Object result;
    public final NetUtil owner;
    public int label;
    public NullaryFunction context;
    public long savedIndex;
    public long savedTimestamp;
    public long savedOffset;

    public ResumeContinuation(NetUtil downloader, SuspendLambda3 continuation) {
        super(continuation);
        this.owner = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of label is set; the lower bits stay unchanged. Then waitFor is called
        // again with this object as its continuation.
        this.label |= 0x80000000;
        return this.owner.waitFor(0L, null, this);
    }
}
