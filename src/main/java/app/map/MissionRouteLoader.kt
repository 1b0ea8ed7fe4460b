package app.map

import android.content.Context
import androidx.compose.runtime.currentComposer
import app.maplayers.Lists
import app.tiles.SimulationController
import app.ui.theme.ThemeColors
import com.seldetec.drtview.mavlink.mission.MissionItem
import layers.FileIo
import mapui.latLngToWorld

/**
 * MapScreenKt's mission-route effect (keyed on the items, the editing flag, the current and selected items and the
 * home): takes the last pass's markers and lines off the map, then marks each item that has a place (not RTL, not a
 * DO_ command, not at 0,0) with a pin (MapScreenKt.drawCoordinate, its tip on the point) and draws the route from the
 * home through them. The highlighted pin is the selected item while the mission is edited, else the current one.
 */
suspend fun missionRouteLoader(markerIds: MutableList<Any?>, lineIds: MutableList<Any?>, mapLayers: SimulationController,
    density: g3.v_2, items: List<MissionItem>, homeLatitude: Double, homeLongitude: Double, editing: Boolean,
    selectedIndex: Int, currentIndex: Int) {
    markerIds.forEach { FileIo.removeLayer(mapLayers, it as String) }
    markerIds.clear()
    lineIds.forEach { Lists.removeGeometry(mapLayers, it as String) }
    lineIds.clear()
    val route = Lists.newPathBuilder(mapLayers)
    if (homeLatitude != 0.0 && homeLongitude != 0.0) {
        val (x, y) = latLngToWorld(homeLatitude, homeLongitude)
        route.addPoint(x, y)
    }
    val tipOnPoint = ((-0.5f).toRawBits().toLong() shl 32) or ((-1.0f).toRawBits().toLong() and 0xffffffffL)
    items.forEachIndexed { index, item ->
        if (item.command == 20 || MissionItem.isDoCommand(item.command) || (item.x == 0 && item.y == 0)) return@forEachIndexed
        val (x, y) = latLngToWorld(item.x / 1e7, item.y / 1e7)
        route.addPoint(x, y)
        val highlighted = index == (if (editing) selectedIndex else currentIndex)
        val color = if (highlighted) ThemeColors.accent else ThemeColors.primary
        val id = "mission_$index"
        FileIo.addLayer(mapLayers, id, x, y, tipOnPoint, if (highlighted) 3f else 2f, {
            MapScreenKt.drawCoordinate(color, currentComposer as w0.i_2, 0)
        }, 2000)
        markerIds.add(id)
    }
    val path = route.build() ?: return
    Lists.addPath(mapLayers, "mission_route", path, g3.ba_2(density.d(3f)), r1.n_2(ThemeColors.primary), null, 0.5f, 3056)
    lineIds.add("mission_route")
}

/** The class form MapScreenKt builds, with the states it reads when it runs. */
class MissionRouteLoader(markerIds: MutableList<Any?>, lineIds: MutableList<Any?>, context: Context,
    mapLayers: SimulationController, density: g3.v_2, missionItems: w0.s2_2<*>, homeLatitude: w0.s2_2<*>,
    homeLongitude: w0.s2_2<*>, editing: w0.v0_2<*>, selectedItemIndex: w0.s2_2<*>, currentSeq: w0.s2_2<*>,
    completion: Any?) :
    LaunchedBlock({
        @Suppress("UNCHECKED_CAST")
        missionRouteLoader(markerIds, lineIds, mapLayers, density, missionItems.value as List<MissionItem>,
            (homeLatitude.value as Number).toDouble(), (homeLongitude.value as Number).toDouble(),
            editing.value as Boolean, (selectedItemIndex.value as Number).toInt(), (currentSeq.value as Number).toInt())
    })
