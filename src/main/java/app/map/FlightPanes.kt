package app.map

import androidx.compose.material3.Text
import app.vehicle2.MainViewModel
import com.seldetec.drtview.data.EsriImagery

/** The flight screen's map pane: the map of the chosen provider (MapUiHelpers.mapForProvider, same arguments). */
object MapPane {
    fun Pane(modifier: k1.k_2, viewModel: MainViewModel, padding: s.f1_2, interactive: Boolean, onClick: db.l_2, composer: w0.i_2, changed: Int) =
        MapUiHelpers.mapForProvider(modifier, viewModel, padding, interactive, onClick, composer, changed)
}

/** The flight screen's video pane: VideoOverlayKt's source view, and whether its placeholder (with the source controls) shows. */
object VideoPane {
    fun Pane(
        source: Any?, player: x4.i0_2?, health: app.video.VideoHealth, connected: Boolean, fullScreen: Boolean, modifier: k1.k_2,
        padding: s.f1_2?, composer: w0.i_2, changed: Int, defaults: Int
    ) = VideoOverlayKt.VideoSourceView(source, player, health, connected, fullScreen, modifier, padding, composer, changed, defaults)

    fun hasStreamControls(source: Any?, health: app.video.VideoHealth, connected: Boolean): Boolean =
        VideoOverlayKt.shouldShowPlaceholder(source, health, connected)
}

/** What the flight screen draws above everything: the vehicle's update and reboot dialogs (hidden offers while a panel is open). */
object ScreenOverlay {
    fun Overlay(viewModel: MainViewModel, overlayOpen: Boolean, composer: w0.i_2, changed: Int) = showMainDialogs(viewModel, overlayOpen)
}

/** The imagery credit under the full-size tile map. */
object MapAttribution {
    fun Attribution(modifier: k1.k_2?, composer: w0.i_2, changed: Int) = Text(EsriImagery.attribution(false))
}

/** The flight screen's settings panel (ScreenUpdateAction's SettingsScreen.settingsContent, same arguments). */
object SettingsPanel {
    fun Panel(
        viewModel: MainViewModel, onDismiss: db.l_2, onSwitch: db.l_2, onMessage: db.i_2, onChangeConnection: db.d_2,
        onDisconnect: db.l_2, onAppSettings: db.l_2, onVehicleSettings: db.l_2, composer: w0.i_2, changed: Int
    ) = SettingsScreen.settingsContent(
        viewModel, onDismiss, onSwitch, onMessage, onChangeConnection, onDisconnect, onAppSettings, onVehicleSettings, composer, changed
    )
}

/**
 * The video area's source views (VideoOverlayKt): the SIYI connection's own view, and the player's view; and the
 * settings card (OverlayLambda 0's ActionCard = DroneScreenKt.showSettingsItem).
 */
object Components {
    @JvmStatic
    fun ActionCard(iconRes: Int, title: String, description: String, onClick: db.l_2, modifier: k1.k_2, composer: w0.i_2, changed: Int) =
        showSettingsItem(iconRes, title, description, onClick, modifier, composer, changed)

    @JvmStatic
    fun SiyiVideo(source: Any?, modifier: k1.k_2, composer: w0.i_2, changed: Int) =
        showConnectionStatus(source as Any, modifier, composer, changed)

    @JvmStatic
    fun PlayerVideo(player: x4.i0_2, modifier: k1.k_2, composer: w0.i_2, changed: Int) =
        showConnectionPanel(player, modifier, composer, changed)
}
