package app.vehicle2;

import app.telemetry2.DebugLog;
import app.hud.ResetOnDispose;
import app.map.ActionDispatcher2;
import app.telemetry2.StartupStepFailure;
import com.seldetec.drtview.MainActivity;
import com.seldetec.drtview.MainApplication;
import java.util.List;

/**
 * Moved aside from ValueMapper.java: its kinds whose names are not in the build yet, so that the kinds the program
 * builds compile in their class (this file stays out, README). Kinds 0, 2, 3, 4 (MainActivity / MainApplication
 * initToken) go back with MainActivity; kind 9 (the HUD's joystick reset, app.hud.ResetOnDispose) with
 * app/compat2/CompatUtils; kind 16 (the status HUD's mode-picker transition) when the j.* animation stand-ins give
 * their types and InputCommand has its lambda form; 12 and 17 have no caller.
 */
public final class ValueMapperMovedCases implements app.coroutines.flow.UnaryFunction {
    public final int classId;

    public ValueMapperMovedCases(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                StartupStepFailure startupStepFailure = (StartupStepFailure) obj;
                int i = MainActivity.initToken;
                // getClass() here works as a null check: a null argument throws
                // NullPointerException before the field read.
                startupStepFailure.getClass();
                return startupStepFailure.step;
            case 2:
                StartupStepFailure startupStepFailure2 = (StartupStepFailure) obj;
                int i3 = MainApplication.initToken;
                startupStepFailure2.getClass();
                return l0.ba_2.continue_(startupStepFailure2.step, ": ", startupStepFailure2.error);
            case 3:
                StartupStepFailure startupStepFailure3 = (StartupStepFailure) obj;
                int i4 = MainApplication.initToken;
                startupStepFailure3.getClass();
                return startupStepFailure3.step;
            case 9:
                ((w0.c0_2) obj).getClass();
                return new ResetOnDispose();
            case 12:
                j.n_2 flingSource = (j.n_2) obj;
                flingSource.getClass();
                // A value of -1 takes the second branch, where this class's case 15 builds the
                // first spec instead of case 14 building the second.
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
            case 16:
                ((j.n_2) obj).getClass();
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
                gestureState.case_ = new j.a1_2(false, new InputCommand(12));
                return gestureState;
            case 17:
                List list = (List) obj;
                Object obj2 = x.o_2.instanceof_;
                // The list must hold an Integer at index 0 and a Float at index 1. A shorter list
                // throws IndexOutOfBoundsException. The whole list also goes to ActionDispatcher2.
                Object obj3 = list.get(0);
                obj3.getClass();
                int intValue2 = ((Integer) obj3).intValue();
                Object obj4 = list.get(1);
                obj4.getClass();
                return new x.o_2(intValue2, ((Float) obj4).floatValue(), new ActionDispatcher2(8, list));
            case 4:
                String str2 = (String) obj;
                int i5 = MainApplication.initToken;
                str2.getClass();
                DebugLog.addEntry("WARN", str2);
                return pa.r_2.for_;
            default:
                throw new IllegalArgumentException("ValueMapper kind " + this.classId);
        }
    }
}
