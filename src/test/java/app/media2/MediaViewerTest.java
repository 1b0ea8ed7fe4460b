/*
 * Opens the viewer page on the second of two video entries and inspects the composed nodes. The
 * node hosting a PlayerView must be playing that entry's file, and the only clickables must be
 * back, delete and previous. Clicking the third clickable must report index 0.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import androidx.media3.ui.PlayerView;
import com.seldetec.drtview.data.media.MediaEntry;
import j2.LayoutNode;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Media viewer (job 9): a video entry plays in a PlayerView; on the last item there is no next button, and previous opens the earlier one. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    /**
     * Writes 16 zero bytes to the app's files directory and wraps the file URI in an entry with
     * the given modification time.
     */
    private static MediaEntry video(Application app, String name, long modified) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        return new MediaEntry(Uri.fromFile(file), name, true, modified, null);
    }

    @Test
    public void lastVideoPlaysAndPreviousNavigates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<MediaEntry> items = Arrays.asList(video(app, "flight_001.mp4", 1L), video(app, "flight_002.mp4", 2L));
        List<Object> opened = new ArrayList<>();
        ComposeView view = new ComposeView(app);
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            // Starts at index 1, the last item. Both navigation callbacks append to opened, so the
            // list records the index passed on a click without telling which callback fired.
            MediaViewerKt.MediaViewerPage(items, 1, (db.d_2) opened::add, (db.d_2) opened::add, () -> kotlin.Unit.INSTANCE,
                    true, () -> kotlin.Unit.INSTANCE, (w0.i_2) c, 0);
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        // One idle lets pending work run before the nodes are read.
        shadowOf(Looper.getMainLooper()).idle();
        w0.i_2 composer = view.getComposer();

        List<LayoutNode> nodes = LayoutNode.all(composer);
        PlayerView player = null;
        List<LayoutNode> buttons = new ArrayList<>();
        for (LayoutNode node : nodes) {
            // The player shows up as a node whose image is the PlayerView itself.
            if (node.image instanceof PlayerView) player = (PlayerView) node.image;
            if (node.clickable() != null) buttons.add(node);
        }
        // Compares the media item's URI, which shows the second entry's file was handed to the
        // player.
        assertEquals(items.get(1).getUri(), ((e5.c0_2) player.getPlayer()).getMediaSource().getMediaItem().getUri());
        assertTrue(LayoutNode.texts(composer).contains("flight_002.mp4"));
        // back, delete and previous: no next button on the last item
        assertEquals(3, buttons.size());
        // The third clickable in tree order is taken as previous; its click must open index 0.
        assertTrue(buttons.get(2).click());
        assertEquals(Arrays.asList(0), opened);
    }
}
