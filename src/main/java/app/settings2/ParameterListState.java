/*
 * Wraps a MainViewModel: combinedParameters merges its parameters and statuses flows through
 * FlowKt.combine, and getParameterMap snapshots the current parameter list as a name-to-value map.
 */
package app.settings2;

import app.vehicle2.ActionDispatcher;
import app.vehicle2.MainViewModel;
import com.seldetec.drtview.mavlink.MavParameter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import qa.CollectionUtils2;

public final class ParameterListState {
    public final MainViewModel state;
    public final Flow combinedParameters;
    public final Flow parameterStatus;

    public ParameterListState(MainViewModel viewModel) {
        this.state = viewModel;
        this.combinedParameters = FlowKt.combine(viewModel.parameters, viewModel.statuses, new rc.ja_2(this, null, 2));
        this.parameterStatus = w0.j_2.abstract_(new ActionDispatcher(14));
    }

    public final LinkedHashMap getParameterMap() {
        Iterable iterable = (Iterable) this.state.parameters.getValue();
        // Capacity comes from the list size, with 10 as the sizeOrDefault fallback, run through
        // qa.s_2.d and then raised to at least 16.
        int iMapCapacity = qa.s_2.d(CollectionUtils2.sizeOrDefault(iterable, 10));
        if (iMapCapacity < 16) {
            iMapCapacity = 16;
        }
        // LinkedHashMap keeps the list order; if two parameters share a name the later value wins,
        // but the key stays at its first position.
        LinkedHashMap linkedHashMap = new LinkedHashMap(iMapCapacity);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            MavParameter mavParameter = (MavParameter) it.next();
            linkedHashMap.put(mavParameter.getName(), mavParameter.getValue());
        }
        return linkedHashMap;
    }
}
