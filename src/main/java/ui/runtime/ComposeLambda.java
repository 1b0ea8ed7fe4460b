package ui.runtime;

import app.map.MapUiHelpers;
import app.map.MutableStateSetter;
import app.vehicle2.CommandKind;
import app.vehicle2.CommandTarget;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.mavlink.MavlinkManagerCore;

/**
 * The app's R8 lambda group ui.runtime.ComposeLambda: composable content (composer, changed) over four captures, by
 * kind. 2: the map's orbit dialog (MapUiHelpers.settingsPanel shows it in a Dialog): the dialog at the point the
 * context menu stored; Execute sends the orbit to the vehicle, marks it on the map (replacing a go-to target) and
 * clears the tapped point and closes the dialog; Cancel closes it. Kind 1 (flight): the tile view's content
 * (app/ui2/StreamViewKt): the paths and markers over the tiles. WindowHelper's two restarts are Kotlin lambdas in WindowHelper.
 */
public final class ComposeLambda implements app.coroutines.flow.BinaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ComposeLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        w0.i_2 composer = (w0.i_2) composerArg;
        switch (kind) {
            case 2: {
                final MainViewModel viewModel = (MainViewModel) first;
                final w0.v0_2 latitude = (w0.v0_2) second;
                final w0.v0_2 longitude = (w0.v0_2) third;
                final w0.v0_2 shown = (w0.v0_2) fourth;
                final double lat = ((Number) latitude.getValue()).doubleValue();
                final double lon = ((Number) longitude.getValue()).doubleValue();
                db.j_2 onExecute = (radius, speed, yaw) -> {
                    float radiusM = ((Number) radius).floatValue();
                    MavlinkManagerCore manager = viewModel.mavlinkManager;
                    if (manager != null) {
                        manager.orbitLocation(lat, lon, radiusM, ((Number) speed).floatValue(), ((Number) yaw).floatValue());
                        java.util.Map targets = qa.s_2.g(CommandKind.GoTo,
                                (java.util.Map) viewModel.missionModeFlow.getValue());
                        viewModel.missionModeFlow.setValue(qa.s_2.i(targets,
                                new pa.ne(CommandKind.Orbit, new CommandTarget(lat, lon, Math.abs(radiusM)))));
                        viewModel.pendingTarget.setValue(null);
                    }
                    shown.setValue(Boolean.FALSE);
                    return pa.r_2.for_;
                };
                MapUiHelpers.orbitDialog(lat, lon, onExecute, new MutableStateSetter(shown, 1), composer, 0);
                return pa.r_2.for_;
            }
            case 1: {
                // The tile map's content over its tiles (StreamViewKt.ConnectionPanel, inside WindowHelper.renderAnchored's
                // gesture box; MapScreenKt draws the tiles under it with app.mapview.MapCanvas): the paths (flight) and
                // the marker layer (WindowHelper.renderContent over the ParamHolder).
                app.tiles.TileCanvasKt.drawPathLayer((app.tiles.Simulation) first, (app.tiles.PathState) fourth);
                // flight: the marker layer over the paths (markers and callouts of the ParamHolder, RfuWifiContentLambda 8).
                app.window.WindowHelper.renderContent(null, (app.tiles.Simulation) first, (app.compat.ParamHolder) third, (app.tiles.SimulationController) second, (app.compose2.i_2) composer, 0);
                return pa.r_2.for_;
            }
            default:
                throw new IllegalStateException("ui.runtime.ComposeLambda kind " + kind);
        }
    }
}
