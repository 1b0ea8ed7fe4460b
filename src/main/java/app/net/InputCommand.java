package app.net;

import app.coroutines.ResumeCallback;
import app.coroutines.base.SuspendBlock;
import app.coroutines.flow.TernaryFunction;
import app.runtime.ResultUtils;
import app.runtime.VoidValue;

import com.seldetec.drtview.mavlink.transport.LinkState;

/**
 * A suspend block that combines a link state and an online flag into one Boolean. invoke does not
 * change the receiver. It builds a new instance, stores the first two arguments on it and runs
 * invokeSuspend at once. The result is true only when the link state is LinkState.Connected and
 * the flag is true.
 */
public final class InputCommand extends SuspendBlock implements TernaryFunction {
    public LinkState linkState;
    public boolean isOnline;

    public InputCommand(int i, ResumeCallback continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The second argument must be a Boolean. Any other type fails this cast.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        ResumeCallback continuation = (ResumeCallback) obj3;
        // Each call gets its own instance, so concurrent invocations do not share the fields.
        InputCommand inputCommand = new InputCommand(3, continuation);
        inputCommand.linkState = (LinkState) obj;
        inputCommand.isOnline = booleanValue;
        return inputCommand.invokeSuspend(VoidValue.VALUE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The fields are read into locals before checkResult is called on the incoming value.
        LinkState linkState = this.linkState;
        boolean online = this.isOnline;
        ResultUtils.checkResult(obj);
        // A disconnected state gives false even when the flag is true.
        return Boolean.valueOf((linkState instanceof LinkState.Connected) && online);
    }
}
