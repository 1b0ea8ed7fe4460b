/*
 * Zero-argument action with two behaviours chosen by mode. Mode 0 sends a reboot command built
 * from value and records the send result. Every other mode writes value into resultState and
 * Boolean.FALSE into flagState.
 */
package app.settings2;

import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RebootCommand;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.rfu.RfuSendResult;

public final class RebootOrSetAction
    implements app.coroutines.flow.NullaryFunction {

  public final String value;

  public final w0.v0_2 resultState;

  public final w0.v0_2 flagState;

  public final int mode;

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        {
          String stamp = value;
          w0.v0_2 response = resultState;
          w0.v0_2 pending = flagState;
          RfuSendResult sendResult;
          // Holding RfuManager.LOCK serialises this submit with any other code synchronised on the
          // same lock; the call runs on the invoking thread.
          synchronized (RfuManager.LOCK) {
            sendResult = RfuManager.submitCommand(new RebootCommand(stamp), PostAction.REBOOT);
          }
          response.setValue(sendResult);
          // flagState is set to null here, not to Boolean.FALSE as in the other modes.
          pending.setValue(null);
          break;
        }
      case 1:
        resultState.setValue(value);
        flagState.setValue(Boolean.FALSE);
        break;
      default:
        resultState.setValue(value);
        flagState.setValue(Boolean.FALSE);
        break;
    }
    return pa.r_2.for_;
  }

  public RebootOrSetAction(String value,
      w0.v0_2 resultState,
      w0.v0_2 flagState,
      int i) {
    this.mode = i;
    this.value = value;
    this.resultState = resultState;
    this.flagState = flagState;
  }
}
