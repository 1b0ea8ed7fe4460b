package app.map

import app.ui.components.AlertComposables
import com.seldetec.drtview.R

/**
 * The settings panel's first page (SettingsScreenContent, screen "select"): the app settings card opens the app
 * sections (onOpenSection), the vehicle settings card leaves the panel for the vehicle's settings (onExit).
 */
object SectionPicker {
    @JvmStatic
    fun SectionPicker(onOpenSection: () -> Unit, onExit: () -> Unit, modifier: k1.k_2?, composer: w0.i_2, changed: Int) {
        val restart = composer.u(-1102650121)
        j2.LayoutNode.start(restart, modifier ?: k1.h_2.for_)
        card(R.string.settings_app, R.string.settings_app_description, onOpenSection, restart)
        card(R.string.settings_vehicle, R.string.settings_vehicle_description, onExit, restart)
        restart.public_(true)
        restart.throws_()?.case_ = { c: Any?, _: Any? -> SectionPicker(onOpenSection, onExit, modifier, c as w0.i_2, changed or 1) }
    }

    /** One choice: a button with its title, its description under it. */
    private fun card(title: Int, description: Int, onClick: () -> Unit, composer: w0.i_2) {
        AlertComposables.Button({ onClick() }, ju.o_2.d(title, composer), null, true, true, false, null, 0f, null, composer, 0, 0)
        app.settings2.SettingsScreens.showDescription(ju.o_2.d(description, composer), composer, 0)
    }
}
