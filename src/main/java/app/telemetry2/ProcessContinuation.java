package app.telemetry2;

import app.coroutines.base.SuspendLambda3;
import app.osd.OsdProtocolParser;
import coroutines.Continuation;

/**
 * Continuation of the suspended updateState call: stores the result,
 * marks the resumption and calls updateState again.
 */
public final class ProcessContinuation extends SuspendLambda3 {
    public final OsdProtocolParser processor;

    public int labelBits;
    public Object result;
    public FlightPhase phase;

    public ProcessContinuation(OsdProtocolParser osdProtocolParser, Continuation $completion) {
        super($completion);
        processor = osdProtocolParser;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The result is stored before the call, so it is in place when updateState resumes.
        result = $result;
        // The OR keeps the lower bits of labelBits and sets only the top bit.
        labelBits |= 0x80000000;
        return processor.updateState(null, false, false, false, this);
    }
}
