/*
 * Renders a column of three settings toggles chosen by classId. With 0 it shows the recording
 * group (auto start on arm, subtitles, auto cleanup); with any other value it shows the display
 * group (horizon, obstacle distance, map switch). Each toggle reads its value from firstState,
 * secondState or thirdState, in that order. Its change handler is a SettingsToggleHandler bound to
 * a named SettingsStore method. Handlers come from composer.g() and are replaced through
 * composer.C only when composer.class_(SettingsStore.INSTANCE) returns true or the stored object
 * is w0.d_2.for_.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;

import app.ui.components.AlertComposables;

public final class SettingsSectionContent2 implements app.coroutines.flow.TernaryFunction {
    public final int classId;
    public final w0.s2_2 firstState;
    public final w0.s2_2 secondState;
    public final w0.s2_2 thirdState;

    /**
     * The three states feed the three toggles in order, and classId is the last argument.
     */
    public SettingsSectionContent2(w0.s2_2 state, w0.s2_2 state2, w0.s2_2 state3, int classId) {
        this.classId = classId;
        this.firstState = state;
        this.secondState = state2;
        this.thirdState = state3;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0: {
                s.r_2 columnScope = (s.r_2) scopeArg;
                w0.i_2 composer = (w0.i_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                columnScope.getClass();
                // The body runs when the second argument is true. That covers every changed value
                // except those with bit 4 set and bit 0 clear: for example, 16 gives false, while
                // 0 and 17 give true.
                if (composer.j(changed & 1, (changed & 17) != 16)) {
                    String autoStartTitle = ju.o_2.d(R.string.settings_recording_auto_start, composer);
                    boolean autoStart = ((Boolean) this.firstState.getValue()).booleanValue();
                    SettingsStore settingsStore = SettingsStore.INSTANCE;
                    boolean storeChanged = composer.class_(settingsStore);
                    Object autoStartToggle = composer.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    if (storeChanged || autoStartToggle == empty) {
                        // The handler carries SettingsStore.INSTANCE, the method name, its JVM
                        // descriptor and a distinguishing constant. The descriptor (Z)V means one
                        // boolean argument and a void return. The recording group uses the
                        // constants 4, 5 and 6.
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "toggleAutoRecordOnArm", "toggleAutoRecordOnArm(Z)V", 0, 4);
                        composer.C(handler);
                        autoStartToggle = handler;
                    }
                    // showAlert draws the auto-start toggle with flags 0. The other two recording
                    // toggles use chip with a description, true, 0L and flags 384 and 48.
                    AlertComposables.showAlert(autoStartTitle, autoStart, (db.d_2) autoStartToggle, composer, 0);
                    String string = ju.o_2.d(R.string.settings_recording_subtitle, composer);
                    boolean booleanValue = ((Boolean) this.secondState.getValue()).booleanValue();
                    String string2 = ju.o_2.d(R.string.settings_recording_subtitle_desc, composer);
                    boolean storeChanged2 = composer.class_(settingsStore);
                    Object subtitleToggle = composer.g();
                    if (storeChanged2 || subtitleToggle == empty) {
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "setRecordingSubtitle", "setRecordingSubtitle(Z)V", 0, 5);
                        composer.C(handler);
                        subtitleToggle = handler;
                    }
                    AlertComposables.chip(string, booleanValue, true, string2, 0L, (db.d_2) subtitleToggle, composer, 384, 48);
                    String cleanupTitle = ju.o_2.d(R.string.settings_recording_auto_cleanup, composer);
                    boolean autoCleanup = ((Boolean) this.thirdState.getValue()).booleanValue();
                    // Only the cleanup description is formatted with arguments, 95 and 90, through
                    // ju.o_2.e; the other strings come from ju.o_2.d.
                    String cleanupDescription = ju.o_2.e(R.string.settings_recording_auto_cleanup_desc, new Object[]{95, 90}, composer);
                    boolean storeChanged3 = composer.class_(settingsStore);
                    Object cleanupToggle = composer.g();
                    if (storeChanged3 || cleanupToggle == empty) {
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "setRecordingAutoCleanup", "setRecordingAutoCleanup(Z)V", 0, 6);
                        composer.C(handler);
                        cleanupToggle = handler;
                    }
                    AlertComposables.chip(cleanupTitle, autoCleanup, true, cleanupDescription, 0L, (db.d_2) cleanupToggle, composer, 384, 48);
                    break;
                } else {
                    // When the check fails, no state is read and no handler is created or stored.
                    composer.m();
                    break;
                }
            }
            default: {
                s.r_2 columnScope = (s.r_2) scopeArg;
                w0.i_2 composer = (w0.i_2) composerArg;
                int changed = ((Integer) changedArg).intValue();
                columnScope.getClass();
                // This uses the same guard as the recording branch: values with bit 4 set and bit
                // 0 clear skip the body.
                if (composer.j(changed & 1, (changed & 17) != 16)) {
                    String horizonTitle = ju.o_2.d(R.string.settings_ui_artificial_horizon, composer);
                    boolean horizon = ((Boolean) this.firstState.getValue()).booleanValue();
                    SettingsStore settingsStore = SettingsStore.INSTANCE;
                    boolean storeChanged = composer.class_(settingsStore);
                    Object horizonToggle = composer.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    if (storeChanged || horizonToggle == empty) {
                        // The display group's handlers use the constants 13, 14 and 15, and all
                        // three controls are showAlert toggles with flags 0.
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "toggleHorizon", "toggleHorizon(Z)V", 0, 13);
                        composer.C(handler);
                        horizonToggle = handler;
                    }
                    AlertComposables.showAlert(horizonTitle, horizon, (db.d_2) horizonToggle, composer, 0);
                    String obstacleTitle = ju.o_2.d(R.string.settings_ui_obstacle_distance, composer);
                    boolean obstacleDistance = ((Boolean) this.secondState.getValue()).booleanValue();
                    boolean storeChanged2 = composer.class_(settingsStore);
                    Object obstacleToggle = composer.g();
                    if (storeChanged2 || obstacleToggle == empty) {
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "toggleObstacleDistance", "toggleObstacleDistance(Z)V", 0, 14);
                        composer.C(handler);
                        obstacleToggle = handler;
                    }
                    AlertComposables.showAlert(obstacleTitle, obstacleDistance, (db.d_2) obstacleToggle, composer, 0);
                    String mapSwitchTitle = ju.o_2.d(R.string.settings_ui_map_switch, composer);
                    boolean useMapView = ((Boolean) this.thirdState.getValue()).booleanValue();
                    boolean storeChanged3 = composer.class_(settingsStore);
                    Object mapViewToggle = composer.g();
                    if (storeChanged3 || mapViewToggle == empty) {
                        SettingsToggleHandler handler = new SettingsToggleHandler(1, settingsStore, SettingsStore.class, "toggleUseMapView", "toggleUseMapView(Z)V", 0, 15);
                        composer.C(handler);
                        mapViewToggle = handler;
                    }
                    AlertComposables.showAlert(mapSwitchTitle, useMapView, (db.d_2) mapViewToggle, composer, 0);
                    break;
                } else {
                    composer.m();
                    break;
                }
            }
        }
        return pa.r_2.for_;
    }
}
