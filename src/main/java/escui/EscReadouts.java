package escui;

import com.seldetec.drtview.data.esc.EscDisplay;
import com.seldetec.drtview.data.esc.EscTelemetry;
import com.seldetec.drtview.mavlink.MavlinkStore;

/**
 * The status bar's ESC readout: the active vehicle's ESC telemetry, shown while the MAVLink link is up, its ages judged
 * against the same monotonic millisecond clock the samples are stamped with. Also three icon caches R8 put here.
 */
public final class EscReadouts {
    /** Icons.Filled.RotateLeft, FlightLand and AutoMode, built once by their first user. */
    public static vector.VectorIcon rotateLeftIcon;
    public static vector.VectorIcon flightLandIcon;
    public static vector.VectorIcon autoModeIcon;

    private EscReadouts() {
    }

    public static EscDisplay escDisplay(app.compose2.Composer composer) {
        MavlinkStore store = MavlinkStore.INSTANCE;
        EscTelemetry telemetry = store.getEscTelemetry().getValue();
        boolean connected = store.isMavlinkConnected().getValue();
        return telemetry.display(System.nanoTime() / 1_000_000L, connected);
    }
}
