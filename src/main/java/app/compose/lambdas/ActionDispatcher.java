/*
 * Dispatches a one-argument function call to one of many static helpers, chosen by the action id
 * fixed at construction. invoke casts its argument to the type that branch expects and returns the
 * helper's result unchanged. Ids 0 to 4 only null-check a map object and return Unit. Any id
 * outside 0 to 28 falls to the default branch, which treats the argument as a Throwable. An
 * argument of the wrong type for the id throws ClassCastException.
 */
package app.compose.lambdas;

import app.coroutines.flow.UnaryFunction;
import app.map.model.MarkerProxy;
import app.map.model.ShapeProxy;
import app.map.model.MarkerHandle;
import com.seldetec.drtview.data.actuator.ActuatorOutputScanKt;
import com.seldetec.drtview.data.actuator.ActuatorTestSession;
import com.seldetec.drtview.data.actuator.MotorChannelLabelsKt;
import com.seldetec.drtview.data.actuator.OutputFunctionParam;
import com.seldetec.drtview.data.geo.AddressHit;
import com.seldetec.drtview.data.geo.GeoIndex;
import com.seldetec.drtview.data.geo.MapSearchStore;
import com.seldetec.drtview.data.media.RecordingSubtitles;
import com.seldetec.drtview.data.recording.AssSubtitle;
import com.seldetec.drtview.data.recording.RecordingHandler;
import com.seldetec.drtview.data.recording.RecordingStoragePolicy;
import com.seldetec.drtview.data.recording.StoredRecording;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow;
import com.seldetec.drtview.mavlink.inspector.MavlinkFieldReflector;
import com.seldetec.drtview.mavlink.inspector.MavlinkInspector;
import com.seldetec.drtview.mavlink.link.replay.LogReplayWorker;
import com.seldetec.drtview.mavlink.link.signing.SigningManager;
import com.seldetec.drtview.mavlink.mission.MissionStore;
import com.seldetec.drtview.mavlink.protocol.AndroidTelemetryLogging;
import com.seldetec.drtview.mavlink.protocol.MavlinkProtocol;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import kotlin.Unit;

import java.io.File;

public final class ActionDispatcher implements UnaryFunction {
	/**
	 * Selects the branch in invoke and never changes after construction, so each instance always
	 * performs the same action.
	 */
	public final int actionId;

	public ActionDispatcher(int actionId) {
		this.actionId = actionId;
	}

	@Override
	public final Object invoke(Object o) {
		switch (actionId) {
			// Ids 0 to 4 call getClass only so that a null argument throws NullPointerException.
			// Otherwise they have no effect and return Unit.INSTANCE.
			case 0: {
				MarkerProxy marker = (MarkerProxy) o;
				marker.getClass();
				return Unit.INSTANCE;
			}
			case 1: {
				MarkerProxy marker = (MarkerProxy) o;
				marker.getClass();
				return Unit.INSTANCE;
			}
			case 2: {
				MarkerProxy marker = (MarkerProxy) o;
				marker.getClass();
				return Unit.INSTANCE;
			}
			case 3: {
				ShapeProxy polyline = (ShapeProxy) o;
				polyline.getClass();
				return Unit.INSTANCE;
			}
			case 4: {
				MarkerHandle marker = (MarkerHandle) o;
				marker.getClass();
				return Unit.INSTANCE;
			}
			// Ids 5 to 10 take an OutputFunctionParam or an Integer and return whatever the
			// actuator helper produces. A null passes the cast and reaches the helper as null.
			case 5: {
				final OutputFunctionParam param = (OutputFunctionParam) o;
				return ActuatorOutputScanKt.paramKey(param);
			}
			case 6: {
				final OutputFunctionParam param = (OutputFunctionParam) o;
				return ActuatorOutputScanKt.paramLabel(param);
			}
			case 7: {
				final Integer deviceId = (Integer) o;
				return ActuatorTestSession.channelLabel(deviceId);
			}
			case 8: {
				final Integer deviceId = (Integer) o;
				return ActuatorTestSession.channelKey(deviceId);
			}
			case 9: {
				final OutputFunctionParam param = (OutputFunctionParam) o;
				return MotorChannelLabelsKt.labelKey(param);
			}
			case 10: {
				final OutputFunctionParam param = (OutputFunctionParam) o;
				return MotorChannelLabelsKt.labelText(param);
			}
			// Ids 11 to 16 pass boxed numbers or strings to formatting and subtitle helpers.
			// Unboxing, if any, happens inside those helpers, not here.
			case 11: {
				final Long time = (Long) o;
				return GeoIndex.formatLong(time);
			}
			case 12: {
				final Byte disk = (Byte) o;
				return GeoIndex.formatByte(disk);
			}
			case 13: {
				final AddressHit item = (AddressHit) o;
				return MapSearchStore.hitKey(item);
			}
			case 14: {
				final String text = (String) o;
				return RecordingSubtitles.mapLine(text);
			}
			case 15: {
				final String text = (String) o;
				return RecordingSubtitles.loadLine(text);
			}
			case 16: {
				final String cue = (String) o;
				return AssSubtitle.writeLine(cue);
			}
			case 17: {
				final Throwable throwable = (Throwable) o;
				return RecordingHandler.onStorageError(throwable);
			}
			case 18: {
				final StoredRecording recording = (StoredRecording) o;
				return RecordingStoragePolicy.pruneSelector(recording);
			}
			// Ids 17 to 28 cover storage errors, stored recordings, inspector rows, files, names
			// and vehicles. Each branch casts once and returns the helper's result directly.
			case 19: {
				final StoredRecording recording = (StoredRecording) o;
				return RecordingStoragePolicy.clearSelector(recording);
			}
			case 20: {
				final Byte prefix = (Byte) o;
				return MavlinkFieldReflector.formatByte(prefix);
			}
			case 21: {
				final InspectorMessageRow other = (InspectorMessageRow) o;
				return MavlinkInspector.accumulateKey(other);
			}
			case 22: {
				final InspectorMessageRow other = (InspectorMessageRow) o;
				return MavlinkInspector.accumulateValue(other);
			}
			case 23: {
				final File file = (File) o;
				return LogReplayWorker.openFile(file);
			}
			case 24: {
				final String name = (String) o;
				return SigningManager.fallbackTargetSysId(name);
			}
			case 25: {
				final String name = (String) o;
				return SigningManager.signingKeyFor(name);
			}
			case 26: {
				final Vehicle vehicle = (Vehicle) o;
				return MissionStore.missionFor(vehicle);
			}
			case 27: {
				final Vehicle vehicle = (Vehicle) o;
				return MissionStore.planFor(vehicle);
			}
			case 28: {
				final File file = (File) o;
				return AndroidTelemetryLogging.openLogContext(file);
			}
			// The default branch catches id 29 and any other unlisted value, including negatives.
			// A non-Throwable argument throws ClassCastException here.
			default: {
				final Throwable throwable = (Throwable) o;
				return MavlinkProtocol.handleError(throwable);
			}
		}
	}
}
