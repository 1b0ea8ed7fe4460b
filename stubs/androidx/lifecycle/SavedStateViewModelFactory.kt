// Stand-in for androidx.lifecycle's default activity view-model factory (SavedStateViewModelFactory):
// an AndroidViewModel gets the Application, any other ViewModel its no-argument constructor.
package androidx.lifecycle

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SavedStateViewModelFactory(private val application: Application?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val type = modelClass.java
        if (application != null && AndroidViewModel::class.java.isAssignableFrom(type)) {
            return type.getConstructor(Application::class.java).newInstance(application)
        }
        return type.getDeclaredConstructor().newInstance()
    }
}
