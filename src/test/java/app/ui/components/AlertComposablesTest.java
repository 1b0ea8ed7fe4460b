/*
 * Renders a picker, a button and a checkable row in a Robolectric ComposeView, then drives them
 * through LayoutNode's text listing and click helpers. The picker and the row report into one
 * shared list, so the final check also proves the order of the two callbacks. The main looper is
 * idled after each click that changes what is shown, before the texts are read again.
 */
package app.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import org.robolectric.RuntimeEnvironment;
import j2.LayoutNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared widget kit as the settings screens call it: a picker opens, picks and closes; a button presses. */
@RunWith(RobolectricTestRunner.class)
public class AlertComposablesTest {
    @Test
    public void pickerShowsCurrentOptionAndReportsThePickedIndex() {
        // Shared by the picker and the row, so the final list [0, true] also shows the picker's
        // index arrived before the row's value.
        List<Object> picked = new ArrayList<>();
        // A one-element array, because the lambda can only capture an effectively final local.
        int[] presses = {0};
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            w0.i_2 composer = (w0.i_2) c;
            AlertComposables.showSelectedPage("TX mode", Arrays.asList("Mode 1", "Mode 2"), 1, true, 120f, 0f, null,
                    null, null, (db.d_2) index -> picked.add(index), composer, 24576, 480);
            AlertComposables.Button(() -> ++presses[0], "Apply", null, false, true, false, null, 0f, null, composer, 0, 504);
            AlertComposables.showAlert("Auto start", false, (db.d_2) checked -> picked.add(checked), composer, 0);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        w0.i_2 composer = view.getComposer();
        // With the picker closed, only its title and the option at index 1, "Mode 2", are shown.
        assertEquals(Arrays.asList("TX mode", "Mode 2", "Apply", "Auto start"), LayoutNode.texts(composer));

        // Pressing the current option opens the list, which is shown after the title and the
        // current value.
        assertTrue(LayoutNode.clickableWithText(composer, "Mode 2").click());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("TX mode", "Mode 2", "Mode 1", "Mode 2", "Apply", "Auto start"), LayoutNode.texts(composer));

        assertTrue(LayoutNode.clickableWithText(composer, "Mode 1").click());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(0), picked);
        // The shown value stays "Mode 2" after "Mode 1" is picked, because the test always passes
        // index 1: the picker shows the index it is given, not the one last picked.
        assertEquals(Arrays.asList("TX mode", "Mode 2", "Apply", "Auto start"), LayoutNode.texts(composer));

        assertTrue(LayoutNode.clickableWithText(composer, "Apply").click());
        // No idling is needed here, since the press callback runs inside click().
        assertEquals(1, presses[0]);
        assertTrue(LayoutNode.clickableWithText(composer, "Auto start").click());
        // The row started unchecked (false), so one press reports true.
        assertEquals(Arrays.asList(0, true), picked);
    }
}
