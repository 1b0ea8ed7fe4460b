package buttons

import app.ui.components.AlertComposables
import com.seldetec.drtview.R

/** The settings panel's action button (under the section picker): one primary button that runs onClick. */
object ActionButtons {
    @JvmStatic
    fun ActionButton(onClick: () -> Unit, modifier: k1.k_2?, composer: w0.i_2, changed: Int) {
        AlertComposables.PrimaryButton({ onClick() }, ju.o_2.d(R.string.common_close, composer), modifier, true, true, false, null, 0f, null,
            composer, changed, 0)
    }
}
