/*
 * No-argument supplier whose kind, fixed at construction, selects one of 29 factories numbered 0
 * to 28. Kinds 0 to 2 and 8 to 9 read the current values of MavlinkStore, VehicleManager and
 * MessageLog state holders, while the rest build new objects or return defaults from static
 * helpers. Kind 27 advances the static RfuManager.nextChunkIdx counter on every call. Any kind
 * outside 0 to 28 throws IllegalStateException.
 */
package app.link;

import app.compose.lambdas.MapStateHolder;
import app.compose2.ComposeKey;
import app.store.AppStore;
import app.telemetry2.Input;
import app.telemetry2.Input2;
import app.telemetry2.MessageLog;
import app.ui.ExecutorPolicy;

import com.seldetec.drtview.data.actuator.ActuatorTestSession;
import com.seldetec.drtview.data.geo.AddressDataStore;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.NavStatus;
import com.seldetec.drtview.mavlink.inspector.MavlinkFieldReflector;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;
import com.seldetec.drtview.mavlink.mission.MavlinkMissionManager;
import com.seldetec.drtview.mavlink.mission.MissionStore;
import com.seldetec.drtview.mavlink.protocol.AndroidTelemetryLogging;
import com.seldetec.drtview.mavlink.protocol.LegacyTlogConverter;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;
import com.seldetec.drtview.mavlink.protocol.TlogServerKey;
import com.seldetec.drtview.mavlink.vehicle.VehicleManager;
import com.seldetec.drtview.rfu.RfuManager;
import com.seldetec.drtview.system.SoundManager;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function0;

import r1.n0;

public final class ProviderFactory implements app.coroutines.flow.NullaryFunction {
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 take the store's value at call time rather than subscribing, so
                // later changes are not reflected in the returned value.
                return (Boolean) MavlinkStore.INSTANCE.isMavlinkConnected().getValue();
            case 1:
                return (String) MavlinkStore.INSTANCE.getFlightMode().getValue();
            case 2:
                // The battery is read as any Number and boxed to Integer, so a Long or Double
                // value is truncated to int.
                return Integer.valueOf(((Number) MavlinkStore.INSTANCE.getBatteryPercent().getValue()).intValue());
            case 3: {
                hb.e_2 defaultRandom = hb.ly_2.goto_;
                // The bound 2147418112 plus the offset 65536 equals 2^31, so for a nextInt in [0,
                // bound) the result spans 65536 to Integer.MAX_VALUE without overflow.
                return Integer.valueOf(hb.ly_2.this_.this_().nextInt(2147418112) + 65536);
            }
            case 4:
                return new n0(r1.w_2.try_(1308617531));
            case 5: {
                ComposeKey executorKey = ExecutorPolicy.executorKey;
                return null;
            }
            case 6:
                return new g3.b(0L);
            case 7:
                return new g3.b(0L);
            case 8: {
                VehicleManager vehicleManager = VehicleManager.INSTANCE;
                MavlinkStore mavlinkStore = MavlinkStore.INSTANCE;
                // Input packs the active vehicle state with the obstacle-data, armed and
                // obstacle-seen flags, each read once at call time.
                return new Input(vehicleManager.getActiveVehicleState().getValue(), (Boolean) mavlinkStore.getCpNoObstacleData().getValue(), (Boolean) mavlinkStore.isArmed().getValue(), (Boolean) mavlinkStore.getObstacleDataSeen().getValue());
            }
            case 9: {
                VehicleManager vehicleManager2 = VehicleManager.INSTANCE;
                MavlinkStore mavlinkStore2 = MavlinkStore.INSTANCE;
                // Input2 takes six values in this order: vehicle state, nav status, link flag,
                // armed flag, nav state and the MessageLog enabled flag, and the order must match
                // Input2's constructor.
                return new Input2(vehicleManager2.getActiveVehicleState().getValue(), (NavStatus) mavlinkStore2.getNavStatus().getValue(), (Boolean) mavlinkStore2.isMavlinkConnected().getValue(), (Boolean) mavlinkStore2.isArmed().getValue(), (Integer) mavlinkStore2.getNavState().getValue(), (Boolean) MessageLog.enabledState.getValue());
            }
            case 10:
                return SoundManager.getDefaultErrorHandler();
            case 11:
                // The map state starts at latitude 0 and longitude 0, with zoom, tilt and bearing
                // all 0.
                return new MapStateHolder(new CameraPosition(new LatLng(0.0d, 0.0d), 0.0f, 0.0f, 0.0f));
            case 12: {
                GoogleMapOptions googleMapOptions = new GoogleMapOptions();
                // Options come from the default constructor, then break_ is set to -1 and the
                // other five listed fields are set to null.
                googleMapOptions.break_ = -1;
                googleMapOptions.return_ = null;
                googleMapOptions.static_ = null;
                googleMapOptions.switch_ = null;
                googleMapOptions.default_ = null;
                googleMapOptions.extends_ = null;
                return googleMapOptions;
            }
            case 13:
                return ActuatorTestSession.create();
            case 14:
                return AddressDataStore.defaultPosition();
            case 15:
                return MavlinkFieldReflector.initialMetadataHealthy();
            case 16:
                return SigningManager.fallbackGcsSysId();
            case 17:
                return SigningManager.defaultGcsSysId();
            case 18:
                return MavlinkMissionManager.defaultCount();
            case 19:
                return MissionStore.defaultCount();
            case 20:
                return AndroidTelemetryLogging.currentUptime();
            case 21:
                return LegacyTlogConverter.emptyResult();
            case 22:
                return TelemetryLogger.currentTime();
            case 23:
                return TelemetryLogger.defaultEnabled();
            case 24:
                return TlogServerKey.fallbackDer();
            case 25:
                return TlogServerKey.resetDer();
            case 26: {
                // Reading RfuManager.INSTANCE forces RfuManager's static initialization before the
                // constant 255 is returned.
                Object rfuManager = RfuManager.INSTANCE;
                return Integer.valueOf(255);
            }
            case 27: {
                int i = RfuManager.nextChunkIdx;
                // Post-increment: the current index is returned and the next one is stored masked
                // to 16 bits, so after 65535 the following call returns 0.
                RfuManager.nextChunkIdx = (i + 1) & 65535;
                return Integer.valueOf(i);
            }
            case 28:
                // Each call creates a new AppStore instead of sharing one.
                return new AppStore();
            default:
                throw new IllegalStateException("DrtDialog requires a DrtDialogHost at the application root");
        }
    }
}
