package app.vehicle2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The MainViewModels a test makes, cleared when it ends (their scope cancelled, as the activity's end clears them):
 * a model left running keeps collecting the service's manager flow and the stores, and attaches to later tests' links.
 */
class ViewModelRule : ExternalResource() {
    private val made = ArrayList<MainViewModel>()

    fun create(): MainViewModel = MainViewModel(RuntimeEnvironment.getApplication()).also { made += it }

    override fun after() = made.forEach { it.viewModelScope.cancel() }
}
