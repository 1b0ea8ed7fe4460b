package rows

import android.content.Context
import app.home.LaunchTask
import kotlinx.coroutines.CoroutineScope

/**
 * The app rows' update check under the settings panel's name (same arguments, same order): hands on to
 * app.home.LaunchTask, which marks busy, tells onUpdate firstText and runs the check that clears busy again.
 */
class CheckForUpdatesAction(
    onUpdate: (Any?, Any?) -> Unit, firstText: String, scope: CoroutineScope, busy: w0.v0_2<Boolean>, context: Context,
    secondText: String, thirdText: String,
) : () -> Unit {
    private val task = LaunchTask(onUpdate, firstText, scope, busy as androidx.compose.runtime.MutableState<Boolean>, context, secondText, thirdText)

    override fun invoke() = task()
}
