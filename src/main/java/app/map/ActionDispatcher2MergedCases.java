package app.map;

import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.LogDownloadManager;
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;
import com.seldetec.drtview.rfu.PostAction;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.rfu.UpdateCancel;
import app.settings2.CalibrationController;
import app.telemetry2.BluetoothScanner;
import app.video.StreamController;
import app.video.StreamTransport;

import java.util.Iterator;
import java.util.List;

/**
 * Moved aside from ActionDispatcher2.java: the modes of that group no file of the program constructs, and mode 9
 * (CalibrationController.stop, CalibrationStepContent's) until CalibrationController is in; their names are
 * declared nowhere yet, so this file stays out of the build (README).
 *
 * Each mode expects a different type in invokationTarget. A mismatched pairing fails with
 * ClassCastException inside invoke, not at construction.
 */
public final class ActionDispatcher2MergedCases implements app.coroutines.flow.NullaryFunction {
    public final int mode;
    public final Object invokationTarget;

    public ActionDispatcher2MergedCases(int v, Object invokationTarget) {
        this.mode = v;
        this.invokationTarget = invokationTarget;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 1: {
                rb.ly_2 v = (rb.ly_2) invokationTarget;
                return tb.i0_2.try_(v, v.const_);
            }
            case 2: {
                j2.d_2.const_((s0.l_2) invokationTarget);
                return pa.r_2.for_;
            }
            case 3: {
                xc.l_2 v = (xc.l_2) invokationTarget;
                // With no value held, this returns the unit value. Otherwise it calls
                // j7.p_2.return_() and returns null instead.
                if (v.class_.getValue() == null) {
                    return pa.r_2.for_;
                }
                j7.p_2.return_();
                return null;
            }
            case 4: {
                t0.u4_2 valueSetter = (t0.u4_2) invokationTarget;
                // The state must hold a non-null Boolean. The fallback runs only while it is
                // false, and a null fallback is skipped.
                if (!((Boolean) valueSetter.throw_.getValue())) {
                    db.l_2 fallback = valueSetter.new_;
                    if (fallback != null) {
                        fallback.invoke();
                    }
                }
                return pa.r_2.for_;
            }
            case 7: {
                i1.h_2 items = ((i1.p_2) ((a5.i0_2) invokationTarget).case_).catch_;

                // A null holder or an empty collection yields false without iterating.
                if (items == null || items.goto_.isEmpty()) {
                    return false;
                }

                // True as soon as one item's state holds true
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    vc.l_2 item = (vc.l_2) iterator.next();
                    if ((Boolean) item.catch_.getValue()) {
                        return true;
                    }
                }
                return false;
            }
            case 9: {
                CalibrationController v = (CalibrationController) invokationTarget;
                v.stop(true);
                return pa.r_2.for_;
            }
            case 11: {
                ((BluetoothScanner) invokationTarget).startScan();
                return pa.r_2.for_;
            }
            case 17: {
                z.ja_2 v = (z.ja_2) invokationTarget;
                // The callback receives the negation of h, so repeated invocations flip the value.
                v.i.invoke(!v.h);
                return pa.r_2.for_;
            }
            // Every mode above 17 lands here and expects a StreamController.
            default: {
                return new app.video.RecorderProvider((StreamController) invokationTarget).invoke();
            }
        }
    }
}
