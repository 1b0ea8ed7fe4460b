package u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Delete

/**
 * The app's composable lambda group u2.u_2: the icons inside the media viewer's buttons (MediaViewerKt's
 * ControlButton content), white at 18 dp: case 25 delete, 26 previous, 27 next.
 */
class u_2(private val kind: Int) : app.coroutines.flow.BinaryFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as w0.i_2
        if (c.j((changed as Int) and 1, (changed and 3) != 2)) {
            val icon = when (kind) {
                25 -> Icons.Filled.Delete
                26 -> Icons.AutoMirrored.Filled.KeyboardArrowLeft
                else -> Icons.AutoMirrored.Filled.KeyboardArrowRight
            }
            t0.u1_2.new_(icon, null, s.o1_2.import_(k1.h_2.for_, 18f), r1.n_2.case_, c, 432, 0)
        } else {
            c.m()
        }
        return pa.r_2.for_
    }
}
