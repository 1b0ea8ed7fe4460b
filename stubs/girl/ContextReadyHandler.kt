// Stand-in for AppCompatActivity's context-available listener, which installs the AppCompat delegate and
// hands it the "androidx:appcompat" state; the stand-in delegate has nothing to install, it consumes the state.
package girl

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

class ContextReadyHandler(val activity: ContentLayout) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
    }
}
