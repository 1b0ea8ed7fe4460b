package app.vehicle2;

import app.feed.sync.ChartScope;
import app.gimbal.GimbalController;
import app.gimbal.LinkType;
import app.telemetry2.StateResetHandle;
import joystick.JoystickDefaults;

import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.geo.AddressHit;
import com.seldetec.drtview.data.geo.MapSearchStore;
import com.seldetec.drtview.data.parameter.ParameterDiffItem;
import com.seldetec.drtview.mavlink.MavParameter;
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow;
import com.seldetec.drtview.mavlink.mission.MissionStore;


import kotlinx.coroutines.CoroutineScope;

/**
 * Small one-argument functions, selected by classId.
 */
public final class ValueMapper implements app.coroutines.flow.UnaryFunction {
    public final int classId;

    public ValueMapper(int i) {
        this.classId = i;
    }

    @Override // db.d_2
    public final Object invoke(Object obj) {
        // Any classId outside 0 to 28 reaches the default case, which expects a MavParameter; the kinds
        // that stand in ValueMapperMovedCases throw.
        switch (this.classId) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 9:
            case 12:
            case 16:
            case 17:
                throw new IllegalArgumentException("ValueMapper kind " + this.classId + " stands in ValueMapperMovedCases");
            case 1:
                return new main.LogoLayer().invoke(obj);
            case 5:
                // Negation overflows for Integer.MIN_VALUE, which stays MIN_VALUE. Every other
                // value flips sign, e.g. 5 gives -5.
                return Integer.valueOf(-((Integer) obj).intValue());
            case 6:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 7:
                pa.ne pair = (pa.ne) obj;
                pair.getClass();
                // The goto_ half comes first, in brackets: ("A", "b") gives "[A] b".
                return "[" + ((String) pair.goto_) + "] " + ((String) pair.this_);
            case 8:
                q1.o_2 delayEvent = (q1.o_2) obj;
                // This case ignores its argument and always returns TRUE.
                return Boolean.TRUE;
            case 10:
                ((t1.e_2) obj).getClass();
                return pa.r_2.for_;
            case 11:
                AddressHit addressHit = (AddressHit) obj;
                addressHit.getClass();
                MapSearchStore.INSTANCE.select(addressHit);
                return pa.r_2.for_;
            case 13:
                int intValue = ((Integer) obj).intValue();
                MissionStore.INSTANCE.setSelectedItemIndex(intValue);
                return pa.r_2.for_;
            case 14:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 15:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 18:
                ((Boolean) obj).booleanValue();
                GimbalController.refresh();
                return pa.r_2.for_;
            case 19:
                ((Boolean) obj).booleanValue();
                GimbalController.refresh();
                return pa.r_2.for_;
            case 20:
                long longValue = ((Long) obj).longValue();
                // The test and the three resets run under one lock, so activeId and mode cannot
                // change in between. Only the matching id in XF mode is reset.
                synchronized (GimbalController.lock) {
                    CoroutineScope coroutineScope = ChartScope.scope;
                    if (ChartScope.activeId == longValue && GimbalController.INSTANCE.getInternalState() == LinkType.XF) {
                        GimbalController.activeTargets.clear();
                        GimbalController.zoomDirection = 0;
                        ChartScope.reset();
                    }
                }
                return pa.r_2.for_;
            case 21:
                ParameterDiffItem parameterDiffItem = (ParameterDiffItem) obj;
                parameterDiffItem.getClass();
                // Key is "componentId:name", e.g. component 1 and name "X" give "1:X".
                return parameterDiffItem.getComponentId() + ":" + parameterDiffItem.getName();
            case 22:
                ((w0.c0_2) obj).getClass();
                // The flag is set before the handle is returned.
                JoystickDefaults.falseFlow.setValue(Boolean.TRUE);
                return new StateResetHandle(4);
            case 23:
                int intValue3 = ((Integer) obj).intValue();
                // Only 1 turns mode 2 on. Every other value, including 0 and negatives, turns it
                // off.
                SettingsStore.INSTANCE.setJoystickMode2(intValue3 == 1);
                return pa.r_2.for_;
            case 24:
                float floatValue = ((Float) obj).floatValue();
                SettingsStore.INSTANCE.setJoystickDeadband(floatValue);
                return pa.r_2.for_;
            case 25:
                ((t1.e_2) obj).getClass();
                return pa.r_2.for_;
            case 26:
                InspectorMessageRow inspectorMessageRow = (InspectorMessageRow) obj;
                inspectorMessageRow.getClass();
                // Key is "compId:msgId:instance", e.g. "1:30:0".
                return inspectorMessageRow.getCompId() + ":" + inspectorMessageRow.getMsgId() + ":" + inspectorMessageRow.getInstance();
            case 27:
                InspectorFieldRow inspectorFieldRow = (InspectorFieldRow) obj;
                inspectorFieldRow.getClass();
                return inspectorFieldRow.getName();
            case 28:
                ((t1.e_2) obj).getClass();
                return pa.r_2.for_;
            default:
                MavParameter mavParameter = (MavParameter) obj;
                mavParameter.getClass();
                return mavParameter.getName();
        }
    }
}
