/*
 * Connects PX4 event handling to the view model and app settings. decode turns a raw event id and
 * argument bytes into readable text, using message definitions from ConfigHolder. The other
 * methods pass geofence alerts to the view model's flow, send packets through its MAVLink manager,
 * read the GCS system id from settings, and translate text with the app context.
 */
package app.vehicle2;

import app.common.MessageLookup;
import app.telemetry2.ConfigHolder;
import app.telemetry2.DecodedMessage;
import app.telemetry2.EventDef;
import app.telemetry2.MessageDefinitions;

import com.IxbeNex.MAVLinkPacket;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkManager;
import com.seldetec.drtview.mavlink.MavlinkMessageTranslations;
import com.seldetec.drtview.mavlink.Px4EventProcessor;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** PX4 이벤트 콜백을 [MainViewModel]에 연결하는 어댑터. */
public final class Px4HostAdapter implements Px4EventProcessor.Host {

    public final MainViewModel controller;

    public Px4HostAdapter(MainViewModel controller) {
        this.controller = controller;
    }

    @Override
    public DecodedMessage decode(long eventId, int logLevel, short[] payload) {
        // When configLoaded is set, waits up to two seconds for the definitions to become ready;
        // after a timeout it continues and the loaded check below decides.
        if (ConfigHolder.configLoaded) {
            try {
                ConfigHolder.ready.await(2000L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // Rethrown unchanged, checked or not.
                throw sneakyThrow(e);
            }
        }
        MessageDefinitions definitions = ConfigHolder.definitions;
        // Returns null while definitions are not loaded, so the caller gets no message instead of
        // a partial one.
        if (!definitions.loaded) {
            return null;
        }

        EventDef def = (EventDef) ((Map) definitions.messagesById).get(eventId);
        if (def == null) {
            // Falls back to the low 24 bits of the id; for example, 0x12345678 is looked up again
            // as 0x345678.
            def = (EventDef) ((Map) definitions.messagesById).get(eventId & 0xFFFFFFL);
        }
        if (def == null) {
            ju.l_2.this_(16);
            // Unknown events still produce a message that shows the id in hex, with group and name
            // set to "unknown" and no arguments.
            return new DecodedMessage(
                    "PX4 event 0x" + Long.toString(eventId, 16) + " (메타데이터 미등록)",
                    logLevel & 0x0F,
                    "unknown",
                    "unknown",
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    eventId,
                    ""
            );
        }

        ArrayList<String> argTypes = def.argTypes;
        String rawMessage = (String) ((MessageLookup) definitions.source).invoke(def.message);
        ArrayList<Object> decoded = new ArrayList<>();
        int offset = 0;
        for (String type : argTypes) {
            int size = definitions.sizeOf(type);
            // Decoding stops at the first argument that would run past the payload, so the
            // arguments that do fit are still returned.
            if (offset + size > payload.length) {
                break;
            }
            // Arguments are packed little-endian.
            long value = 0L;
            for (int i = 0; i < size; i++) {
                // Each element is masked to its low byte; for example, bytes 0x34 then 0x12 with
                // size 2 give 0x1234.
                value |= ((long) payload[offset + i] & 0xFFL) << (i * 8);
            }
            String baseType = mb.f_2.O(type);
            Object converted;
            if (baseType.equals("float")) {
                converted = Float.intBitsToFloat((int) value);
            } else if (mb.n_2.m(baseType, "int", false)) {
                // Sign-extend signed integer types.
                int shift = 64 - size * 8;
                // Shifts the value to the top of the long and back with an arithmetic shift; for
                // example, size 2 with 0xFFFE gives shift 48 and a result of -2.
                converted = (value << shift) >> shift;
            } else {
                converted = value;
            }
            decoded.add(converted);
            offset += size;
        }

        // If formatting fails, the exception is ignored and the raw definition text is shown
        // instead.
        String text = rawMessage;
        try {
            String format = ((mb.c_2) definitions.tagPattern).case_(rawMessage);
            text = mb.f_2.V(
                            ((mb.c_2) definitions.formatPattern)
                                    .else_(format,
                                            match -> definitions.formatArgument((mb.b) match, decoded, argTypes)))
                    .toString();
        } catch (Exception ignored) {
        }

        // The returned message keeps the decoded values and their types together with the
        // formatted text.
        return new DecodedMessage(
                text,
                logLevel & 0x0F,
                def.group,
                def.name,
                decoded,
                argTypes,
                eventId,
                def.type
        );
    }

    @Override
    public int getGcsSysId() {
        return ((Number) SettingsStore.INSTANCE.getGcsSysId().getValue()).intValue();
    }

    @Override
    public Object onGeofenceIncident(Continuation<? super Unit> $completion) {
        // Each geofence incident emits a failsafe speech notice on the view model's
        // geofenceIncidents flow.
        Object result = controller.geofenceIncidents
                .emit(new PlaySystemTtsRes(), $completion);
        // Passes on the suspended marker so the caller suspends; otherwise the call has finished
        // and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public void sendPacket(MAVLinkPacket $this$sendPacket) {
        MavlinkManager manager = controller.mavlinkManager;
        // Packets are dropped with no error when no manager is set.
        if (manager != null) {
            manager.sendPacket($this$sendPacket);
        }
    }

    @Override
    public Object translate(String $this$translate, Continuation<? super String> $completion) {
        // Returns the translated string at once and does not suspend.
        return MavlinkMessageTranslations.INSTANCE.translate(controller.getApplication(), $this$translate);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
