package hud

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R

/** What the flight HUD shows while no video is on screen. */
object NoVideoNotice {
    fun Notice(modifier: k1.k_2?, composer: w0.i_2, changed: Int) = Text(stringResource(R.string.home_reason_no_video))
}
