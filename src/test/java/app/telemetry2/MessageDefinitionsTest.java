package app.telemetry2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.telemetry.LambdaDispatch;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

/** The PX4 events definitions (JSON) become the event and enum tables the event decoder reads (job 11). */
public class MessageDefinitionsTest {

    @Test
    public void eventsAreKeyedByIdAndComponentAndEnumsSizeTheirArguments() {
        String json = "{\"components\":{\"1\":{"
                + "\"enums\":{\"px4::enums::arming_state\":{\"type\":\"uint16_t\",\"entries\":{\"0\":{\"description\":\"init\"}}}},"
                + "\"event_groups\":{\"arming_check\":{\"events\":{\"5000\":{\"name\":\"arming_denied\",\"message\":\"Arming denied: {1}\","
                + "\"arguments\":[{\"type\":\"px4::enums::arming_state\"},{\"type\":\"float\"}]}}}}}}}";
        MessageDefinitions defs = new MessageDefinitions(new LambdaDispatch(22), new LambdaDispatch(23));
        defs.parseDefinitions(json);

        assertTrue(defs.loaded);
        Map byId = (Map) defs.messagesById;
        EventDef def = (EventDef) byId.get(5000L);
        assertEquals("arming_denied", def.name);
        assertEquals("arming_check", def.group);
        assertEquals(Arrays.asList("px4::enums::arming_state", "float"), def.argTypes);
        // Also under the component id in the bits above 24.
        assertEquals(def, byId.get((1L << 24) | 5000L));
        // An enum argument takes its declared type's size; unknown names count as 4 bytes.
        assertEquals(2, defs.sizeOf("px4::enums::arming_state"));
        assertEquals(8, defs.sizeOf("uint64_t"));
        assertEquals(4, defs.sizeOf("no_such_type"));
    }
}
