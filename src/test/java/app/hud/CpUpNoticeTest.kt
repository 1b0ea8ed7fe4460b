package app.hud

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.mavlink.CpUpStatus
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Obstacle HUD (job 30): the upward-sensor notice tells which condition keeps it off, or that only the inner zone works. */
@RunWith(RobolectricTestRunner::class)
class CpUpNoticeTest {
    private fun status(gates: Int) =
        CpUpStatus(0L, 0, 1234, CpUpStatus.MODE_APPLIED, CpUpStatus.STATE_FRESH, gates, 0, 0L)

    @Test
    fun noticeNamesTheMissingConditionOrTheInnerZone() {
        val base = CpUpStatus.GATE_SWITCH_ON or CpUpStatus.GATE_FLYING or CpUpStatus.GATE_BASE_VALID
        val shown = w0.j_2.static_(status(base))
        val view = ComposeView(RuntimeEnvironment.getApplication())
        // As the signing dispatcher's HUD lambda calls it.
        view.setContent { c: Any?, _: Any? -> CpUpNotice(shown.value, null, c as w0.i_2, 0) }
        view.createComposition()
        // Not task-eligible: distance (1234 cm truncated to 12.3 m) and the task hint; no inner-only line.
        assertEquals(CpTexts("Above: 12.3", "Upward protection off (task)", "CP off", null), texts(view))

        // Every condition met, outer range unusable: the inner-only line follows the distance.
        shown.value = status(base or CpUpStatus.GATE_TASK_ELIGIBLE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CpTexts("Above: 12.3", "Inner zone only", "CP off", null), texts(view))
    }

    /** The texts the obstacle renderer (the notice box's draw block) was given. */
    private fun texts(view: ComposeView): CpTexts {
        for (node in LayoutNode.all(view.composer)) {
            for (e in node.modifier.elements()) {
                val renderer = (e as? k1.Element)?.values?.firstOrNull() as? ObstacleRenderer
                if (renderer != null) return renderer.accessOrder
            }
        }
        throw AssertionError("no obstacle renderer")
    }
}
