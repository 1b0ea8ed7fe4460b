/*
 * Composes the address search under Korean resource qualifiers and feeds hits straight into
 * MapSearchStore, checking which hit the panel shows. The store's selection, suggestion and focus
 * are shared state that the panel follows. waitFor alternates 10 ms real-time sleeps with
 * main-looper runs for up to 20 s, then asserts once more so that a timeout fails the test.
 */
package app.hud

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.geo.MapSearchStore
import j2.LayoutNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Map (job 31): the address search opens from its entry button, shows the focused hit, and a tap on another hit focuses it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko")
class MapSearchPanelTest {
    @Test
    fun searchPanelShowsAndFocusesHits() {
        com.seldetec.drtview.StartApp.localTiles() // the focused hit's imagery tile from this machine
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { _: Any?, _: Any? -> addressSearchIfAvailable() }
        view.createComposition()
        val composer = view.composer
        assertTrue(LayoutNode.clickableWithText(composer, "Search")!!.click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.texts(composer).contains("Search for an address or place"))

        val cityHall = AddressHit("Seoul City Hall", "110 Sejong-daero", 37.5663, 126.9779)
        val station = AddressHit("Seoul Station", "405 Hangang-daero", 37.5547, 126.9707)
        // The station is selected but City Hall is suggested; only City Hall shows, so a
        // suggestion takes precedence over the selection.
        MapSearchStore.select(station)
        MapSearchStore.selectSuggestion(cityHall)
        waitFor { LayoutNode.texts(composer).contains("Seoul City Hall") }
        assertFalse(LayoutNode.texts(composer).contains("Seoul Station"))

        // An empty query clears the suggestion, so the selection governs again until pickAddress
        // moves the focus to the station.
        MapSearchStore.suggest("")
        MapSearchStore.select(cityHall)
        pickAddress(station)
        waitFor { MapSearchStore.focus.value?.hit == station }
        assertEquals(station, MapSearchStore.focus.value?.hit)
        waitFor { LayoutNode.texts(composer).contains("Seoul Station") }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }
}
