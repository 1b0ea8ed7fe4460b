/*
 * Receives the results of activity-result launchers and uses the action code given at construction
 * to decide how to read each result. Codes 0 to 2 expect a document URI: code 0 stores it as the
 * recording save path, and codes 1 and 2 start IO coroutines in the main view model's scope that
 * work through the content resolver. Codes 3 and above handle permission-style results and move
 * the activity's permission sequence forward through advancePermissionStep.
 */
package app.vehicle2

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.tasks.ContentUriTask
import notice.NoticeKind
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityActionHandler(
    val activity: MainActivity,
    val action: Int,
) : ActivityResultCallback<Any?> {
    /**
     * The runtime type of value depends on action, so each branch casts it, and a mismatched
     * registration fails with a ClassCastException.
     */
    override fun onActivityResult(value: Any?) {
        when (action) {
            0 -> {
                // A null URI is ignored, so the stored settings stay as they were.
                val uri = value as Uri?
                if (uri != null) {
                    // The read and write grant is persisted before the path is stored, so the
                    // saved URI stays usable beyond the current grant.
                    activity.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                    )
                    SettingsStore.setRecordingSavePath(uri.toString())
                    activity.postNotice(
                        activity.getString(R.string.alert_save_path_changed),
                        NoticeKind.INFO,
                    )
                }
            }
            1 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val viewModel = activity.mainViewModel
                    val contentResolver = activity.contentResolver
                    // The save runs on Dispatchers.IO because SaveParamsCoroutine works through
                    // the content resolver against the chosen URI.
                    viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, SaveParamsCoroutine(viewModel, contentResolver, uri))
                }
            }
            2 -> {
                val uri = value as Uri?
                if (uri != null) {
                    val viewModel = activity.mainViewModel
                    val contentResolver = activity.contentResolver
                    viewModel.viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ContentUriTask(contentResolver, uri, viewModel, null, 12))
                }
            }
            3 -> {
                val result = value as Map<*, *>
                result.values.all { it as Boolean }
                // The step advances whatever the individual grant results were.
                activity.advancePermissionStep()
            }
            4 -> {
                (value as Boolean)
                activity.advancePermissionStep()
            }
            5 -> {
                val isGranted = value as Boolean
                // This branch advances only on a grant; a denial shows a warning banner and the
                // sequence does not move on.
                if (isGranted) {
                    activity.advancePermissionStep()
                } else {
                    MainActivity.showNoticeBanner(
                        activity.getString(R.string.mavlink_msg_disconnected),
                        NoticeKind.WARNING,
                    )
                }
            }
            else -> {
                // Every other action code expects an ActivityResult and advances without reading
                // it.
                value as ActivityResult
                activity.advancePermissionStep()
            }
        }
    }
}
