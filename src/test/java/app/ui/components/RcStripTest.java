/*
 * Builds a channel strip from four raw channel values and a map from function key to channel
 * number, renders it once, and checks every cell's text in order. Cells are numbered from 1. A
 * channel with mapped functions adds their names after a middle dot, joined by " / " in map order.
 * A raw value of 0 shows the no-signal text instead of a number.
 */
package app.ui.components;

import static org.junit.Assert.assertEquals;

import androidx.compose.ui.platform.ComposeView;
import j2.LayoutNode;
import java.util.Arrays;
import java.util.LinkedHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RC strip (job: servo and RC channel strips): one cell per channel from 1, tagged with the functions mapped to it. */
@RunWith(RobolectricTestRunner.class)
public class RcStripTest {
    @Test
    public void stripShowsEachChannelWithItsMappedFunctionsAndValue() {
        LinkedHashMap<String, Float> mapping = new LinkedHashMap<>();
        mapping.put("RC_MAP_ROLL", 1f);
        mapping.put("RC_MAP_THROTTLE", 3f);
        // 3.7 lands on channel 3 together with throttle, as the expected "CH 3 · Throttle / Yaw"
        // shows. The channel number is truncated, not rounded, which would have given 4.
        mapping.put("RC_MAP_YAW", 3.7f);
        LinkedHashMap<String, String> names = new LinkedHashMap<>();
        names.put("RC_MAP_ROLL", "Roll");
        names.put("RC_MAP_THROTTLE", "Throttle");
        names.put("RC_MAP_YAW", "Yaw");
        ChannelBarLabels labels = new ChannelBarLabels("", "no signal", "on", "off");
        // The fourth raw value is 0, which the expected listing shows as "no signal" rather than
        // "0".
        HistogramBuilder strip = new HistogramBuilder(new int[] {1500, 1000, 2000, 0}, 4, true, mapping, names, labels,
                new ChannelBarColors(1L, 2L, 3L), 4, 80f);

        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> strip.invoke(c, 0));
        view.createComposition();

        // Channels 2 and 4 have no mapped function, so their labels are just "CH n".
        assertEquals(Arrays.asList("CH 1 \u00b7 Roll", "1500", "CH 2", "1000", "CH 3 \u00b7 Throttle / Yaw", "2000",
                "CH 4", "no signal"), LayoutNode.texts(view.getComposer()));
    }
}
