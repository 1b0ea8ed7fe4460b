/*
 * Runs the recordings tab's load task and then a loader for its first entry inside one
 * composition, and passes both results out through a shared array. The recording comes from
 * Recordings.withOne, and a subtitle file with one cue is written beside it. The test then polls
 * the main looper until the second loader has produced its track.
 */
package app.media2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.compose.ui.platform.ComposeView;
import com.seldetec.drtview.data.media.MediaEntry;
import com.seldetec.drtview.data.recording.SubtitleEvent;
import com.seldetec.drtview.data.recording.SubtitleRun;
import com.seldetec.drtview.data.recording.SubtitleTrack;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media screen's own producers (job 22): the recordings tab lists a recording, and the viewer's loader reads its .srt line at a given time. */
@RunWith(RobolectricTestRunner.class)
public class MediaLoadersTest {
    @Test
    public void recordingsTabListsTheRecordingAndItsSubtitleLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = Recordings.withOne(app);
        // One cue spans 0 to 1000 ms with the text ALT 10 m. The file shares the recording's base
        // name, which is how this test pairs it with flight_001.mp4.
        Files.write(new File(dir, "flight_001.srt").toPath(), "1\n00:00:00,000 --> 00:00:01,000\nALT 10 m\n".getBytes());

        // Slot 0 holds the tab's load result and slot 1 the subtitle track; the lambda cannot
        // reassign locals.
        Object[] shown = new Object[2];
        w0.t0_2 recordingsTab = w0.j_2.return_();
        w0.s2_2 defaultFolder = w0.j_2.static_("");
        ComposeView view = new ComposeView(app);
        view.setContent((kotlin.jvm.functions.Function2<Object, Object, Object>) (c, changed) -> {
            w0.i_2 composer = (w0.i_2) c;
            shown[0] = w0.j_2.throws_(MediaLoading.INSTANCE, 0, "", 0, new MediaLoadTask(app, recordingsTab, defaultFolder, null),
                    composer, 6).getValue();
            // The second loader only starts on a recomposition after the first one has produced
            // MediaLoaded.
            if (shown[0] instanceof MediaLoaded) {
                MediaEntry entry = ((MediaLoaded) shown[0]).entries.get(0);
                shown[1] = w0.j_2.switch_(entry.getUri(), new MediaLoader(app, entry, null, 2), composer).getValue();
            }
            return kotlin.Unit.INSTANCE;
        });
        view.createComposition();
        // Up to 1000 rounds of idling plus 20 ms sleeps, about 20 s, for both loads to finish.
        for (int i = 0; i < 1000 && shown[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("flight_001.mp4", ((MediaLoaded) shown[0]).entries.get(0).getName());
        // 500 ms falls inside the cue's 0 to 1000 ms span, so at returns that one event.
        SubtitleEvent event = ((SubtitleTrack) shown[1]).at(500).get(0);
        SubtitleRun run = event.getLines().get(0).get(0);
        assertEquals("ALT 10 m", run.getText());
    }
}
