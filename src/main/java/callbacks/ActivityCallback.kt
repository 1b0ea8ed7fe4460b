package callbacks

import androidx.activity.OnBackPressedCallback
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * Case 3: MainActivity's back handler (as ActionCallback case 10 in its older form): while the vehicle is
 * armed back does nothing, otherwise the activity finishes.
 */
class ActivityCallback(val id: Int, val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!MavlinkStore.isArmed.value) {
            activity.finish()
        }
    }
}
