package app.hud

import androidx.compose.ui.platform.ComposeView
import app.display.TelemetryItem
import app.vehicle2.MainViewModel
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * HUD widgets (job 23): a tapped status item opens its detail sheet (HudComponents.MavParamEditor, the flight
 * screen's action sheet) with that item's rows in the app language (Korean until one is chosen); no item, no sheet.
 */
@RunWith(RobolectricTestRunner::class)
class StatusSheetTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()
    @Test
    fun tappedItemShowsItsRowsAndNoItemNothing() {
        com.seldetec.drtview.data.SettingsStore.init(RuntimeEnvironment.getApplication())
        val vm = models.create()
        val item = w0.j_2.static_<TelemetryItem?>(TelemetryItem.GPS)
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            HudComponents.MavParamEditor(item.value, vm, app.coroutines.flow.NullaryFunction { kotlin.Unit }, c as w0.i_2, 0)
        }
        view.createComposition()
        val texts = LayoutNode.texts(view.composer)
        assertTrue(texts.toString(), texts.contains("위성 수"))
        item.value = null
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), LayoutNode.texts(view.composer))
    }
}
