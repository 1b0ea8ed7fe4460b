/*
 * Composable and callback bodies for MainActivity, chosen by an integer selector. The default
 * selector wraps everything in the app theme, selector 1 draws a surface, and selector 2 supplies
 * the screen content, so the three nest in that order. Selector 2 shows either a logo splash, or
 * the home or flight screen followed by the global dialogs, depending on whether the permission
 * flow has finished. Selector 0 instead logs a screen initialisation error with its throwable.
 */
package app.vehicle2;

import android.util.Log;

import app.feedback2.MonitorScreenContent;
import app.home.HomeScreenKt;
import app.ui.components.AlertComposables;
import app.ui.components.AppSurface;
import app.ui.theme.AppTheme;
import app.ui.theme.ThemeColors;
import app.video.StreamController;

import com.seldetec.drtview.MainActivity;
import com.seldetec.drtview.R;

import refs.ActivityFunction1Ref;
import refs.ActivityFunctionRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.flow.MutableSharedFlow;

import app.map.AgreementGate;
import app.map.UpdateDialogsKt;

public final class MainScreenContent implements app.coroutines.flow.BinaryFunction {
    public final MainActivity activity;
    /**
     * Picks the body that invoke runs; selectors 0, 1 and 2 have their own branches and every
     * other value takes the default branch.
     */
    public final int selector;

