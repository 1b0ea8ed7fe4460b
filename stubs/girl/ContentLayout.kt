// Stand-in for the androidx activity base classes (ComponentActivity / FragmentActivity / AppCompatActivity,
// merged by R8 into one name): a real android.app.Activity that is a LifecycleOwner (a served
// LifecycleRegistry fed from the activity's own lifecycle callbacks), a ViewModelStoreOwner (the store
// survives configuration changes), a SavedStateRegistryOwner, and hosts the activity-result registry
// (intents through startActivityForResult, permissions through requestPermissions) and the back dispatcher.
package girl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import java.util.concurrent.atomic.AtomicInteger

/**
 * Raises lifecycle events from the post-create, post-start and post-resume callbacks and from the
 * pre-pause, pre-stop and pre-destroy ones. onCreate restores saved state, takes over any retained
 * store and notifies context listeners, all before Activity.onCreate runs. Results whose request
 * code the registry does not own fall through to Activity.
 */
open class ContentLayout : Activity(), androidx.lifecycle.r_2, ViewModelStoreOwner, SavedStateRegistryOwner,
    HasDefaultViewModelProviderFactory {

    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    final override val savedStateRegistry = SavedStateRegistry()

    private var store: ViewModelStore? = null
    override val viewModelStore: ViewModelStore
        get() = store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: ViewModelStore()).also { store = it }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy { SavedStateViewModelFactory(application) }

    private val contextListeners = ArrayList<OnContextAvailableListener>()
    private val launcherKeys = AtomicInteger()

    /**
     * Unlike androidx ComponentActivity, no provider saves this registry's request codes and
     * pending results into savedStateRegistry, so they are lost when the activity is recreated.
     */
    val activityResultRegistry: ActivityResultRegistry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I) {
            val activity = this@ContentLayout
            val synchronous = contract.getSynchronousResult(activity, input)
            if (synchronous != null) {
                android.os.Handler(android.os.Looper.getMainLooper()).post { dispatchResult(requestCode, synchronous.value) }
                return
            }
            val intent = contract.createIntent(activity, input)
            if (intent.action == RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS) {
                requestPermissions(intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS) ?: emptyArray(), requestCode)
            } else if (intent.action == StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST) {
                @Suppress("DEPRECATION")
                startIntentSenderForResult(
                    intent.getParcelableExtra<android.content.IntentSender>(StartIntentSenderForResult.EXTRA_INTENT_SENDER), requestCode,
                    intent.getParcelableExtra(StartIntentSenderForResult.EXTRA_FILL_IN_INTENT),
                    intent.getIntExtra(StartIntentSenderForResult.EXTRA_FLAGS_MASK, 0),
                    intent.getIntExtra(StartIntentSenderForResult.EXTRA_FLAGS_VALUES, 0), 0,
                )
            } else {
                startActivityForResult(intent, requestCode)
            }
        }
    }

    val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    init {
        registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPostStarted(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPostResumed(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityPreStopped(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityPreDestroyed(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.add(listener)
    }

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        contextListeners.remove(listener)
    }

    /** The back dispatcher under the name the activity code uses. */
    fun callbackRegistry(): OnBackPressedDispatcher = onBackPressedDispatcher

    /**
     * Unlike androidx ComponentActivity, the launcher is registered without this activity as
     * lifecycle owner. Registering after STARTED therefore does not throw, results are not held
     * back until STARTED, and the callback is not dropped on destroy.
     */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> =
        activityResultRegistry.register("activity_rq#" + launcherKeys.getAndIncrement(), contract, callback)

    override fun onCreate(savedInstanceState: Bundle?) {
        savedStateRegistry.performRestore(savedInstanceState?.getBundle(SavedStateRegistry.SAVED_COMPONENTS_KEY))
        viewModelStore // takes over the store kept across a configuration change while it is still offered
        for (listener in contextListeners.toList()) listener.onContextAvailable(this)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
        super.onSaveInstanceState(outState)
        savedStateRegistry.performSave(outState)
    }

    override fun onRetainNonConfigurationInstance(): Any? = store

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) store?.clear()
    }

    @Deprecated("Deprecated in Activity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val data = Intent()
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
        if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    @Deprecated("Deprecated in Activity")
    override fun onBackPressed() = onBackPressedDispatcher.onBackPressed()
}
