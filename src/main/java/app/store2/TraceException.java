/*
 * A cancellation exception whose stack trace is replaced by a shared preset array chosen by kind:
 * 0, 1, or any other value.
 */
package app.store2;

import java.util.concurrent.CancellationException;

public abstract class TraceException extends CancellationException {

    public final int kind;

    public TraceException(String str, int i) {
        super(str);
        this.kind = i;
        // the Throwable constructor's fillInStackTrace call ran before kind was set, so it runs again now
        fillInStackTrace();
    }

    @Override
    public Throwable fillInStackTrace() {
        // During the superclass constructor kind still reads 0, so that first call always takes
        // case 0.
        switch (this.kind) {
            case 0:
                setStackTrace(CompanionStatus.stackTrace);
                break;
            case 1:
                setStackTrace(app.stacks.StackTraces.stackTrace);
                break;
            default:
                setStackTrace(app.stacks2.StackTraces.stackTrace);
                break;
        }
        return this;
    }
}