    public MainScreenContent(MainActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int selector = this.selector;
        MainActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (selector) {
            case 0: {
                String error = (String) arg1;
                Throwable exception = (Throwable) arg2;
                Log.e(activity.getTag(), "화면 초기화 실패: " + error, exception);
                return unit;
            }
            case 1: {
                w0.i_2 composer = (w0.i_2) arg1;
                int flags = ((Number) arg2).intValue();
                // The second argument is false only when the low two bits of flags equal 2; for
                // example, flags 2 gives false and flags 3 gives true. When the call returns
                // false, the else branch runs instead of drawing.
                if (composer.j(flags & 1, (flags & 3) != 2)) {
                    long color = ThemeColors.surfaceVariant;
                    // Builds the selector 2 body as the surface's content, so the surface always
                    // contains the main screen.
                    e1.ne content = e1.g_2.try_(-1748324620, new MainScreenContent(activity, 2), composer);
                    AppSurface.Surface(null, color, Log2.surfaceShape, content, composer, 3456);
                } else {
                    composer.m();
                }
                return unit;
            }
            case 2: {
                w0.i_2 composer = (w0.i_2) arg1;
                int flags = ((Number) arg2).intValue();
                if (composer.j(flags & 1, (flags & 3) != 2)) {
                    boolean joystickActive = (Boolean) activity.getPermissionsFinished().getValue();
                    w0.ly_2 empty = w0.d_2.for_;
                    // The main UI needs both the permissionsFinished flow and isPermissionFlowDone
                    // to be true; until then only the logo is drawn.
                    if (joystickActive && activity.isPermissionFlowDone()) {
                        // Main UI: home or flight screen, then the global dialogs.
                        composer.t(729835165);
                        w0.g1_2 videoReady = (w0.g1_2) activity.videoStreamActive;
                        StreamController streamController = activity.videoController;
                        w0.g1_2 streaming = streamController.isStreaming;
                        // The controller's player and stream health states go to the flight screen.
                        app.compose2.s2_2 playerState = (app.compose2.s2_2) streamController.getPlayer();
                        app.compose2.s2_2 streamState = (app.compose2.s2_2) streamController.getVideoHealthState();
                        // Video counts as active if either the activity flag or the controller's
                        // streaming state is true.
                        boolean videoActive = (Boolean) videoReady.getValue() || (Boolean) streaming.getValue();
                        w0.s2_2 recording = activity.getRecordingHandler().isRecording();
                        w0.s2_2 recordingTimeSeconds = activity.getRecordingHandler().getRecordingTimeSeconds();
                        // One holder wraps the flight screen under the key "flight_screen", so its
                        // saved state is kept by that key.
                        h1.ly_2 saveableStateHolder = h1.d_2.goto_(composer);
                        if ((Boolean) activity.homeVisible.getValue()) {
                            composer.t(730466170);
                            MainViewModel mainViewModel = activity.getMainViewModel();
                            // Title has the form "name (version)".
                            String title = Log2.appName + " (" + Log2.appVersion + ")";
                            boolean changed = composer.class_(activity);
                            Object remembered = composer.g();
                            // The callback is rebuilt only when changed is true or remembered is
                            // the empty marker; otherwise the object obtained from the composer is
                            // reused. The same pattern is repeated for each callback below.
                            if (changed || remembered == empty) {
                                remembered = new MainActivityInitializer(activity, 6);
                                composer.C(remembered);
                            }
                            Function0 onPrimaryAction = (Function0) remembered;
                            changed = composer.class_(activity);
                            remembered = composer.g();
                            if (changed || remembered == empty) {
                                remembered = new ActivityFunction1Ref(1, activity, MainActivity.class, "changeAppLanguage",
                                        "changeAppLanguage(Ljava/lang/String;)V", 0, 11);
                                composer.C(remembered);
                            }
                            Function1 onChangeLanguage = (Function1) (KFunction) remembered;
                            MutableSharedFlow logEvents = activity.getNotices();
                            boolean autoFlightArmed = (Boolean) activity.autoFlightArmed.getValue();
                            changed = composer.class_(activity);
                            remembered = composer.g();
                            if (changed || remembered == empty) {
                                remembered = new MainActivityInitializer(activity, 7);
                                composer.C(remembered);
                            }
                            Function0 onSecondaryAction = (Function0) remembered;
                            changed = composer.class_(activity);
                            remembered = composer.g();
                            if (changed || remembered == empty) {
                                remembered = new ActivityFunctionRef(0, activity, MainActivity.class, "restartApp",
                                        "restartApp()Z", 0, 10);
                                composer.C(remembered);
                            }
                            Function0 onRestartApp = (Function0) (KFunction) remembered;
                            HomeScreenKt.HomeScreen(mainViewModel, title, videoActive, onPrimaryAction, onChangeLanguage,
                                    logEvents, autoFlightArmed, onSecondaryAction, onRestartApp, composer, 8);
                            // Closes the home group opened above; the flight branch does the same
                            // for its own group.
                            composer.public_(false);
                        } else {
                            composer.t(731347841);
                            saveableStateHolder.for_("flight_screen", e1.g_2.try_(
                                    1203008630, new MonitorScreenContent(activity, videoActive, playerState, streamState,
                                            (app.compose2.s2_2) recording, (app.compose2.s2_2) recordingTimeSeconds, 4), composer),
                                    composer, 54);
                            composer.public_(false);
                        }
                        // The snackbar queue and the settings and startup dialogs are drawn after
                        // either screen, so they appear on both home and flight.
                        AlertComposables.SnackbarQueue(0, composer);
                        UpdateDialogsKt.showSettingsDialogs(activity.getMainViewModel(), composer, 8);
                        boolean languageChanged = composer.class_(activity);
                        Object languageCallback = composer.g();
                        // A separate changeAppLanguage reference is kept for the startup dialogs,
                        // using the same rebuild rule as the home screen callbacks.
                        if (languageChanged || languageCallback == empty) {
                            languageCallback = new ActivityFunction1Ref(1, activity, MainActivity.class, "changeAppLanguage",
                                    "changeAppLanguage(Ljava/lang/String;)V",
                                    0, 13);
                            composer.C(languageCallback);
                        }
                        AgreementGate.showStartupDialogs((Function1) (KFunction) languageCallback, composer, 0);
                        composer.public_(false);
                    } else {
                        // Full-screen app logo.
                        composer.t(733754495);
                        // Fills the whole screen with the theme's surface colour behind the
                        // centred logo.
                        k1.k_2 background = m.h_2.this_(s.o1_2.try_, ThemeColors.surface, r1.w_2.new_);
                        h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
                        int keyHash = Long.hashCode(composer.i);
                        e1.d_2 localMap = composer.throw_();
                        k1.k_2 modifier = k1.l_2.try_(background, composer);
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
                        w0.j_2.private_(j2.ja_2.else_, localMap, composer);
                        w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
                        w0.j_2.extends_(composer, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, modifier, composer);
                        w1.o_2 logo = ju.l_2.volatile_(R.drawable.ic_drt_logo, composer, 0);
                        k1.b center = k1.v_2.class_;
                        // Logo is centred in the box and sized to 80.
                        k1.k_2 logoModifier = s.o1_2.import_(s.j_2.for_.for_(k1.h_2.for_, center), 80);
                        Object layerBlock = composer.g();
                        if (layerBlock == empty) {
                            // There is no changed check here because the layer lambda does not take the
                            // activity, so one instance is kept.
                            layerBlock = new main.LogoLayer();
                            composer.C(layerBlock);
                        }
                        k1.k_2 layeredModifier = r1.w_2.while_(logoModifier, (Function1) layerBlock);
                        long tintColor = r1.n_2.case_;
                        // The logo is drawn with a tint colour filter built from tintColor.
                        m.h_2.try_(logo, null, layeredModifier, null, null, 0.0F, new r1.f_2(5, tintColor),
                                composer, 1572920, 56);
                        // Two closings are needed: the first ends the box node and the second ends
                        // the logo group.
                        composer.public_(true);
                        composer.public_(false);
                    }
                } else {
                    composer.m();
                }
                return unit;
            }
            default: {
                w0.i_2 composer = (w0.i_2) arg1;
                int flags = ((Number) arg2).intValue();
                if (composer.j(flags & 1, (flags & 3) != 2)) {
                    // The theme receives a selector 1 body, which nests the surface and then the
                    // selector 2 content inside it.
                    AppTheme.ThemedContent(false, e1.g_2.try_(
                            1913993900, new MainScreenContent(activity, 1), composer), composer, 384);
                } else {
                    composer.m();
                }
                return unit;
            }
        }
    }
}
