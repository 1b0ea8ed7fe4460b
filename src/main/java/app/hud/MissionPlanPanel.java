package app.hud;

import app.compose2.Composer;
import app.coroutines.flow.UnaryFunction;
import app.ui.modifier.Modifier2;

import java.util.List;

/**
 * The mission plan panel under the name its callers use: MissionDrawer's members (inherited statics), and the item
 * editor's paramField / waypointList, which are MissionDrawer's ValueField / MissionItemList.
 */
public abstract class MissionPlanPanel extends MissionDrawer {
    public static void paramField(String label, String value, db.d_2 onValueChange, String hint, w0.i_2 composer,
            int changed, int defaultFlags) {
        ValueField(label, value, (UnaryFunction) onValueChange, hint, (Composer) composer, changed, defaultFlags);
    }

    public static void waypointList(List list, int selectedIndex, Object onSelect, db.d_2 onDelete, Modifier2 modifier,
            w0.i_2 composer, int changed) {
        MissionItemList(list, selectedIndex, (UnaryFunction) onSelect, (UnaryFunction) onDelete, modifier,
                (Composer) composer, changed);
    }
}
