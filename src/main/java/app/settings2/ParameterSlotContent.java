/*
 * Holds the arguments for one of two composable calls and replays it with the composer passed as
 * the first argument. The constructor taking HealthStatus values sets kind 0 and leads to
 * SettingsScreensKt.statusIndicator, while the one taking a Simulation sets kind 1 and leads to
 * SimulationViewsKt.renderSimulation. The Object fields first, second and third are shared by both
 * shapes and cast back in invoke, so kind and the stored types must stay consistent.
 */
package app.settings2;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.telemetry2.HealthStatus;
import app.tiles.Simulation;
import java.util.List;
import media.ps.MediaState;
import ui.SimulationViewsKt;

public final class ParameterSlotContent implements BinaryFunction {
    /**
     * 0 selects the statusIndicator branch; any other value falls to the simulation branch.
     */
    public final int kind;
    /**
     * The first HealthStatus for kind 0, the Simulation for kind 1.
     */
    public final Object first;
    public final List items;
    public final float size;
    /**
     * The second HealthStatus for kind 0, the MediaState for kind 1.
     */
    public final Object second;
    public final int count;
    /**
     * A Float, possibly null, for kind 0; a NullaryFunction for kind 1.
     */
    public final Object third;

    /**
     * scores becomes size and systemStatus becomes count, in the argument order statusIndicator
     * receives them.
     */
    public ParameterSlotContent(HealthStatus healthStatus, List list, float scores, HealthStatus healthStatus2, int systemStatus, Float f, int i) {
        this.kind = 0;
        this.first = healthStatus;
        this.items = list;
        this.size = scores;
        this.second = healthStatus2;
        this.count = systemStatus;
        this.third = f;
    }

    public ParameterSlotContent(Simulation simulation, MediaState mediaState, int i, float f, List list, NullaryFunction nullaryFunction, int i2) {
        this.kind = 1;
        this.first = simulation;
        this.second = mediaState;
        this.count = i;
        this.size = f;
        this.items = list;
        this.third = nullaryFunction;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        int updateChangedFlags2;
        switch (this.kind) {
            case 0:
                HealthStatus healthStatus = (HealthStatus) this.first;
                HealthStatus healthStatus2 = (HealthStatus) this.second;
                Float f = (Float) this.third;
                w0.i_2 composer = (w0.i_2) obj;
                // Flags differ per branch: 1 for statusIndicator here and 7 for renderSimulation
                // below, each converted by w0.j_2.volatile_.
                updateChangedFlags = w0.j_2.volatile_(1);
                SettingsScreensKt.statusIndicator(healthStatus, this.items, this.size, healthStatus2, this.count, f, composer, updateChangedFlags);
                break;
            default:
                Simulation simulation = (Simulation) this.first;
                MediaState mediaState = (MediaState) this.second;
                NullaryFunction nullaryFunction = (NullaryFunction) this.third;
                w0.i_2 composer2 = (w0.i_2) obj;
                updateChangedFlags2 = w0.j_2.volatile_(7);
                SimulationViewsKt.renderSimulation(simulation, mediaState, this.count, this.size, this.items, nullaryFunction, composer2, updateChangedFlags2);
                break;
        }
        return pa.r_2.for_;
    }
}
