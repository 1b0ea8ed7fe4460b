package app.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.platform.ComposeView;
import j2.LayoutNode;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screens' chart layouts: a section row shows its title before its content; a series row presses. */
@RunWith(RobolectricTestRunner.class)
public class ChartLayoutsTest {
    @Test
    public void sectionShowsTitleThenContentAndSeriesRowPresses() {
        int[] presses = {0};
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            w0.i_2 composer = (w0.i_2) c;
            e1.ne content = e1.g_2.try_(1, (kotlin.jvm.functions.Function3<Object, Object, Object, Object>) (scope, cc, ch) -> {
                AlertComposables.label("12.6 V", 0L, (w0.i_2) cc);
                return kotlin.Unit.INSTANCE;
            }, composer);
            ChartLayouts.Section("Battery", null, false, 0L, content, composer, 0, 14);
            ChartLayouts.drawLegend(k1.h_2.for_, content, composer, 0);
            ChartLayouts.drawSeriesRow(new w1.o_2() {
            }, "ATTITUDE.roll", true, () -> ++presses[0], composer, 0);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        w0.i_2 composer = view.getComposer();
        assertEquals(Arrays.asList("Battery", "12.6 V", "12.6 V", "ATTITUDE.roll"), LayoutNode.texts(composer));
        assertTrue(LayoutNode.clickableWithText(composer, "ATTITUDE.roll").click());
        assertEquals(1, presses[0]);
    }
}
