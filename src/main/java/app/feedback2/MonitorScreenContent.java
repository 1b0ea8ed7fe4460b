package app.feedback2;

import androidx.media3.exoplayer.ExoPlayer;

import refs.ActivityFunction1Ref;
import refs.ActivityFunction2Ref;
import refs.ActivityFunctionRef;
import app.video.VideoHealth;
import app.vehicle2.MainActivityInitializer;
import app.vehicle2.MainViewModel;

import com.seldetec.drtview.MainActivity;
import com.seldetec.drtview.system.SoundManager;

import kotlin.reflect.KFunction;

import pa.r_2;

import app.compose2.s2_2;

/**
 * The flight screen's content (label 4), composed by MainScreenContent under the saveable key "flight_screen".
 * The group's other bodies: label 3 is app.home.GuidePartsRestart, labels 0 to 2 and the joystick monitor
 * bars wait in MonitorPanelBodies (nothing constructs them).
 */
public final class MonitorScreenContent implements app.coroutines.flow.BinaryFunction {
    // Selects which of the composable bodies below this instance runs
    public final int label;
    /**
     * Each body casts these slots to its own types. A body reads them by field name, not by
     * constructor position, so a wrong type only fails when invoke runs.
     */
    public final Object capture1;
    public final boolean capture2;
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;

    /**
     * The label comes from i, so callers must pass 4 or a value outside 0 to 4. With 0 to 3, the
     * matching case would cast these s2_2 captures to other types and throw ClassCastException.
     */
    public MonitorScreenContent(Object capture1, boolean capture2, s2_2 capture3, s2_2 capture4, s2_2 capture5, s2_2 capture6, int i) {
        super();

        this.label = i;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
    }

    /**
     * p1 is always cast to the composer. p2 is unboxed as an Integer, so it must be a non-null
     * Integer. Every path returns the same unit value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object unit = r_2.for_;
        switch (this.label) {
            // Label 4 (the flight screen, MainScreen.render = DroneScreenKt.showDroneScreen) waits in
            // MonitorScreenContentMovedCases until DroneScreenKt comes in (its map pane, MapScreenKt, is still out).
        }
        return unit;
    }
}
