package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.data.actuator.ActuatorCommandKind;
import com.seldetec.drtview.data.actuator.ActuatorCommandRequest;

/**
 * 붙잡아 둔 대상([target])과 인자 하나를 인덱스로 고른 함수에 넘기고 그 결과를 돌려주는 위임.
 */
public final class ActuatorAndLogDispatcher implements app.coroutines.flow.UnaryFunction {
    public final int index;
    public final Object target;

    public ActuatorAndLogDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object a) {
        // The type of target depends on the index: an Integer for 0, a DirectoryLogDownloadSink
        // for 1, a MavlinkManager for 2, and otherwise a j4.o_2. A wrong pairing throws
        // ClassCastException.
        switch (index) {
            // ActuatorCommandDispatcher.discardTests' predicate: a TEST request for the function in target (null = any).
            case 0: return ((ActuatorCommandRequest) a).getKind() == ActuatorCommandKind.TEST && (target == null || ((ActuatorCommandRequest) a).getFunction() == (Integer) target);
            case 1: return DirectoryLogDownloadSink.destFileExists((DirectoryLogDownloadSink) target, (String) a);
            case 2: return MavlinkManager.onLinkRemovedFor((MavlinkManager) target, (String) a);
            default: return TreeUriLogDownloadSink.hasChildNamed((j4.o_2) target, (String) a);
        }
    }
}
