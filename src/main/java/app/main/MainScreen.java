/*
 * Holds no state, and each render call goes straight to the drone screen, so the two parameter
 * lists must stay in step.
 */
package app.main;

import app.map.DroneScreenKt;
import app.vehicle2.MainViewModel;

import app.video.VideoHealth;

/**
 * The flight screen under the name feedback2/MonitorScreenContent calls: DroneScreenKt.showDroneScreen, argument by
 * argument.
 */
public final class MainScreen {
    /**
     * Private, so the class is never instantiated and only offers the static render.
     */
    private MainScreen() {
    }

    /**
     * composer and changed are passed on exactly as received.
     */
    public static void render(MainViewModel viewModel, Object source, x4.i0_2 player, VideoHealth stream,
            boolean streamConnected, db.l_2 playBeep, db.i_2 speakSystemAlert, db.l_2 stopSpeaking, boolean recording,
            long recordingDuration, db.l_2 onToggleRecording, db.l_2 onModeTap, db.l_2 onPanelOption,
            db.l_2 onPanelSelect, db.i_2 onShowToast, db.d_2 onChangeConnection, db.l_2 onDisconnect,
            db.l_2 onStreamControl, w0.i_2 composer, int changed) {
        // Argument order must match showDroneScreen's. Many callbacks share type db.l_2, so a
        // swapped pair would still compile.
        DroneScreenKt.showDroneScreen(viewModel, source, player, stream, streamConnected, playBeep, speakSystemAlert,
                stopSpeaking, recording, recordingDuration, onToggleRecording, onModeTap, onPanelOption, onPanelSelect,
                onShowToast, onChangeConnection, onDisconnect, onStreamControl, composer, changed);
    }
}
