@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import app.settings2.InspectorContent
import app.settings2.ModeMenuSettings
import app.settings2.SettingsScreens
import app.vehicle2.MainViewModel
import kotlinx.coroutines.launch

/**
 * Moved aside from StateActionLambda.kt: the kinds of that group no file of the program constructs (settings
 * pages: Projection, ConnectionSettings, ModeMenuSettings, InspectorContent); their names are declared nowhere
 * yet, so this file stays out of the build (README).
 *
 * Two-argument callback whose behaviour for [viewModel] is selected by [kind].
 */
class StateActionLambdaMergedCases(
    val kind: Int,
    val viewModel: MainViewModel,
) : (Any?, Any?) -> Unit {

    /**
     * p1 and p2 are cast without checks, so arguments of the wrong type for this kind throw
     * ClassCastException. Kinds 3 and above use only p1, as a Composer, and ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            3 -> {
                val composer = p1 as Composer

                Projection(viewModel, composer, updateChangedFlags(9))
            }
            5 -> {
                val composer = p1 as Composer

                SettingsScreens(viewModel, composer, updateChangedFlags(1))
            }
            6 -> {
                val composer = p1 as Composer

                SettingsScreens(viewModel, composer, updateChangedFlags(1))
            }
            7 -> {
                val composer = p1 as Composer

                app.settings2.ConnectionSettings(viewModel, composer, updateChangedFlags(1))
            }
            8 -> {
                val composer = p1 as Composer

                ModeMenuSettings(viewModel, composer, updateChangedFlags(9))
            }
            else -> {
                // Any kind outside 0 to 8, negative ones included, renders InspectorContent.
                val composer = p1 as Composer

                InspectorContent(viewModel, composer, updateChangedFlags(9))
            }
        }
    }

    /**
     * The ignored argument is dropped and the other two are passed in the primary constructor's
     * order.
     */
    constructor(viewModel: MainViewModel, ignored: Int, kind: Int) : this(kind, viewModel)
}
