package c8

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ClosedCaptionOff

/**
 * The app's composable lambda group c8.f_2. Case 5: the icon inside the media viewer's subtitle button, white
 * at 18 dp: captions on while the subtitles show, captions off while they are hidden.
 */
class f_2(private val showSubtitles: Boolean, private val kind: Int) : app.coroutines.flow.BinaryFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as w0.i_2
        if (c.j((changed as Int) and 1, (changed and 3) != 2)) {
            val icon = if (showSubtitles) Icons.Filled.ClosedCaption else Icons.Filled.ClosedCaptionOff
            t0.u1_2.new_(icon, null, s.o1_2.import_(k1.h_2.for_, 18f), r1.n_2.case_, c, 432, 0)
        } else {
            c.m()
        }
        return pa.r_2.for_
    }
}
