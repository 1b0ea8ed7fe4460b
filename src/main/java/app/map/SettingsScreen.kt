package app.map

import app.settings2.SettingsScreens
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R

/** The flight screen's settings entry points: its panel, its full screen and the button that opens it. */
object SettingsScreen {
    /**
     * The settings panel over the flight screen (the general panel's vehicle settings card opens it): the vehicle's
     * settings, whose parameter tab exports and imports a parameter file through the flight screen's two file
     * launchers; back returns to the general panel, close closes it.
     */
    @JvmStatic
    fun settingsContent(
        viewModel: MainViewModel, onDismiss: db.l_2, onSwitch: db.l_2, onMessage: db.i_2, onChangeConnection: db.d_2,
        onDisconnect: db.l_2, onExportParams: db.l_2, onImportParams: db.l_2, composer: w0.i_2, changed: Int
    ) {
        j2.LayoutNode.start(composer, s.o1_2.try_)
        SettingsScreens.BackButton({ onSwitch.invoke() }, null, composer, 0)
        SettingsScreens.CloseButton({ onDismiss.invoke() }, null, composer, 0)
        SettingsScreens(viewModel, composer as androidx.compose.runtime.Composer, 0, { onExportParams.invoke() }, { onImportParams.invoke() })
        composer.public_(true)
    }

    /** The vehicle's settings over the flight screen (the settings content of the view model), with a close button. */
    @JvmStatic
    fun Screen(viewModel: MainViewModel, onClose: db.l_2, composer: w0.i_2, changed: Int) {
        j2.LayoutNode.start(composer, s.o1_2.try_)
        SettingsScreens.CloseButton({ onClose.invoke() }, null, composer, 0)
        StateActionLambda(4, viewModel).invoke(composer, 0)
        composer.public_(true)
    }

    /** The button under the no-video notice that opens the settings. */
    @JvmStatic
    fun OpenButton(onClick: db.l_2, modifier: k1.k_2?, composer: w0.i_2, changed: Int) {
        val context = composer.final_(k2.j0_2.new_) as android.content.Context
        AlertComposables.Button(onClick, context.getString(R.string.hud_settings), modifier, true, true, false, null, 0f, null, composer, 0, 0)
    }
}
