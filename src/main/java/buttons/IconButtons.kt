package buttons

import app.ui.components.AlertComposables
import com.seldetec.drtview.R

/** The dialogs' icon buttons. */
object IconButtons {
    /** The close button of a panel's header: runs onClick. */
    @JvmStatic
    fun CloseButton(onClick: db.l_2, modifier: k1.k_2?, composer: w0.i_2, changed: Int) {
        AlertComposables.Button(onClick, ju.o_2.d(R.string.common_close, composer), modifier, true, false, false, null, 0f, null,
            composer, 0, 0)
    }
}
