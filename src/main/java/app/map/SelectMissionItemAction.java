/*
 * Marks mission item index as selected in MissionStore when selectOnClick was set at construction,
 * and otherwise changes nothing. It ignores its argument and returns true either way.
 */
package app.map;

import com.seldetec.drtview.mavlink.mission.MissionStore;

public final class SelectMissionItemAction implements app.coroutines.flow.UnaryFunction {
    public final boolean $selectOnClick;
    public final int index;

    public SelectMissionItemAction(boolean z, int i) {
        this.$selectOnClick = z;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.$selectOnClick) {
            MissionStore.INSTANCE.setSelectedItemIndex(this.index);
        }
        return true;
    }
}
