// Stand-in for androidx.activity.compose's rememberLauncherForActivityResult: a launcher registered with the
// hosting activity's result registry while the call stays in the composition; results go to the latest
// onResult.
@file:JvmName("ActivityResultRegistryKt")

package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import java.util.UUID

class ManagedActivityResultLauncher<I, O> internal constructor(
    override val contract: ActivityResultContract<I, *>,
) : ActivityResultLauncher<I>() {
    internal var onResult: (O) -> Unit = {}
    internal var launcher: ActivityResultLauncher<I>? = null

    override fun launch(input: I) {
        launcher?.launch(input) ?: throw IllegalStateException("Launcher has not been initialized")
    }

    override fun unregister() = throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
}

fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val registry = hostActivity().activityResultRegistry
    // The key is kept with remember, where androidx.activity uses rememberSaveable, so in this
    // stub a recreated activity registers under a new key.
    val key = remember { UUID.randomUUID().toString() }
    val managed = remember(contract) { ManagedActivityResultLauncher<I, O>(contract) }
    managed.onResult = onResult
    DisposableEffect(registry, key, contract) {
        val launcher = registry.register(key, contract) { managed.onResult(it) }
        managed.launcher = launcher
        onDispose {
            launcher.unregister()
            managed.launcher = null
        }
    }
    return managed
}
