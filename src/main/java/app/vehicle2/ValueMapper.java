/*
 * Packs many one-argument functions into one class, with the branch fixed by classId at
 * construction. Some turn a StartupStepFailure, ParameterDiffItem, inspector row or MavParameter
 * into a display string or key, and some negate an Integer. Others write to SettingsStore,
 * MissionStore, MapSearchStore, GimbalController or JoystickDefaults and return the shared
 * pa.r_2.for_ value. Cases 12 and 16 assemble j.a0_2 objects from j.i0_2 parts. Each branch casts
 * its argument, so a mismatched type throws ClassCastException.
 */
package app.vehicle2;

import app.hud.ResetOnDispose;

import app.feed.sync.ChartScope;
import app.gimbal.GimbalController;
import app.gimbal.LinkType;
import app.map.ActionDispatcher2;
import app.telemetry2.DebugLog;
import app.telemetry2.StartupStepFailure;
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

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Small one-argument functions, selected by classId.
 */
public final class ValueMapper implements app.coroutines.flow.UnaryFunction {
    /**
     * Ids outside 0 to 28, and 17, fall to the default branch, which expects a MavParameter.
     */
    public final int classId;

    public ValueMapper(int i) {
        this.classId = i;
    }

    @Override // db.d_2
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                StartupStepFailure startupStepFailure = (StartupStepFailure) obj;
                // getClass() is called only to throw NullPointerException on a null argument
                // before the field is read; cases 0 and 3 return step alone, while case 2 adds the
                // error.
                startupStepFailure.getClass();
                return startupStepFailure.step;
            case 1:
                return new main.LogoLayer().invoke(obj);
            case 2:
                StartupStepFailure startupStepFailure2 = (StartupStepFailure) obj;
                startupStepFailure2.getClass();
                return l0.ba_2.continue_(startupStepFailure2.step, ": ", startupStepFailure2.error);
            case 3:
                StartupStepFailure startupStepFailure3 = (StartupStepFailure) obj;
                startupStepFailure3.getClass();
                return startupStepFailure3.step;
            case 4:
                String str2 = (String) obj;
                str2.getClass();
                // Logs the string under the "WARN" tag, then returns pa.r_2.for_.
                DebugLog.addEntry("WARN", str2);
                return pa.r_2.for_;
            case 5:
                // Negation overflows only at the minimum: 5 gives -5, but Integer.MIN_VALUE stays
                // Integer.MIN_VALUE; cases 6, 14 and 15 do the same.
                return Integer.valueOf(-((Integer) obj).intValue());
            case 6:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 7:
                pa.ne pair = (pa.ne) obj;
                pair.getClass();
                // Both halves are cast to String, so a pair of "GPS" and "fix" renders as "[GPS]
                // fix".
                return "[" + ((String) pair.goto_) + "] " + ((String) pair.this_);
            case 8:
                q1.o_2 delayEvent = (q1.o_2) obj;
                // Returns TRUE for any argument, null included, since nothing is dereferenced.
                return Boolean.TRUE;
            case 9:
                ((w0.c0_2) obj).getClass();
                return new ResetOnDispose();
            case 10:
                ((t1.e_2) obj).getClass();
                return pa.r_2.for_;
            case 11:
                AddressHit addressHit = (AddressHit) obj;
                addressHit.getClass();
                MapSearchStore.INSTANCE.select(addressHit);
                return pa.r_2.for_;
            case 12:
                j.n_2 flingSource = (j.n_2) obj;
                flingSource.getClass();
                // The number from try_() picks the ordering: any value but -1 puts the protocol
                // ValueMapper(5) on the enter side and this class's case 14 on the exit side,
                // while -1 uses case 15 for enter and the protocol mapper for exit.
                if (((Number) flingSource.try_()).intValue() != -1) {
                    j.n0 then = j.i0_2.else_(new com.seldetec.drtview.mavlink.protocol.ValueMapper(5)).for_(j.i0_2.new_(null, 3));
                    j.o0 then2 = j.i0_2.goto_(new ValueMapper(14)).for_(j.i0_2.try_(null, 3));
                    int i6 = j.c_2.new_;
                    return new j.a0_2(then, then2);
                }
                j.n0 then3 = j.i0_2.else_(new ValueMapper(15)).for_(j.i0_2.new_(null, 3));
                j.o0 then4 = j.i0_2.goto_(new com.seldetec.drtview.mavlink.protocol.ValueMapper(5)).for_(j.i0_2.try_(null, 3));
                int i7 = j.c_2.new_;
                return new j.a0_2(then3, then4);
            case 13:
                int intValue = ((Integer) obj).intValue();
                // The index is stored as given, with no range check here.
                MissionStore.INSTANCE.setSelectedItemIndex(intValue);
                return pa.r_2.for_;
            case 14:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 15:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 16:
                ((j.n_2) obj).getClass();
                // Enter and exit are built from matching arguments (150 and 0 to k.ly_2.public_,
                // 0.94f to j.u0_2), so both sides receive identical values.
                j.n0 enter = j.i0_2.new_(k.ly_2.public_(150, 0, null, 6), 2);
                k.o1_2 enterSpec = k.ly_2.public_(150, 0, null, 6);
                long enterOrigin = r1.p0.new_;
                Object enterDefault = j.n0.new_;
                j.n0 then5 = enter.for_(new j.n0(new j.d1_2(null, null, null, new j.u0_2(0.94f, enterOrigin, enterSpec), null, 119)));
                j.o0 exit = j.i0_2.try_(k.ly_2.public_(150, 0, null, 6), 2);
                k.o1_2 exitSpec = k.ly_2.public_(150, 0, null, 6);
                long exitOrigin = r1.p0.new_;
                Object exitDefault = j.o0.new_;
                j.o0 then6 = exit.for_(new j.o0(new j.d1_2(null, null, null, new j.u0_2(0.94f, exitOrigin, exitSpec), null, 119)));
                int i8 = j.c_2.new_;
                j.a0_2 gestureState = new j.a0_2(then5, then6);
                // case_ is set after construction, so the returned object carries an
                // InputCommand(12) wrapped in a j.a1_2 with false.
                gestureState.case_ = new j.a1_2(false, new InputCommand(12));
                return gestureState;
            // Case 17 (a library x.o_2 over ActionDispatcher2 kind 8) waits in ValueMapperMovedCases.
            case 18:
                ((Boolean) obj).booleanValue();
                // The Boolean is unboxed only so that a null throws; its value is ignored, and
                // cases 18 and 19 both just call GimbalController.refresh().
                GimbalController.refresh();
                return pa.r_2.for_;
            case 19:
                ((Boolean) obj).booleanValue();
                GimbalController.refresh();
                return pa.r_2.for_;
            case 20:
                long longValue = ((Long) obj).longValue();
                // Check and reset run under GimbalController.lock. With activeId 7, argument 7 and
                // state XF, targets are cleared, zoomDirection becomes 0 and ChartScope resets;
                // argument 8, or any other state, changes nothing.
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
                // Builds a componentId:name key, so component 1 and name RATE_P give "1:RATE_P".
                return parameterDiffItem.getComponentId() + ":" + parameterDiffItem.getName();
            case 22:
                ((w0.c0_2) obj).getClass();
                JoystickDefaults.falseFlow.setValue(Boolean.TRUE);
                return new StateResetHandle(4);
            case 23:
                int intValue3 = ((Integer) obj).intValue();
                // Only 1 turns mode 2 on; 0, 2 or any other value turns it off.
                SettingsStore.INSTANCE.setJoystickMode2(intValue3 == 1);
                return pa.r_2.for_;
            case 24:
                float floatValue = ((Float) obj).floatValue();
                // The deadband is stored exactly as passed, with no clamping here.
                SettingsStore.INSTANCE.setJoystickDeadband(floatValue);
                return pa.r_2.for_;
            case 25:
                ((t1.e_2) obj).getClass();
                return pa.r_2.for_;
            case 26:
                InspectorMessageRow inspectorMessageRow = (InspectorMessageRow) obj;
                inspectorMessageRow.getClass();
                // The key joins component, message id and instance, so 1, 30 and 0 give "1:30:0".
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
