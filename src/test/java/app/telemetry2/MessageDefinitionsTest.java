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

        // Placeholders take the decoded arguments: an enum by its label, a float with its decimals.
        java.util.List<Object> values = Arrays.asList(0L, 1.25f);
        String text = ((mb.c_2) defs.formatPattern).else_("Arming denied: {1} at {2:.1} ({3})",
                match -> defs.formatArgument((mb.b) match, values, def.argTypes));
        assertEquals("Arming denied: init at 1.2 ({3})", text);
    }
}
