/*
 * One no-argument callback whose kind picks the branch. Kinds 0 and 1 report whether the view
 * model's current refresh count equals itemId, and any other kind deletes the mission item with
 * that id from MissionStore.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.mission.MissionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MissionItemDeleter implements app.coroutines.flow.NullaryFunction {
    public final int kind;
    public final MainViewModel owner;
    public final int itemId;

    public MissionItemDeleter(MainViewModel owner, int itemId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.itemId = itemId;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For example, itemId 3 with the flow at 3 gives true.
                return ((Number)owner.paramsRefreshCountFlow.getValue()).intValue() == this.itemId;
            case 1:
                return ((Number)owner.paramsRefreshCountFlow.getValue()).intValue() == this.itemId;
            default:
                owner.getClass();
                MissionStore.INSTANCE.deleteMissionItem(this.itemId);
                return Unit.INSTANCE;
        }
    }
}
