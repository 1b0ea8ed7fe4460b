/*
 * Puts Compose content, message-log callbacks and alignment arithmetic behind one two-argument
 * invoke. Kinds 17 to 20 and 24 take a Composer and a changed-flags int. Kind 18 shows a CP up
 * notice from MavlinkStore's connection and status flows, keeping one recorded start time across
 * calls. Kinds 21 and 22 log a message, and kinds 25 and 26 turn a size and a layout direction
 * into an offset.
 */
package com.seldetec.drtview.mavlink.link.signing;

import androidx.compose.runtime.Composer;

import app.telemetry2.MessageLog;
import app.telemetry2.Severity;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.CpUpStatus;
import com.seldetec.drtview.mavlink.CpUpStatusKt;
import com.seldetec.drtview.mavlink.MavlinkStore;

import app.ui.components.AlertLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose2.d_2;
import app.compose2.e0_2;
import app.compose2.e1_2;
import app.compose2.j_2;
import app.compose2.ly_2;
import app.compose2.s2_2;
import app.compose2.u0_2;

import app.hud.CpUpNoticeKt;
import app.hud.StatusThrottleCoroutine;
import app.map.MapScreenKt;

// Two-argument callbacks, the one to run chosen by kind.
public final class SigningDispatcher implements app.coroutines.flow.BinaryFunction {
    /**
     * Selects the branch that invoke runs; it is fixed at construction.
     */
    public final int kind;

    /**
     * The kinds the program constructs are here; the others stand in SigningDispatcherMovedCases, and
     * any kind not here throws.
     */
    public SigningDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 17:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    // The branch gets bit 0 of changed and whether its low two bits differ from 2:
                    // changed 2 passes 0 and false, changed 3 passes 1 and true. When composer.j
                    // returns true nothing else happens, so this content is empty.
                    if (!composer.j(changed & 1, (changed & 3) != 2)) {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        MavlinkStore store = MavlinkStore.INSTANCE;
                        s2_2 mavlinkConnected = store.isMavlinkConnected();
                        s2_2 cpUpStatus = store.getCpUpStatus();
                        // When composer.g returns the d_2.for_ object, an e1_2 holding
                        // System.nanoTime is built and handed to composer.C; otherwise the value
                        // from g serves as the start.
                        Object startState = composer.g();
                        ly_2 empty = d_2.for_;
                        if (startState == empty) {
                            long nanoTime = System.nanoTime();
                            startState = new e1_2(nanoTime);
                            composer.C(startState);
                        }
                        u0_2 start = (u0_2) startState;
                        CpUpStatus value = (CpUpStatus) cpUpStatus.getValue();
                        // A new StatusThrottleCoroutine is built when composer.break_ on the
                        // status flow is true or when g yields d_2.for_; otherwise the earlier
                        // effect object is reused.
                        boolean statusChanged = composer.break_(cpUpStatus);
                        Object effect = composer.g();
                        if (statusChanged || effect == empty) {
                            effect = new StatusThrottleCoroutine(start, cpUpStatus, null, 0);
                            composer.C(effect);
                        }
                        e0_2.case_((Function2) effect, value, composer);
                        // The notice receives cpUpStatusDisplayable over the connection flag, a
                        // fresh read of the status and the start holder's break_ result.
                        CpUpNoticeKt.CpUpNotice(CpUpStatusKt.cpUpStatusDisplayable((Boolean) mavlinkConnected.getValue(),
                                (CpUpStatus) cpUpStatus.getValue(), ((e1_2) start).break_()), null, composer, 0);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        // Resolves the context_menu_alt_label string through ju.o_2.d and passes
                        // it to fb.l_2.new_, with the remaining arguments null, zero or false and
                        // a final int of 262142.
                        fb.l_2.new_(ju.o_2.d(R.string.context_menu_alt_label, composer), null, 0L, 0L, null, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        MapScreenKt.drawScaleBar(0, composer);
                    } else {
                        composer.m();
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    String message = (String) o;
                    AlertLevel level = (AlertLevel) o1;
                    MessageLog log = MessageLog.INSTANCE;
                    // Only AlertLevel.WARNING maps to Severity.WARNING with true as the third
                    // argument; any other level, including null, logs as INFO with false.
                    boolean warning = level == AlertLevel.WARNING;
                    log.log(message, warning ? Severity.WARNING : Severity.INFO, warning);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    String message = (String) o;
                    // Behaves exactly like kind 21.
                    AlertLevel level = (AlertLevel) o1;
                    MessageLog log = MessageLog.INSTANCE;
                    boolean warning = level == AlertLevel.WARNING;
                    log.log(message, warning ? Severity.WARNING : Severity.INFO, warning);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    Composer composer = (Composer) o;
                    // Unlike kinds 17 to 20, o1 is not read and there is no composer.j check, so
                    // drawScaleBar runs on every call.
                    MapScreenKt.drawScaleBar(j_2.volatile_(1), composer);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    int size = (Integer) o;
                    g3.f_2 layoutDirection = (g3.f_2) o1;
                    // The layout direction is not read, so the result is half of size rounded: 7
                    // gives 3.5, which Math.round turns into 4, and -7 gives -3.
                    return Math.round((1 + 0.0F) * ((size + 0) / 2.0F));
                }
            case 26:
                {
                    int size = (Integer) o;
                    // For Ltr the factor is 1 + (-1) = 0, giving 0; for any other direction,
                    // including null, it is 2, giving size, so size 7 yields 0 or 7.
                    return Math.round((1 + ((g3.f_2) o1 != g3.f_2.Ltr ? -1.0F * -1 : -1.0F)) * (size / 2.0F));
                }
            default:
                // Any kind without a case above, including 23, ends here.
                throw new IllegalArgumentException("SigningDispatcher kind " + this.kind);
        }
    }

    /**
     * The first argument is ignored and only kind is stored.
     */
    public SigningDispatcher(int ignored, int kind) {
        this.kind = kind;
    }
}
