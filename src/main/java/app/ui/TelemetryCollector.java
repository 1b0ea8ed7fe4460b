package app.ui;

import app.imageloader.Layer;
import app.tiles.SimulationController;
import audiofocus.CloseSuppressor;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;

/**
 * The app's R8 collector group, chosen by kind. Kind 2 (app.map.SearchQueryCoroutine) collects the map's scale check
 * (LogReplayDeferredCall kind 2: true while the map is not zoomed in past level 18.5) and shows the label layer whose
 * id it holds while the check is true, hiding it (alpha 0) past that level. Other kinds: nothing in the program builds them.
 */
public final class TelemetryCollector implements FlowCollector {
    public final int kind;
    public final Object receiver;
    public final Object value;

    public TelemetryCollector(int kind, Object receiver, Object value) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public final Object emit(Object item, kotlin.coroutines.Continuation continuation) {
        if (kind != 2) {
            throw new IllegalStateException("TelemetryCollector kind " + kind);
        }
        SimulationController model = (SimulationController) receiver;
        String layerId = (String) value;
        float alpha = ((Boolean) item).booleanValue() ? 1f : 0f;
        // The label layer is put back with the new opacity in its place; the other layers stay as they are.
        ArrayList<Layer> layers = new ArrayList<>();
        for (Object next : (Iterable) model.sink.layers.getValue()) {
            Layer layer = (Layer) next;
            layers.add(layer.id.equals(layerId) ? new Layer(layer.id, layer.tileStreamProvider, alpha) : layer);
        }
        CloseSuppressor.setLayers(model, layers);
        return pa.r_2.for_;
    }
}
