package app.compat;

import app.iter.MutableItemList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A holder whose kind (the int constructor) tells which of its fields are in use (R8 merged several holders into
 * this one class).
 * <p>
 * Kind 3, the tile map's marker state (SimulationController.commandQueue; app.iter.PointerModifier is its name in the
 * marker renderer): {@link #items} are the markers (ui.marker.MarkerData) as ChangeList kind 4 (stateHolder) last
 * published them (MultiCollector 8 copies them over); {@link #layers} is the same markers in drawing order (lowest zIndex
 * first); {@link #overlays} (the renderer's {@code callouts}) are the callouts by key (ui.callout.CalloutData), drawn
 * above the markers; {@link #enabled}: whether marker taps are taken (ChangeList.pickAt).
 * <p>
 * The codec kind (ServiceBridge.createCodec reads {@link #request}, {@link #surface}, {@link #clock}) and the media-route
 * kind ({@link #create}) are built by nothing in the program yet.
 */
public final class ParamHolder {
    public final int kind;

    public final MutableItemList items;
    public final app.compose2.DerivedState layers;
    public final i1.p_2 overlays;
    public final w0.g1_2<Boolean> enabled;

    public Object request;
    public Object surface;
    public Object clock;

    public Object resolver;
    public Object routes;
    public Object firstRoute;
    public Object options;

    public ParamHolder(int kind) {
        this.kind = kind;
        if (kind != 3) {
            this.items = null;
            this.overlays = null;
            this.enabled = null;
            this.layers = null;
            return;
        }
        this.items = new MutableItemList();
        this.overlays = new i1.p_2();
        this.enabled = new w0.g1_2<>(true);
        this.layers = new app.compose2.DerivedState((kotlin.jvm.functions.Function0<List<Object>>) () -> {
            List<Object> sorted = new ArrayList<>(items);
            Collections.sort(sorted, (a, b) -> Float.compare(
                    ((ui.marker.MarkerData) a).weight.floatValue(), ((ui.marker.MarkerData) b).weight.floatValue()));
            return sorted;
        });
    }

    /** The media-route kind: a resolver's routes, the first of them and the options they were asked with. */
    public static ParamHolder create(Object resolver, Object routes, Object firstRoute, Object options) {
        ParamHolder holder = new ParamHolder(2);
        holder.resolver = resolver;
        holder.routes = routes;
        holder.firstRoute = firstRoute;
        holder.options = options;
        return holder;
    }

    /** The callouts (the marker renderer's name for {@link #overlays}). */
    public i1.p_2 getCallouts() {
        return overlays;
    }
}
