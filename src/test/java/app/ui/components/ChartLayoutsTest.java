/*
 * Two checks of the chart layout helpers, each rendering into a ComposeView and inspecting the
 * layout tree through LayoutNode. The first passes one content block to both a titled section and
 * a legend, so its label appears twice, and it checks that a series row runs its callback when
 * pressed. The second finds the row by its measure policy type. It then checks that the padding
 * and arrangement objects given to the split panel are the very instances held by that row's
 * policy and modifier.
 */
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

/**
 * The settings screens' chart layouts: a section row shows its title before its content; a series row presses; a
 * split panel's row takes its padding and arrangement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartLayoutsTest {
    @Test
    public void sectionShowsTitleThenContentAndSeriesRowPresses() {
        int[] presses = {0};
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            w0.i_2 composer = (w0.i_2) c;
            // This content block is made once and handed to both Section and drawLegend, so "12.6
            // V" appears in the listing once for each.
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
        // The order is: the section title, the section's content, the legend's copy of the same
        // content, then the series row's name.
        assertEquals(Arrays.asList("Battery", "12.6 V", "12.6 V", "ATTITUDE.roll"), LayoutNode.texts(composer));
        // The press callback runs within click(), so the count is already 1 without idling.
        assertTrue(LayoutNode.clickableWithText(composer, "ATTITUDE.roll").click());
        assertEquals(1, presses[0]);
    }

    @Test
    public void splitPanelRowTakesPaddingAndArrangement() {
        // These instances are kept so they can be compared by identity after composition.
        s.f1_2 padding = new s.f1_2(8, 4, 8, 4);
        s.ba_2 spaced = s.ne.break_(12);
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            w0.i_2 composer = (w0.i_2) c;
            e1.ne pane = e1.g_2.try_(2, (kotlin.jvm.functions.Function2<Object, Object, Object>) (cc, ch) -> {
                AlertComposables.label("pane", 0L, (w0.i_2) cc);
                return kotlin.Unit.INSTANCE;
            }, composer);
            // The same pane block fills both sides of the split.
            ChartLayouts.drawSplitPanel(k1.h_2.for_, 0.4F, padding, spaced, null, pane, pane, composer, 0, 0x10);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        // The row is picked out by the type of its measure policy, not by text, taking the first
        // such node in the listing order.
        LayoutNode row = LayoutNode.all(view.getComposer()).stream()
                .filter(n -> n.measurePolicy instanceof s.k1_2).findFirst().orElse(null);
        // The reference comparison (==) proves the arrangement handed in is the same object the
        // row measures with.
        assertTrue(row != null && ((s.k1_2) row.measurePolicy).arrangement == spaced);
        // The padding must appear as the first value of some k1.Element in the row's modifier
        // chain.
        assertTrue(row.modifier.elements().stream()
                .anyMatch(e -> e instanceof k1.Element && ((k1.Element) e).values[0] == padding));
    }
}
