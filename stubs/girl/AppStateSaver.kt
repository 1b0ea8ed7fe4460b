// Stand-in for AppCompatActivity's "androidx:appcompat" saved-state provider: AppCompat keeps no state of
// its own here (no delegate night mode), so it saves an empty bundle.
package girl

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class AppStateSaver(val activity: ContentLayout) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle()
}
