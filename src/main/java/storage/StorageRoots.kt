package storage

import android.os.Environment
import com.seldetec.drtview.data.recording.RecordingRootFolder
import java.io.File

/** The app's folder on shared storage, where recordings went before Android 10. */
object StorageRoots {
    val publicRoot: File?
        get() = Environment.getExternalStorageDirectory()?.let { File(it, RecordingRootFolder.NAME) }
}
