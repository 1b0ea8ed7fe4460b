/*
 * Receives lists of Vehicle objects and has VehicleParamCache prune against their instance tokens;
 * it keeps no state, so the single INSTANCE can be reused.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import com.seldetec.drtview.mavlink.vehicle.VehicleParamCache;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Prunes the parameter cache down to the instance tokens of the emitted vehicles.
 */
public final class VehicleCachePruner implements FlowCollector {
    public static final VehicleCachePruner INSTANCE = new VehicleCachePruner();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        VehicleParamCache vehicleParamCache = VehicleParamCache.INSTANCE;
        Iterable<Vehicle> iterable = list;
        ArrayList arrayList = new ArrayList(qa.g_2.m(iterable, 10));
        // Each token is boxed to a Long in list order; a non-Vehicle element throws
        // ClassCastException here, and an empty list gives an empty token list for qa.f_2.Y.
        for (Vehicle vehicle : iterable) {
            arrayList.add(new Long(vehicle.getInstanceToken()));
        }
        vehicleParamCache.prune(qa.f_2.Y(arrayList));
        return pa.r_2.for_;
    }
}
