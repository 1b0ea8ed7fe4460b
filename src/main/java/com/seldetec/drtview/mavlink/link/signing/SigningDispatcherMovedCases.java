package com.seldetec.drtview.mavlink.link.signing;

import androidx.compose.runtime.Composer;
import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.mavlink.mission.MissionTransferEngine;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;
import app.ui.components.AlertComposables;
import app.datastore.h0_2;
import app.saveable.ja_2;
import app.saveable.o_2;
import app.ui.lambdas.k0_2;
import java.io.File;
import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;
import app.feed.nav.u1_2;
import app.feed.state.y0_2;
import pool.a_2;
import app.feedback.FeedbackComposablesKt;
import app.map.UpdateDialogsKt;
import app.motor.j1_2;
import app.compose2.g1_2;
import app.compose2.j_2;
import app.compose2.ly_2;
import app.compose2.v0_2;
import app.input2.q_2;

/**
 * Moved aside from SigningDispatcher.java: the kinds of that group no file of the program constructs (library
 * copies and kinds whose types are declared nowhere); this file stays out of the build (README).
 */
public final class SigningDispatcherMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int kind;

    public SigningDispatcherMovedCases(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                return SigningManager.sendPacket((String) o, (MAVLinkPacket) o1);
            case 1:
                return MissionTransferEngine.onUploadProgress((Integer) o, (Integer) o1);
            case 2:
                return MissionTransferEngine.onDownloadProgress((Integer) o, (Integer) o1);
            case 3:
                return TelemetryLogger.logFileResult((File) o, (Boolean) o1);
            case 4:
                return TelemetryLogger.compareLogFiles((File) o, (File) o1);
            case 5:
                {
                    Composer composer = (Composer) o;
                    AlertComposables.AlertHost(j_2.volatile_(1), composer);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    h0_2 update = (h0_2) o;
                    Throwable cause = (Throwable) o1;
                    // The waiter always gets a failure: the given cause, or a
                    // CancellationException when the cause is null.
                    update.new_.completeExceptionally(cause == null
                            ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                            : cause);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    o_2 scope = (o_2) o;
                    v0_2 state = (v0_2) o1;
                    // Only snapshot-backed states can be saved, and any other implementation
                    // throws with a message asking for a custom Saver.
                    if (state instanceof i1.i_2) {
                        i1.i_2 snapshotState = (i1.i_2) state;
                        Object value = snapshotState.getValue();
                        Object saved = ((Function2) q_2.case_.this_).invoke(scope, value);
                        // A null from the inner saver means nothing is stored for this state;
                        // otherwise the value keeps the state's policy.
                        if (saved != null) {
                            ly_2 policy = snapshotState.case_();
                            return new g1_2(saved, policy);
                        }
                    } else {
                        a_2.throw_("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()");
                    }
                    return null;
                }
            case 8:
                {
                    o_2 scope = (o_2) o;
                    h1.ly_2 holder = (h1.ly_2) o1;
                    Map savedStates = holder.goto_;
                    h.h0_2 registries = holder.this_;
                    Object[] keys = registries.new_;
                    Object[] values = registries.try_;
                    long[] metadata = registries.for_;
                    // Metadata holds one control byte per slot, eight per long; with fewer than
                    // two longs lastIndex is negative and nothing is scanned.
                    int lastIndex = metadata.length - 2;
                    // Save each registry; drop entries that saved nothing.
                    if (lastIndex >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = metadata[groupIndex];
                            // The negative literal equals 0x8080808080808080L, and a group is
                            // skipped only when every byte has its high bit set and its low bit
                            // clear.
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group gives 8 slots except the last, which gives 7: with
                                // lastIndex 2, groupIndex 0 gives 8 and groupIndex 2 gives 7.
                                int groupSize = 8 - (~(groupIndex - lastIndex) >>> 31);
                                for (int slot = 0; slot < groupSize; slot++) {
                                    // A control byte below 128 marks a live slot.
                                    if ((0xffL & group) < 128L) {
                                        int index = (groupIndex << 3) + slot;
                                        Object key = keys[index];
                                        Map map = ((ja_2) values[index]).try_();
                                        if (map.isEmpty()) {
                                            // Drops the saved map for a registry that saved
                                            // nothing, so stale entries do not remain.
                                            savedStates.remove(key);
                                        } else {
                                            savedStates.put(key, map);
                                        }
                                    }
                                    group >>= 8;
                                }
                                // A short group is the last one, so the scan ends here.
                                if (groupSize != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    // Returns null rather than an empty map when no registry saved anything.
                    return savedStates.isEmpty() ? null : savedStates;
                }
            case 9:
                {
                    o_2 scope = (o_2) o;
                    // Hands the value back unchanged; the scope is not used.
                    return o1;
                }
            case 10:
                return CoroutineContextKt.try_((Boolean) o, (CoroutineContext.Element) o1);
            case 11:
                return CoroutineContextKt.new_((CoroutineContext) o, (CoroutineContext.Element) o1);
            case 12:
                return ConcurrentWeakMap.for_(o, o1);
            case 13:
                return ConcurrentWeakMap.new_(o, o1);
            case 14:
                return SafeCollector.try_((Integer) o, (CoroutineContext.Element) o1);
            case 15:
                {
                    o_2 scope = (o_2) o;
                    return ((u1_2) o1).for_.break_();
                }
            case 16:
                {
                    o_2 scope = (o_2) o;
                    return ((y0_2) o1).case_.get();
                }
            case 23:
                {
                    Composer composer = (Composer) o;
                    FeedbackComposablesKt.FeedbackPanel(j_2.volatile_(1), composer);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Composer composer = (Composer) o;
                    UpdateDialogsKt.UpdateDialogs(j_2.volatile_(1), composer);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    o_2 scope = (o_2) o;
                    // Packs five values in a fixed order into one saveable value.
                    Object[] parts = new Object[5];
                    j1_2 state = (j1_2) o1;
                    parts[0] = state.new_();
                    parts[1] = ((u0.f_2) state.else_.getValue()).else_;
                    jb.ly_2 range = state.for_;
                    parts[2] = range.goto_;
                    parts[3] = range.this_;
                    parts[4] = state.for_();
                    return j9.l_2.protected_(parts);
                }
            default:
                return ((k0_2) o).r((Integer) o1);
        }
    }
}
