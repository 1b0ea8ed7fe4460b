package app.map

import androidx.compose.runtime.MutableState
import app.coroutines.flow.BinaryFunction
import app.tiles.SimulationController

/**
 * MapScreenKt.drawMapLabels' label-visibility effect: while the map is shown, whether the label layer shows follows the
 * map's scale (ZoomLevelProvider's answer for this density level), written into [labelsVisible] (SnapshotCollectLambda).
 */
class CollectFlowLambda(mapState: SimulationController, baseScale: Double, zoomLevel: Int, labelsVisible: w0.v0_2<*>,
    completion: Any?) :
    LaunchedBlock({ SnapshotCollectLambda(mapState, baseScale, zoomLevel, labelsVisible as MutableState<*>)() })

/** drawMapLabels' restart: the same call with the caller's flags (a recomposition of the label layer alone). */
class DrawMapLabelsCallback(private val mapState: SimulationController, private val baseScale: Double,
    private val changed: Int) : BinaryFunction {
    override fun invoke(composer: Any?, flags: Any?): Any {
        MapScreenKt.drawMapLabels(mapState, baseScale, composer as w0.i_2, w0.j_2.volatile_(changed or 1))
        return Unit
    }
}
