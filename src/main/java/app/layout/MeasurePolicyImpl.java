/*
 * Measure policy that reports a layout of the incoming width and height. On each call it passes
 * the children, derived constraints and its three stored fields to a new InspectorContent.
 */
package app.layout;

import app.compose2.State;
import app.tiles.Simulation;
import app.ui.lambdas.MeasurePolicy;
import app.ui.lambdas.MeasureResult;
import app.ui.lambdas.RenderScope;
import collections.EmptyMaps;
import com.seldetec.drtview.mavlink.InspectorContent;
import java.util.List;
import units.DataSink;
import units.SizeUtils;

public final class MeasurePolicyImpl implements MeasurePolicy {
    public final DataSink scope;
    public final Simulation owner;
    public final State provider;

    public MeasurePolicyImpl(DataSink dataSink, Simulation simulation, State state) {
        this.scope = dataSink;
        this.owner = simulation;
        this.provider = state;
    }

    @Override // app.ui.lambdas.MeasurePolicy
    public final MeasureResult measure(RenderScope renderScope, List list, long constraints) {
        // The getClass calls act as null checks: a null scope or list throws NullPointerException
        // before any layout work.
        renderScope.getClass();
        list.getClass();
        // The derived constraints go only to InspectorContent; the reported size still uses the
        // original constraints.
        long packConstraints = SizeUtils.packConstraints(0, 0, 0, 0, 10, constraints);
        return renderScope.layout(SizeUtils.width(constraints), SizeUtils.height(constraints), EmptyMaps.defaultFlags, new InspectorContent(list, packConstraints, this.scope, this.owner, this.provider, 2));
    }
}
