/*
 * Redraws the airspace polygons on the map each time this coroutine body runs. invokeSuspend first
 * removes the layers left by the previous pass, using the count kept in airspaceCountState, and
 * then resets that count to zero. If showAirspaces is false it stops there. Otherwise it projects
 * each airspace's polygon to world coordinates, adds one stroked, tinted-fill path layer per
 * airspace, and stores the list size as the count the next pass removes. create and invoke build a
 * fresh instance per run that holds the same state references.
 */
package app.map;

import app.animation.PathBoundsAccumulator;
import app.animation.PathResult;
import app.maplayers.Lists;
import app.tiles.SimulationController;

import com.seldetec.drtview.data.AirspaceManager;

import geo.LatLng2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class AirspaceLayerSync extends wa.a_2 implements app.coroutines.flow.BinaryFunction {
    public final w0.v0_2 airspaceCountState;
    public final SimulationController map;
    public final w0.s2_2 showAirspaces;
    public final w0.v0_2 airspacesState;
    public final g3.v_2 density;

    public AirspaceLayerSync(w0.v0_2 airspaceCountState, SimulationController map, w0.s2_2 showAirspaces, w0.v0_2 airspacesState, g3.v_2 density, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.airspaceCountState = airspaceCountState;
        this.map = map;
        this.showAirspaces = showAirspaces;
        this.airspacesState = airspacesState;
        this.density = density;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AirspaceLayerSync(this.airspaceCountState, this.map, this.showAirspaces, this.airspacesState, this.density, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance from create and executes invokeSuspend at once with
        // pa.r_2.for_, returning that same value.
        AirspaceLayerSync airspaceLayerSync = (AirspaceLayerSync) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = pa.r_2.for_;
        airspaceLayerSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pa.l_2.else_(obj);
        int previousCount = ((Number) this.airspaceCountState.getValue()).intValue();
        SimulationController map = this.map;
        // Remove the layers added by the previous pass before drawing again.
        for (int i = 0; i < previousCount; i++) {
            Lists.removeGeometry(map, "airspace_" + i);
        }
        // The reset comes before the visibility check, so hiding airspaces leaves the count at
        // zero and the next pass removes nothing.
        this.airspaceCountState.setValue(new Integer(0));
        if (!((Boolean) this.showAirspaces.getValue()).booleanValue()) {
            return pa.r_2.for_;
        }
        int index = 0;
        for (Object item : (List) this.airspacesState.getValue()) {
            int nextIndex = index + 1;
            if (index < 0) {
                j9.l_2.j();
                throw null;
            }
            AirspaceManager.AirspaceInfo airspaceInfo = (AirspaceManager.AirspaceInfo) item;
            PathBoundsAccumulator pathBuilder = Lists.newPathBuilder(map);
            for (LatLng2 point : airspaceInfo.getPolygon()) {
                pa.ne worldPoint = MercatorUtil.latLngToWorld(point.latitude, point.longitude);
                pathBuilder.addPoint(((Number) worldPoint.goto_).doubleValue(), ((Number) worldPoint.this_).doubleValue());
            }
            // After the loop, the point returned by qa.f_2.B for the same polygon is added once
            // more; when it returns null nothing extra is added.
            LatLng2 closingPoint = (LatLng2) qa.f_2.B(airspaceInfo.getPolygon());
            if (closingPoint != null) {
                pa.ne worldPoint = MercatorUtil.latLngToWorld(closingPoint.latitude, closingPoint.longitude);
                pathBuilder.addPoint(((Number) worldPoint.goto_).doubleValue(), ((Number) worldPoint.this_).doubleValue());
            }
            PathResult path = pathBuilder.build();
            // A null path adds no layer, but index still advances, so each layer id stays tied to
            // the airspace's list position.
            if (path != null) {
                long color = r1.w_2.case_(airspaceInfo.getType().getColorArgb());
                String layerId = a5.ly_2.this_(index, "airspace_");
                float strokeWidth = this.density.d(2.0F);
                g3.ba_2 stroke = new g3.ba_2(strokeWidth);
                r1.n_2 strokeColor = new r1.n_2(color);
                // The fill is the airspace color at alpha 0.2, while the stroke uses the full
                // color at a width of 2.0 scaled through density.
                long fillColor = r1.n_2.try_(0.2F, color);
                Lists.addPath(map, layerId, path, stroke, strokeColor, new r1.n_2(fillColor), 0.0F, 3040);
            }
            index = nextIndex;
        }
        // The stored count is the list size, not the number of layers actually added, so the next
        // removal covers every position, including ones whose path was null.
        int size = ((List) this.airspacesState.getValue()).size();
        this.airspaceCountState.setValue(new Integer(size));
        return pa.r_2.for_;
    }
}
