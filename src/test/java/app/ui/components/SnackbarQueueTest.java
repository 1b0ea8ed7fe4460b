/*
 * Puts one warning carrying a Reconnect action into the process-wide MessageLog, renders the
 * banner queue, and drives it with LayoutNode clicks. Because the log is shared across tests, its
 * messages are emptied first. The banner is then found by its text rather than assumed to be the
 * only one shown. The action runs on click at once, while the banner's removal after Close is
 * awaited over several looper passes.
 */
package app.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import app.telemetry2.BannerAction;
import app.telemetry2.MessageLog;
import app.telemetry2.Severity;
import j2.LayoutNode;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner queue every screen draws: a link-lost banner shows its Reconnect action, which runs; Close removes it. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarQueueTest {
    @Test
    public void bannerShowsItsActionAndCloses() {
        // Drops messages left by earlier tests in the shared log.
        MessageLog.INSTANCE.getMessages().setValue(Collections.emptyList());
        int[] reconnects = {0};
        MessageLog.INSTANCE.log("Link lost (queue test)", Severity.WARNING, false, "link_lost", true,
                new BannerAction("Reconnect", () -> {
                    reconnects[0]++;
                    return kotlin.Unit.INSTANCE;
                }));
        ComposeView view = new ComposeView(RuntimeEnvironment.getApplication());
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            AlertComposables.SnackbarQueue(0, (w0.i_2) c);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        shadowOf(Looper.getMainLooper()).idle();
        w0.i_2 composer = view.getComposer();
        java.util.List<String> texts = LayoutNode.texts(composer);
        // Other banners may come before this one in the listing, so its position is found by its
        // text.
        int at = texts.indexOf("Link lost (queue test)");
        assertTrue(at >= 0);
        // The message is followed directly by its action label and then Close.
        assertEquals(java.util.Arrays.asList("Link lost (queue test)", "Reconnect", "Close"), texts.subList(at, at + 3));

        assertTrue(LayoutNode.clickableWithText(composer, "Reconnect").click());
        assertEquals(1, reconnects[0]);

        assertTrue(LayoutNode.clickableWithText(composer, "Close").click());
        // Up to 20 idle passes, stopping as soon as the text is gone, because removal may take
        // more than one pass of the main looper.
        for (int i = 0; i < 20 && LayoutNode.texts(composer).contains("Link lost (queue test)"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(LayoutNode.texts(composer).contains("Link lost (queue test)"));
    }
}
