package app.media2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import com.seldetec.drtview.data.recording.RecordingRootFolder;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowEnvironment;

/** The media tests' device: shared storage with all-files access granted, and a recording in the app's recordings folder. */
final class Recordings {
    private Recordings() {}

    /** The recordings folder, holding flight_001.mp4. */
    static File withOne(Application app) throws IOException {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File dir = RecordingRootFolder.INSTANCE.writableDir(app);
        Files.write(new File(dir, "flight_001.mp4").toPath(), new byte[16]);
        return dir;
    }
}
