/*
 * Renders one screen body through MainScreen.render: for label 4, invoke reads the view model and
 * video connection from the captured MainActivity, reads the current values of four captured state
 * holders, and assembles the callbacks render needs. Callbacks are bound either to the activity's
 * SoundManager or to the activity itself, and each is kept across calls through the composer
 * unless its check asks for a new one. The constructor sets every field once, and only invoke
 * reads them. Any other label returns the unit value without touching the composer.
 */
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
 * The flight screen's content (label 4), composed by MainScreenContent under the saveable key "flight_screen".
 * The group's other bodies: label 3 is app.home.GuidePartsRestart, labels 0 to 2 and the joystick monitor
 * bars wait in MonitorPanelBodies (nothing constructs them).
 */
public final class MonitorScreenContent implements app.coroutines.flow.BinaryFunction {
    // Selects which of the composable bodies below this instance runs
    public final int label;
    /**
     * Only label 4 reads this, casting it to MainActivity, so any other object here throws
     * ClassCastException when invoke runs.
     */
    public final Object capture1;
    /**
     * Handed unchanged to MainScreen.render as its fifth argument; nothing else in invoke reads
     * it.
     */
    public final boolean capture2;
    /**
     * These four fields are typed Object, but the constructor accepts only s2_2. Label 4 reads
     * capture3 as the ExoPlayer holder, capture4 as the VideoHealth holder, capture5 as a Boolean
     * holder and capture6 as a Number holder.
     */
    public final Object capture3;
    public final Object capture4;
    public final Object capture5;
    public final Object capture6;

    /**
     * i is stored as label without a range check, so an instance built with a label other than 4
     * does nothing when invoked.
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
        // Label 4 is the only case; every other label falls through to the final return.
        switch (this.label) {
            case 4: {
                MainActivity activity = (MainActivity) this.capture1;
                s2_2 playerState = (s2_2) this.capture3;
                s2_2 streamState = (s2_2) this.capture4;
                s2_2 flagState = (s2_2) this.capture5;
                s2_2 timeState = (s2_2) this.capture6;
                w0.i_2 composer = (w0.i_2) p1;
                int changed = (Integer) p2;
                // The second argument depends on the low two bits of changed: changed 2 gives 2 &
                // 3 == 2 and so false, while 0, 1 or 3 give true. changed & 1 is passed as the
                // first argument. The screen is built only when j returns true.
                if (composer.j(changed & 1, (changed & 3) != 2)) {
                    MainViewModel viewModel = activity.getMainViewModel();
                    // The connection value stays an untyped Object and reaches render without a
                    // cast.
                    Object model = activity.getVideoConnection().getValue();
                    ExoPlayer player = (ExoPlayer) playerState.getValue();
                    // A holder containing a value of another type throws ClassCastException here,
                    // before render is reached.
                    VideoHealth stream = (VideoHealth) streamState.getValue();
                    // Each callback is remembered and only recreated when its receiver changes
                    SoundManager beepManager = activity.getSoundManager();
                    boolean beepChanged = composer.class_(beepManager);
                    Object beepRemembered = composer.g();
                    w0.ly_2 empty = w0.d_2.for_;
                    // A new reference is built when class_ reports true for this manager or when g
                    // returns the shared sentinel w0.d_2.for_. Otherwise the object from g is
                    // reused as is.
                    if (beepChanged || beepRemembered == empty) {
                        ActivityFunctionRef reference = new ActivityFunctionRef(0, beepManager, SoundManager.class, "playBeep", "playBeep()V", 0, 11);
                        composer.C(reference);
                        beepRemembered = reference;
                    }
                    // The double cast throws ClassCastException if g returns anything other than a
                    // KFunction that is also a db.l_2.
                    db.l_2 onPlayBeep = (db.l_2) (KFunction) beepRemembered;
                    // getSoundManager is called again for each of the three sound callbacks, and
                    // each call has its own class_ check, so each reference is bound to the
                    // manager fetched just before it.
                    SoundManager speechManager = activity.getSoundManager();
                    boolean speechChanged = composer.class_(speechManager);
                    Object speechRemembered = composer.g();
                    if (speechChanged || speechRemembered == empty) {
                        // The leading argument equals the parameter count in the descriptor
                        // string: 2 here, 0 for the no-argument methods and 1 for
                        // changeConnectionType.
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
                    // A null flag value throws NullPointerException at this unboxing. The time
                    // value is read through Number, so an Integer 5 and a Long 5 both become 5L.
                    boolean flagValue = (Boolean) flagState.getValue();
                    long timeValue = ((Number) timeState.getValue()).longValue();
                    // The five MainActivityInitializer actions and the three activity references
                    // below are all keyed on the same activity, each with its own class_ call. The
                    // actions differ only in the integer passed to MainActivityInitializer.
                    boolean firstChanged = composer.class_(activity);
                    Object firstRemembered = composer.g();
                    if (firstChanged || firstRemembered == empty) {
                        firstRemembered = new MainActivityInitializer(activity, 8);
                        composer.C(firstRemembered);
                    }
                    // This is a direct cast to db.l_2, without the KFunction step the method
                    // references go through.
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
                    // Arguments are positional: the three sound callbacks follow capture2, and the
                    // flag and time values sit between them and the four actions. The trailing 8
                    // is passed through as is.
                    MainScreen.render(viewModel, model, player, stream, this.capture2, onPlayBeep, onSpeakAlert, onStopSpeaking,
                            flagValue, timeValue, firstAction, secondAction, thirdAction, fourthAction, onShowToast,
                            onChangeConnection, onDisconnect, lastAction, composer, 8);
                } else {
                    // This branch runs when j returns false, for example when changed is 2. On
                    // this path the activity and the state holders are never read.
                    composer.m();
                }
                return unit;
            }
        }
        // Labels other than 4 end here with the same unit value that label 4 returns.
        return unit;
    }
}
