/*
 * Inserts a new waypoint into MissionStore right after position index, at the stored coordinates
 * and the view model's current default altitude. It ignores its argument and always returns true.
 */
package app.map;

import com.seldetec.drtview.mavlink.mission.MissionItem;
import com.seldetec.drtview.mavlink.mission.MissionStore;

import app.vehicle2.MainViewModel;

public final class InsertWaypointAction implements app.coroutines.flow.UnaryFunction {
    public final int index;
    public final double latitude;
    public final double longitude;
    public final MainViewModel missionStore;

    public InsertWaypointAction(double latitude, double longitude, int index, MainViewModel missionStore) {
        this.missionStore = missionStore;
        this.index = index;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object invoke(Object obj) {
        // The sequence number index + 1 serves both as the item's number and as the insert
        // position; for example, index 3 inserts at 4.
        int seq = this.index + 1;
        // The altitude is read when invoke runs, not when the action is built.
        float defaultAlt = ((Number) this.missionStore.defaultAltitude.getValue()).floatValue();
        MissionItem item = MissionItem.Companion.createWaypoint(seq, this.latitude, this.longitude, defaultAlt);
        MissionStore.INSTANCE.insertMissionItem(seq, item);
        return true;
    }
}
