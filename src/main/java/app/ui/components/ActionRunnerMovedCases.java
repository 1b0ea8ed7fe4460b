package app.ui.components;

// ActionRunner's kind 4 (the XF pod's track toggle: TRACK <-> NONE, or with flag a full-frame track rect), moved
// verbatim aside from ActionRunner.java: FrameCodecKt.buildRect (the pod's track-rect command) is declared nowhere and
// the pod protocol's order number for it is not in the program (left out; app/hud/TrackChangesAction builds kind 4).

import app.feed.sync.ChartScope;
import app.feed.sync.FrameCodecKt;
import app.hud.TrackMode;

import kotlinx.coroutines.CoroutineScope;

public final class ActionRunnerMovedCases implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public ActionRunnerMovedCases(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.flag = z;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result = pa.r_2.for_;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (kind) {
            case 4: {
                TrackMode trackMode = (TrackMode) first;
                db.d_2 onModeChange = (db.d_2) second;
                // When flag is set, a rect of 0, 0, 10000, 10000 is sent. Otherwise the mode
                // toggles: TRACK goes to NONE, and any other mode goes to TRACK.
                if (flag) {
                    CoroutineScope scope = ChartScope.scope;
                    ChartScope.send(FrameCodecKt.buildRect(0, 0, 10000, 10000, false));
                } else {
                    TrackMode track = TrackMode.TRACK;
                    if (trackMode == track) {
                        onModeChange.invoke(TrackMode.NONE);
                    } else {
                        onModeChange.invoke(track);
                    }
                }
                return result;
            }
        }
        return result;
    }
}
