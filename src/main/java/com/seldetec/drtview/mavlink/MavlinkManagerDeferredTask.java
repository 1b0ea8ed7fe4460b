/*
 * Packages a deferred call as a no-argument function. The constructor captures an owner, two
 * arguments and an index, and invoke casts them for the target that index selects and returns its
 * result.
 */
package com.seldetec.drtview.mavlink;

import com.seldetec.drtview.mavlink.vehicle.VehicleTxn;

/**
 * 붙잡아 둔 세 값으로 인덱스에 따른 작업을 인자 없이 실행하는 위임.
 */
public final class MavlinkManagerDeferredTask implements app.coroutines.flow.NullaryFunction {
    public final int index;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public MavlinkManagerDeferredTask(Object owner, Object arg1, Object arg2, int index) {
        this.index = index;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        // With index 0 the owner must be a LogDownloadManager, and any other index treats it as a
        // MavlinkManagerCore. A mismatch only shows up as ClassCastException when invoke runs, not
        // at construction.
        switch (index) {
            case 0:
                return LogDownloadManager$refreshLogListViaProtocol$2.runRefresh((LogDownloadManager) owner,
                        (VehicleTxn) arg1, (jb.ja_2) arg2);
            default:
                return MavlinkManagerCore.finishParamWrite((MavlinkManagerCore) owner, (db.l_2) arg1,
                        (ParamWriteAckMatcher) arg2);
        }
    }
}
