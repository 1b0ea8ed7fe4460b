package app.settings2

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.map.SettingsScreenContent
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.MapProvider
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.data.SettingsStore
import girl.ContentLayout
import j2.LayoutNode
import java.io.File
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

/** Vehicle settings, map (job 33): the flight screen's settings panel, Map section, chooses the provider (Esri key only for tiles) and clears the tile cache. */
@RunWith(RobolectricTestRunner::class)
class MapSettingsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    @Test
    fun providerChoiceAndCacheClear() {
        val app = RuntimeEnvironment.getApplication()
        SettingsStore.init(app)
        // The tile cache is one global: an earlier test's app left it on that app's files dir.
        com.seldetec.drtview.data.AndroidTileCache.init(app)
        SettingsStore.setMapProvider(MapProvider.TILE)
        assertTrue(settled { SettingsStore.mapProvider.value == MapProvider.TILE })
        val tile = File(app.filesDir, "tilecache/1/2/3.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        // The flight screen's settings panel on its Map section (SettingsScreenContent, variant 0).
        val panel = SettingsScreenContent({}, w0.j_2.static_("section") as w0.v0_2<String>, {}, models.create(),
            w0.j_2.static_("Map") as w0.v0_2<String>, {}, w0.j_2.static_(null) as w0.v0_2<MavParameter?>, { _, _ -> })
        view.setContent { c: Any?, _: Any? -> panel.invoke(null, c, 0) }
        view.createComposition()
        assertTrue(LayoutNode.texts(view.composer).contains("Check key"))

        assertTrue(LayoutNode.clickableWithText(view.composer, "Clear cache").click())
        assertTrue(settled { !tile.exists() })

        assertTrue(LayoutNode.clickableWithText(view.composer, "Satellite tiles").click())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(LayoutNode.clickableWithText(view.composer, "Google Maps").click())
        assertTrue(settled { SettingsStore.mapProvider.value == MapProvider.GOOGLE })
        // Stored as the value MapProvider.fromStored reads back (the write's echo and the next start load it).
        val stored = File(app.filesDir, "datastore/settings.preferences_pb")
        assertTrue(settled { runCatching { stored.readText().contains("google") }.getOrDefault(false) })
        assertEquals(MapProvider.GOOGLE, SettingsStore.mapProvider.value)
        assertFalse(LayoutNode.texts(view.composer).contains("Check key"))
    }
}
