/*
 * Draws a send status message. The send phase, both post actions, the send result and the title
 * are passed unchanged to CompanionScreens.StatusMessage along with the composer given to invoke.
 */
package app.settings2;

import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RfuSendResult;
import com.seldetec.drtview.rfu.SendPhase;

public final class RfuActionBlock implements app.coroutines.flow.BinaryFunction {
    public final int mode;
    public final SendPhase panel;
    public final PostAction first;
    public final PostAction second;
    public final RfuSendResult column;
    public final String title;

    public RfuActionBlock(SendPhase panel, PostAction first, PostAction second, RfuSendResult column, String title, int mask, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.first = first;
        this.second = second;
        this.column = column;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every mode value reaches the same StatusMessage call with w0.j_2.volatile_(385). A
        // non-Integer changed argument throws ClassCastException when unboxed.
        switch (mode) {
            case 0:
                ((Integer) changed).intValue();
                CompanionScreens.StatusMessage(this.panel, this.first, this.second, this.column, this.title, (w0.i_2) composer, w0.j_2.volatile_(385));
                return pa.r_2.for_;
            default:
                ((Integer) changed).intValue();
                CompanionScreens.StatusMessage(this.panel, this.first, this.second, this.column, this.title, (w0.i_2) composer, w0.j_2.volatile_(385));
                return pa.r_2.for_;
        }
    }
}
