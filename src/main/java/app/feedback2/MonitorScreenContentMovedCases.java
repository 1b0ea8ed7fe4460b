package app.feedback2;

import androidx.media3.exoplayer.ExoPlayer;

import app.main.MainScreen;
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
 * Moved aside from MonitorScreenContent.java: its label 4, the flight screen (MainScreen.render =
 * DroneScreenKt.showDroneScreen), which waits on DroneScreenKt (its map pane, flight's MapScreenKt, is still out); it
 * goes back into MonitorScreenContent's switch when DroneScreenKt comes in. Left out of the build (README).
 */
final class MonitorScreenContentMovedCases {
    static Object invoke(MonitorScreenContent self, Object p1, Object p2) {
        Object unit = r_2.for_;
        switch (self.label) {
            case 4: {
                MainActivity activity = (MainActivity) self.capture1;
                s2_2 playerState = (s2_2) self.capture3;
                s2_2 streamState = (s2_2) self.capture4;
                s2_2 flagState = (s2_2) self.capture5;
                s2_2 timeState = (s2_2) self.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed = 2 or 6 gives false, while 0, 1 or 3 gives true.
                if (composer.j(changed & 1, (changed & 3) != 2)) {
                    MainViewModel viewModel = activity.getMainViewModel();
                    Object model = activity.getVideoConnection().getValue();
                    ExoPlayer player = (ExoPlayer) playerState.getValue();
                    VideoHealth stream = (VideoHealth) streamState.getValue();
                    // Each callback is remembered and only recreated when its receiver changes
                    SoundManager beepManager = activity.getSoundManager();
                    boolean beepChanged = composer.class_(beepManager);
                    Object beepRemembered = composer.g();
                    // A stored value is reused only when the receiver check reports no change and
                    // the slot does not hold this sentinel. It is compared by identity.
                    w0.ly_2 empty = w0.d_2.for_;
                    if (beepChanged || beepRemembered == empty) {
                        // The first argument matches the parameter count in the descriptor: 0 here
                        // for "()V", 2 for speakSystemAlert, and 1 for changeConnectionType. The
                        // name and descriptor strings must be updated if the target method is
                        // renamed or its signature changes.
                        ActivityFunctionRef reference = new ActivityFunctionRef(0, beepManager, SoundManager.class, "playBeep", "playBeep()V", 0, 11);
                        composer.C(reference);
                        beepRemembered = reference;
                    }
                    db.l_2 onPlayBeep = (db.l_2) (KFunction) beepRemembered;
                    SoundManager speechManager = activity.getSoundManager();
                    boolean speechChanged = composer.class_(speechManager);
                    Object speechRemembered = composer.g();
                    if (speechChanged || speechRemembered == empty) {
                        ActivityFunction2Ref reference = new ActivityFunction2Ref(2, speechManager, SoundManager.class, "speakSystemAlert",
                                "speakSystemAlert(Ljava/lang/String;Lcom/seldetec/drtview/system/AlertSpeech;)V", 0, 3);
                        composer.C(reference);
                        speechRemembered = reference;
                    }
                    db.i_2 onSpeakAlert = (db.i_2) (KFunction) speechRemembered;
                    SoundManager stopManager = activity.getSoundManager();
                    boolean stopChanged = composer.class_(stopManager);
                    Object stopRemembered = composer.g();
                    if (stopChanged || stopRemembered == empty) {
                        ActivityFunctionRef reference = new ActivityFunctionRef(0, stopManager, SoundManager.class, "stopSpeaking", "stopSpeaking()V", 0, 13);
                        composer.C(reference);
                        stopRemembered = reference;
                    }
                    db.l_2 onStopSpeaking = (db.l_2) (KFunction) stopRemembered;
                    // Unboxing throws NullPointerException if the state holds null. The time state
                    // may hold any Number, since it is converted with longValue().
                    boolean flagValue = (Boolean) flagState.getValue();
                    long timeValue = ((Number) timeState.getValue()).longValue();
                    boolean firstChanged = composer.class_(activity);
                    Object firstRemembered = composer.g();
                    if (firstChanged || firstRemembered == empty) {
                        // The integers 8 to 12 tell the actions apart. They reach
                        // MainScreen.render by position, so swapping an id or an argument changes
                        // which action runs in which slot.
                        firstRemembered = new MainActivityInitializer(activity, 8);
                        composer.C(firstRemembered);
                    }
                    db.l_2 firstAction = (db.l_2) firstRemembered;
                    boolean secondChanged = composer.class_(activity);
                    Object secondRemembered = composer.g();
                    if (secondChanged || secondRemembered == empty) {
                        secondRemembered = new MainActivityInitializer(activity, 9);
                        composer.C(secondRemembered);
                    }
                    db.l_2 secondAction = (db.l_2) secondRemembered;
                    boolean thirdChanged = composer.class_(activity);
                    Object thirdRemembered = composer.g();
                    if (thirdChanged || thirdRemembered == empty) {
                        thirdRemembered = new MainActivityInitializer(activity, 10);
                        composer.C(thirdRemembered);
                    }
                    db.l_2 thirdAction = (db.l_2) thirdRemembered;
                    boolean fourthChanged = composer.class_(activity);
                    Object fourthRemembered = composer.g();
                    if (fourthChanged || fourthRemembered == empty) {
                        fourthRemembered = new MainActivityInitializer(activity, 11);
                        composer.C(fourthRemembered);
                    }
                    db.l_2 fourthAction = (db.l_2) fourthRemembered;
                    boolean toastChanged = composer.class_(activity);
                    Object toastRemembered = composer.g();
                    if (toastChanged || toastRemembered == empty) {
                        ActivityFunction2Ref reference = new ActivityFunction2Ref(2, activity, MainActivity.class, "showCustomToast",
                                "showCustomToast(Ljava/lang/String;Lcom/seldetec/drtview/ui/component/ToastType;)V", 0,
                                4);
                        composer.C(reference);
                        toastRemembered = reference;
                    }
                    db.i_2 onShowToast = (db.i_2) (KFunction) toastRemembered;
                    boolean connectionChanged = composer.class_(activity);
                    Object connectionRemembered = composer.g();
                    if (connectionChanged || connectionRemembered == empty) {
                        ActivityFunction1Ref reference = new ActivityFunction1Ref(1, activity, MainActivity.class, "changeConnectionType",
                                "changeConnectionType(Ljava/lang/String;)V", 0, 12);
                        composer.C(reference);
                        connectionRemembered = reference;
                    }
                    db.d_2 onChangeConnection = (db.d_2) (KFunction) connectionRemembered;
                    boolean disconnectChanged = composer.class_(activity);
                    Object disconnectRemembered = composer.g();
                    if (disconnectChanged || disconnectRemembered == empty) {
                        ActivityFunctionRef reference = new ActivityFunctionRef(0, activity, MainActivity.class, "disconnectMavlinkLink",
                                "disconnectMavlinkLink()V", 0, 12);
                        composer.C(reference);
                        disconnectRemembered = reference;
                    }
                    db.l_2 onDisconnect = (db.l_2) (KFunction) disconnectRemembered;
                    boolean lastChanged = composer.class_(activity);
                    Object lastRemembered = composer.g();
                    if (lastChanged || lastRemembered == empty) {
                        lastRemembered = new MainActivityInitializer(activity, 12);
                        composer.C(lastRemembered);
                    }
                    db.l_2 lastAction = (db.l_2) lastRemembered;
                    // The argument order must match MainScreen.render exactly. Several
                    // neighbouring callbacks share the type db.l_2, so a swap still compiles but
                    // wires the wrong action.
                    MainScreen.render(viewModel, model, player, stream, self.capture2, onPlayBeep, onSpeakAlert, onStopSpeaking,
                            flagValue, timeValue, firstAction, secondAction, thirdAction, fourthAction, onShowToast,
                            onChangeConnection, onDisconnect, lastAction, composer, 8);
                } else {
                    composer.m();
                }
                return unit;
            }
        }
        return unit;
    }
}
