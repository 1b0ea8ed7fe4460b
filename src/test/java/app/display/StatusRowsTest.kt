package app.display

import androidx.compose.ui.platform.ComposeView
import app.hud.ArmingArgs
import j2.LayoutNode
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 16: the status detail rows (StatusRowsKt.renderSection) in the chosen language, with the magnetometer chips. */
@RunWith(RobolectricTestRunner::class)
class StatusRowsTest {
    @Test
    fun gpsSectionShowsJapaneseLabelsAndMagnetometerChip() {
        // CAL_MAG0_ID holds the chip type in bits 16..23: 9 is the AK09916.
        val params = mapOf("CAL_MAG0_ID" to (9 shl 16).toFloat(), "CAL_MAG0_ROT" to 0f)
        val style = StatusDetailStyle(1L, 2L, 3L, 4L, 5L, 6L)
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            StatusRowsKt.renderSection(TelemetryItem.GPS, ArmingArgs(params, null), style, "ja",
                app.coroutines.flow.NullaryFunction { kotlin.Unit }, c as app.compose2.i_2, 0)
        }
        view.createComposition()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.toString(), texts.contains("衛星数"))
        assertTrue(texts.toString(), texts.any { it.startsWith("AK09916") })
    }
}
