package dialogs

import app.ui.components.AlertBanner
import app.ui.components.AlertComposables
import com.seldetec.drtview.R

/** The flight screen's dialogs and its menu button, over the app's alert dialog and widget kit. */
object Dialogs {
    /** A confirm alert (the throttle warning): title, message and one confirm button. */
    fun ConfirmAlert(
        onDismiss: db.l_2, title: String, icon: Any?, message: String, confirmLabel: String, onConfirm: db.l_2,
        cancelLabel: String?, isDismissible: Boolean, autoDismissMillis: Long, destructive: Boolean, dangerous: Boolean,
        centerTitle: Boolean, modifier: k1.k_2?, composer: w0.i_2, changed: Int, changed1: Int, defaults: Int
    ) = AlertBanner(
        { onDismiss.invoke() }, title, message, confirmLabel, { onConfirm.invoke() }, cancelLabel, destructive,
        isDismissible, dangerous, centerTitle
    )

    /**
     * The vehicle's reboot confirmation (shown while the view model's dialogVisible is set): the flight screen hands
     * its reboot first (StateActionCallable 5: close and reboot), then its close (6).
     */
    fun VehicleDialog(onConfirm: db.l_2, onDismiss: db.l_2, composer: w0.i_2, changed: Int) {
        val context = composer.final_(k2.j0_2.new_) as android.content.Context
        AlertBanner(
            { onDismiss.invoke() }, context.getString(R.string.alert_reboot_dialog_title),
            context.getString(R.string.alert_reboot_dialog_text), context.getString(R.string.alert_reboot_dialog_confirm),
            { onConfirm.invoke() }, context.getString(R.string.alert_reboot_dialog_dismiss)
        )
    }

    /** The button that opens the status centre; it does nothing while another panel is open. */
    fun MenuButton(modifier: k1.k_2, onClick: db.l_2, overlayOpen: Boolean, armed: Boolean, landedState: Int, composer: w0.i_2, changed: Int) {
        val context = composer.final_(k2.j0_2.new_) as android.content.Context
        AlertComposables.Button(
            onClick, context.getString(R.string.hud_status_light), modifier, !overlayOpen, armed, false, null, 0f, null,
            composer, 0, 0
        )
    }
}
