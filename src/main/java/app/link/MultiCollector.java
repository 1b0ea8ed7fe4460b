/*
 * Flow collector that dispatches on an integer kind fixed at construction, and the type of the
 * target object depends on that kind. Kind 0 forwards each LinkEvent to a LinkEventWarnings built
 * for the MavlinkService target. Kind 8 treats the target as a ChangeList and brings its
 * ParamHolder's item list in line with the emitted list of markers after dropping duplicate names.
 * Every other kind throws IllegalStateException.
 */
package app.link;

import android.os.Build;
import android.view.View;

import app.codec.FrameDecoder;
import app.compat.ParamHolder;
import app.compose2.ChangeList;
import app.iter.MutableItemList;
import app.net.SiyiControlState;
import app.net.SiyiFrame;
import app.net.SiyiRate;
import app.net.SiyiRcChannelData;
import app.osd.OsdProtocolParser;
import app.telemetry2.DebugLog;
import app.telemetry2.Input;
import app.telemetry2.LocaleHelper;
import app.telemetry2.MessageLog;
import app.telemetry2.Severity;

import com.seldetec.drtview.R;
import com.seldetec.drtview.mavlink.link.core.LinkEvent;
import com.seldetec.drtview.service.MavlinkService;

import joystick.StickAxis;
import joystick.StickCalibrator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MultiCollector implements FlowCollector {
    public final int kind;
    public final Object target;

    public MultiCollector(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // A fresh LinkEventWarnings is built for every event, and its emit result is
                // returned as this collector's result.
                return new com.seldetec.drtview.service.LinkEventWarnings((MavlinkService) target).emit((LinkEvent) obj, continuation);
            }
            case 8: {
                Iterable items = (List) obj;
                ChangeList changeList = (ChangeList) target;
                ArrayList arrayList = new ArrayList();
                HashSet seenKeys = new HashSet();
                // Keeps only the first marker for each name and preserves order; for names A, B, A
                // the list becomes A, B.
                for (Object item : items) {
                    String key = ((ui.marker.MarkerData) item).name;
                    if (seenKeys.add(key)) {
                        arrayList.add(item);
                    }
                }
                ParamHolder paramHolder = (ParamHolder) changeList.op;
                MutableItemList mutableItemList = paramHolder.items;
                // The held items and the deduplicated list are passed to qa.f_2.K in both orders,
                // giving the lists named added and removed.
                List added = qa.f_2.K(arrayList, paramHolder.items);
                List removed = qa.f_2.K(paramHolder.items, arrayList);
                // Both results are applied to the same mutable list in place, so the ParamHolder
                // keeps its list object and only its contents change.
                qa.k_2.o(mutableItemList, added);
                mutableItemList.removeAll(qa.k_2.p(removed));
                return Unit.INSTANCE;
            }
            default:
                // kinds 1-7 and the stick calibration (default) wait in MultiCollectorMovedCases
                throw new IllegalStateException("MultiCollector kind " + kind);
        }
    }
}
