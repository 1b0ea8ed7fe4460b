/*
 * Composes the whole media screen over a set-up activity, on storage prepared by
 * Recordings.withOne, and walks the delete flow: a long press, the selection bar's Delete, then
 * the confirm dialog. Listing and deleting finish asynchronously, so each step polls the main
 * looper until the expected text or file state appears. The screen's message callback collects
 * what it reports.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import j2.LayoutNode;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Media library screen (job 22): the recordings tab lists a recording under its date; a long press selects it, Delete
 * asks, and confirming deletes the file, reports it and shows the empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaScreenTest {
    /**
     * Idles and sleeps 20 ms up to 1000 times until the text shows. It does not fail on timeout;
     * the assertions after it do that.
     */
    private static void idle(w0.i_2 composer, String text) throws Exception {
        for (int i = 0; i < 1000 && !LayoutNode.texts(composer).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void recordingListedSelectedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Recordings.withOne(app);
        List<Object> messages = new ArrayList<>();
        ComposeView view = new ComposeView(org.robolectric.Robolectric.buildActivity(girl.ContentLayout.class).setup().get());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            // The callback keeps only its first argument, so messages holds exactly what the
            // screen reports.
            MediaComposablesKt.MediaScreen(0, () -> kotlin.Unit.INSTANCE, (db.i_2) (m, l) -> { messages.add(m); return kotlin.Unit.INSTANCE; }, (w0.i_2) c);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        w0.i_2 composer = view.getComposer();
        // Searches the joined texts for the name, so any text containing it ends the wait; the
        // exact file name is asserted next.
        for (int i = 0; i < 1000 && !LayoutNode.texts(composer).toString().contains("flight_001"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(LayoutNode.texts(composer).contains("flight_001.mp4"));
        // A long press selects the card; Delete asks, and confirming deletes the file.
        LayoutNode card = null;
        // The loop keeps overwriting card, so it ends as the last node that has a long-click
        // handler.
        for (LayoutNode node : LayoutNode.all(composer)) {
            if (node.clickable() != null && node.clickable().onLongClick != null) card = node;
        }
        ((kotlin.jvm.functions.Function0<?>) card.clickable().onLongClick).invoke();
        idle(composer, "1 selected");
        LayoutNode.clickableWithText(composer, "Delete").click();
        idle(composer, "Delete media");
        // The dialog's confirm is the last clickable showing "Delete" (the selection bar's comes first).
        LayoutNode confirm = null;
        LayoutNode clickable = null;
        // clickable holds the latest clickable node seen. A Delete text that is not clickable
        // itself maps to that node, which is taken as its enclosing button, and the last match
        // wins.
        for (LayoutNode node : LayoutNode.all(composer)) {
            if (node.clickable() != null) clickable = node;
            if ("Delete".equals(node.text)) confirm = node.clickable() != null ? node : clickable;
        }
        confirm.click();
        // Waits for the file to disappear before checking the list, since deletion can finish
        // after the dialog closes.
        for (int i = 0; i < 1000 && new File(dir, "flight_001.mp4").exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        idle(composer, "No recordings yet.");
        assertTrue(!new File(dir, "flight_001.mp4").exists());
        assertTrue(LayoutNode.texts(composer).contains("No recordings yet."));
        // Exactly one message, carrying the count of deleted items.
        assertEquals(java.util.Arrays.asList("1 items deleted."), messages);
    }
}
