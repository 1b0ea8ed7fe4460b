/*
 * Packs many MainActivity actions into one no-argument callback type: the step fixed at
 * construction selects the single branch that invoke runs each time. Steps 0 to 4 set up sound and
 * speech, window layout, recording, the USB detach receiver and input-device listening. Steps 5 to
 * 12 change flags, toggle recording, start launchers or reset the video source, and step 13 and
 * every other value read video and link state. Step 0 creates a step-5 instance as a callback, so
 * steps are linked only through that and the activity's shared fields.
 */
package app.vehicle2;

import app.telemetry2.MessageLog;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.seldetec.drtview.MainActivity;
import com.seldetec.drtview.data.recording.RecordingHandler;
import com.seldetec.drtview.mavlink.MavlinkStore;

import app.home.ActionDispatcher;
import refs.ActivityFunctionRef;
import androidx.core.content.ContextCompat;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainActivityInitializer implements app.coroutines.flow.NullaryFunction {
    public final int step;
    public final MainActivity activity;

    public MainActivityInitializer(MainActivity mainActivity, int step) {
        this.step = step;
        this.activity = mainActivity;
    }

    public final Object invoke() {
        final MainActivity activity = this.activity;
        switch (this.step) {
            case 0:
                // Step 5 is handed over as the init-error callback, and that step raises the TTS error alert.
                activity.getSoundManager().init(activity, (kotlin.jvm.functions.Function0) new MainActivityInitializer(activity, 5));
                // Banners are spoken through the same SoundManager unless logged with speak = false.
                MessageLog.INSTANCE.setSpeaker(text -> {
                    activity.getSoundManager().speak(text);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 1:
                // keep the screen on and lay the content out behind the system bars
                Window window = activity.getWindow();
                final int n2 = 128;
                window.addFlags(n2);
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
                final a.e0_2 lambdaDispatch = new a.e0_2(0);
                // The first pair of settings gets zero for both colors and the second gets the two
                // scrim values. Each wraps its own dispatcher, which is then asked for a boolean
                // from the decor view's resources.
                final a.f0_2 insetKind = new a.f0_2(0, 0, lambdaDispatch);
                final int scrimLight = a.k_2.for_;
                final int scrimDark = a.k_2.new_;
                final a.e0_2 lambdaDispatch2 = new a.e0_2(0);
                final a.f0_2 insetKind2 = new a.f0_2(scrimLight, scrimDark, lambdaDispatch2);
                final View decorView = activity.getWindow().getDecorView();
                // getClass here and below only forces an early NullPointerException if the value
                // is null.
                decorView.getClass();
                final Resources resources = decorView.getResources();
                resources.getClass();
                final boolean statusBarDark = (boolean)lambdaDispatch.invoke((Object)resources);
                final View view = decorView;
                final Resources resources2 = view.getResources();
                resources2.getClass();
                final boolean navigationBarDark = (boolean)lambdaDispatch2.invoke((Object)resources2);
                a.m_2 barsImpl;
                // The implementation is chosen once by SDK level and cached in a static field, so
                // later runs reuse it. For example, SDK 33 fails the 35 check and takes the
                // 30-and-up branch.
                if ((barsImpl = a.k_2.try_) == null) {
                    final int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 35) {
                        barsImpl = new a.t_2();
                    }
                    else if (sdkInt >= 30) {
                        barsImpl = new a.s_2();
                    }
                    else if (sdkInt >= 29) {
                        barsImpl = new a.r_2();
                    }
                    else if (sdkInt >= 28) {
                        barsImpl = new a.p_2();
                    }
                    else {
                        barsImpl = new a.m_2();
                    }
                    a.k_2.try_ = barsImpl;
                }
                final Window window2 = activity.getWindow();
                window2.getClass();
                // Applies both settings and both resource-derived booleans to this window and
                // decor view, then makes a second call with the window alone.
                barsImpl.new_(insetKind, insetKind2, window2, view, statusBarDark, navigationBarDark);
                final Window window3 = activity.getWindow();
                window3.getClass();
                barsImpl.for_(window3);
                return Unit.INSTANCE;
            case 2:
                // The same handler instance is initialized, handed to the video controller and
                // bound to the joystick action, so all three act on one handler.
                final RecordingHandler recordingHandler = activity.getRecordingHandler();
                final w0.g1_2 isVideoReady = (w0.g1_2) activity.videoStreamActive;
                final app.video.StreamController videoController = activity.videoController;
                final w0.g1_2 streamState = videoController.streamState;
                recordingHandler.init(w0.j_2.const_(new ActionDispatcher(12, isVideoReady, streamState)));
                videoController.recordingHandler = recordingHandler;
                // The joystick action calls toggleRecording on this handler, which is the same
                // call that step 8 makes.
                activity.getMainViewModel().joystickAction = new ActivityFunctionRef(0, recordingHandler, RecordingHandler.class, "toggleRecording", "toggleRecording()V", 0, 14);
                return Unit.INSTANCE;
            case 3:
                // The null check stops repeated runs from registering a second receiver, and the
                // field keeps the one that was registered.
                if (activity.usbDetachReceiver == null) {
                    activity.usbDetachReceiver = new UsbDetachReceiver();
                    final IntentFilter intentFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
                    ContextCompat.registerReceiver(activity, activity.usbDetachReceiver, intentFilter, 4);
                }
                return Unit.INSTANCE;
            case 4:
                // A missing or unexpected input service leaves inputManager null and skips the
                // listener, but the joystick connection is still refreshed.
                final Object systemService = activity.getSystemService("input");
                InputManager inputManager;
                if (systemService instanceof InputManager) {
                    inputManager = (InputManager)systemService;
                }
                else {
                    inputManager = null;
                }
                activity.inputManager = inputManager;
                if (inputManager != null) {
                    inputManager.registerInputDeviceListener(activity.inputDeviceListener, null);
                }
                activity.refreshJoystickConnection();
                return Unit.INSTANCE;
            // Only marks the view model's soundsLoaded as true. Step 0 passes an instance of this
            // step to SoundManager.init as its callback.
            case 5:
                activity.getMainViewModel().soundsLoaded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Step 6 clears both autoFlightArmed and homeVisible, while step 7 clears only
            // autoFlightArmed.
            case 6:
                activity.autoFlightArmed.setValue(Boolean.FALSE);
                activity.homeVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                activity.autoFlightArmed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                activity.getRecordingHandler().toggleRecording();
                return Unit.INSTANCE;
            case 9:
                activity.getDocumentLauncher().launch(null);
                return Unit.INSTANCE;
            case 10:
                // Launches with a fixed params file name as the input.
                activity.getContentLauncher().launch("DRTView_params.params");
                return Unit.INSTANCE;
            case 11:
                activity.getTreeLauncher().launch(new String[] { "*/*" });
                return Unit.INSTANCE;
            case 12:
                activity.applyVideoSource(null);
                return Unit.INSTANCE;
            case 13:
                // Returns a snapshot pair of the video stream state and the MAVLink connection
                // state, read at call time.
                return new Pair(activity.videoStreamActive.getValue(), MavlinkStore.INSTANCE.isMavlinkConnected().getValue());
            default:
                // Any other step returns videoStreamActive as a boolean. A null value throws at
                // getClass, and a non-Boolean value throws at the cast.
                final Object value = activity.videoStreamActive.getValue();
                value.getClass();
                return (boolean)value;
        }
    }
}
