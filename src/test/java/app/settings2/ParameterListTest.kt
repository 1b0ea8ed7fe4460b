/*
 * Robolectric tests of the parameter screen's list, run without a vehicle connection. Each test
 * initialises SettingsStore, takes a view model from the rule, puts two parameters straight into
 * its list and composes parameterScreen in a ComposeView hosted by a built activity. The test then
 * acts through LayoutNode lookups on the composer (click, long click, typing into a field) and
 * idles the main looper after each action, so the resulting recomposition has run before the shown
 * texts or the stored favourites are checked.
 */
package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.MavParameter
import girl.ContentLayout
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vehicle settings, parameter list (job 33): a group in the sidebar narrows the list; a long press makes a favourite; the search narrows it by name. */
@RunWith(RobolectricTestRunner::class)
class ParameterListTest {
    /**
     * Supplies the view models; each test gets its own from create().
     */
    @get:Rule val models = app.vehicle2.ViewModelRule()
    /**
     * Only the name and group carry meaning here; every optional field is null or false, so the
     * group alone decides where the sidebar files the parameter.
     */
    private fun meta(name: String, group: String) =
        ParameterMetaData(name, group, "FLOAT", false, null, null, null, null, null, null, false, null, null, null)

    @Test
    fun groupNarrowsTheListAndLongPressTogglesAFavourite() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.init(app)
        // The two names fall in different groups, Battery and Multicopter, so selecting one group
        // must hide the other parameter.
        ParameterMetadataManager.store.installBuiltin(mapOf("BAT1_N_CELLS" to meta("BAT1_N_CELLS", "Battery"), "MPC_XY_VEL_MAX" to meta("MPC_XY_VEL_MAX", "Multicopter")))
        val vm = models.create()
        // The list is set directly rather than loaded from a vehicle, so the screen shows exactly
        // these two entries.
        vm.parameters.value = listOf(MavParameter("BAT1_N_CELLS", 4f, 9), MavParameter("MPC_XY_VEL_MAX", 12f, 9))
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? -> parameterScreen(vm, {}, {}, {}, { _, _ -> }) }
        view.createComposition()
        assertTrue(LayoutNode.texts(view.composer).containsAll(listOf("BAT1_N_CELLS", "MPC_XY_VEL_MAX")))

        // Selecting the Battery group in the sidebar narrows the list to the parameters whose
        // metadata names that group.
        assertTrue(LayoutNode.clickableWithText(view.composer, "Battery").click())
        // Runs the main-looper work queued by the click so the narrowed list is composed before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("BAT1_N_CELLS" in LayoutNode.texts(view.composer))
        assertFalse("MPC_XY_VEL_MAX" in LayoutNode.texts(view.composer))

        // SettingsStore may already hold favourites, so the starting state is read first and the
        // check below expects its opposite; this holds whichever way it starts.
        val wasFavourite = "BAT1_N_CELLS" in SettingsStore.favoriteParamNames.value
        // The clickable's long-click handler is exposed without its function type, so it is cast
        // before being called.
        @Suppress("UNCHECKED_CAST")
        (LayoutNode.clickableWithText(view.composer, "BAT1_N_CELLS").clickable().onLongClick as () -> Unit).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!wasFavourite, "BAT1_N_CELLS" in SettingsStore.favoriteParamNames.value)
    }

    @Test
    fun searchNarrowsTheListByNameIgnoringCase() {
        // The favourites store must be initialised before the screen is composed.
        SettingsStore.init(RuntimeEnvironment.getApplication())
        val vm = models.create()
        vm.parameters.value = listOf(MavParameter("BAT1_N_CELLS", 4f, 9), MavParameter("MPC_XY_VEL_MAX", 12f, 9))
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? -> parameterScreen(vm, {}, {}, {}, { _, _ -> }) }
        view.createComposition()
        // The search box (labelled "Search parameters") is the page's one text field.
        LayoutNode.all(view.composer).single { it.onValueChange != null }.onValueChange.invoke("vel")
        shadowOf(Looper.getMainLooper()).idle()
        // The lower-case "vel" matches the upper-case VEL in MPC_XY_VEL_MAX, so the search ignores
        // case.
        assertTrue("MPC_XY_VEL_MAX" in LayoutNode.texts(view.composer))
        assertFalse("BAT1_N_CELLS" in LayoutNode.texts(view.composer))
    }
}
