/*
 * Runs one of several small actions picked by mode, each casting the single stored target to the
 * type that mode expects, so a target of the wrong type throws ClassCastException. Most modes act
 * on shared objects and return pa.r_2.for_: a firmware update cancel posted under RfuManager.LOCK,
 * signing key and link changes, site removal and video source choice. Modes 8 and 16 instead
 * return a value taken from the target.
 */
package app.map;

import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.LogDownloadManager;
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;
import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.rfu.UpdateCancel;
import app.video.StreamTransport;

import java.util.Iterator;
import java.util.List;

public final class ActionDispatcher2 implements app.coroutines.flow.NullaryFunction {
    /**
     * Fixed at construction and read on every invoke; a value with no case falls to the default
     * and throws.
     */
    public final int mode;
    public final Object invokationTarget;

    public ActionDispatcher2(int v, Object invokationTarget) {
        this.mode = v;
        this.invokationTarget = invokationTarget;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Integer v = (Integer) invokationTarget;
                // A null id makes mode 0 do nothing, but it still returns pa.r_2.for_.
                if (v != null) {
                    int id = v;
                    // Posting while holding RfuManager.LOCK serializes this cancel with any other
                    // code that synchronizes on that lock.
                    synchronized (RfuManager.LOCK) {
                        RfuManager.post(new UpdateCancel(id), PostAction.FIRMWARE);
                    }
                }
                return pa.r_2.for_;
            }
            case 5: {
                ((k2.r0) invokationTarget).for_("https://www.vendor.example");
                return pa.r_2.for_;
            }
            case 6: {
                w0.d1_2 v = (w0.d1_2) (w0.t0_2) invokationTarget;
                // Stores one more than the value read by break_, so a reading of 3 is written back
                // as 4.
                v.catch_(v.break_() + 1);
                return pa.r_2.for_;
            }
            case 8: {
                // Takes the third element; a list of fewer than three elements throws
                // IndexOutOfBoundsException.
                Object v = ((List) invokationTarget).get(2);
                // getClass() throws NullPointerException on a null element, so this mode never
                // returns null.
                v.getClass();
                return (Integer) v;
            }
            case 10: {
                String v = (String) invokationTarget;
                SigningManager.INSTANCE.removeKeyIfUnused(v);
                return pa.r_2.for_;
            }
            case 12: {
                final SigningLinkStatus status = (SigningLinkStatus) invokationTarget;

                SigningManager.INSTANCE.disable(status.getLinkId());
                return pa.r_2.for_;
            }
            case 13: {
                ((LogDownloadManager) invokationTarget).clearQueueResult();
                return pa.r_2.for_;
            }
            case 14: {
                MapSiteStore.Site v = (MapSiteStore.Site) invokationTarget;
                MapSiteStore.INSTANCE.remove(v);
                return pa.r_2.for_;
            }
            case 15: {
                StreamTransport v = (StreamTransport) invokationTarget;
                SettingsStore.INSTANCE.setSelectedVideoSource(v.protocolName());
                return pa.r_2.for_;
            }
            case 16: {
                return (q1.v_2) invokationTarget;
            }
            // The other modes of this group have no caller in the program, or wait on classes not in the build
            // (CalibrationController for 9): moved aside to ActionDispatcher2MergedCases.java.
            default:
                throw new IllegalArgumentException("ActionDispatcher2 mode " + mode);
        }
    }
}
