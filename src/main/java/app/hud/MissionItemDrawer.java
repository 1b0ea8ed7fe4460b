/*
 * Builds one row of a mission item list from an item scope, an index, a composer and a change
 * mask. It looks up the MissionItem at that index and flags it as selected when the index equals
 * selectedIndex. It then passes the item, with two index-bound CallbackHolder callbacks, to
 * MissionPlanPanel.MissionItemRow. Each callback is rebuilt only when composer.break_ on its
 * factory is true, when the mask's index bit is 32, or when the stored value is w0.d_2.for_.
 */
package app.hud;

import app.motor.CallbackHolder;
import com.seldetec.drtview.mavlink.mission.MissionItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import java.util.List;

public final class MissionItemDrawer implements Function4 {

    /**
     * Must hold a MissionItem at every index this drawer is invoked with, or the get and cast at
     * row time fail.
     */
    public final List items;
    public final int selectedIndex;
    public final Function1 labelFactory;
    public final Function1 iconFactory;

    public MissionItemDrawer(List items, int selectedIndex, Function1 labelFactory, Function1 iconFactory) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.labelFactory = labelFactory;
        this.iconFactory = iconFactory;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        u.e_2 itemScope = (u.e_2) obj;
        int index = ((Integer) obj2).intValue();
        w0.i_2 composer = (w0.i_2) obj3;
        int changed = ((Integer) obj4).intValue();
        itemScope.getClass();
        // When bits 16 and 32 are both clear, the mask takes 32 or 16 from composer.goto_(index);
        // for example, changed 0 with goto_ true gives 32, which later forces both callbacks to be
        // rebuilt.
        if ((changed & 48) == 0) {
            changed |= composer.goto_(index) ? 32 : 16;
        }
        // (changed & 145) equals 144 only when bits 16 and 128 are set and bit 1 is clear; with
        // changed 32 it is 0, so the second argument is true.
        if (composer.j(changed & 1, (changed & 145) != 144)) {
            MissionItem missionItem = (MissionItem) items.get(index);
            boolean selected = selectedIndex == index;
            boolean labelInvalid = composer.break_(labelFactory);
            int indexChanged = changed & 112;
            labelInvalid = labelInvalid | (indexChanged == 32);
            Object labelCallback = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (labelInvalid || labelCallback == empty) {
                labelCallback = new CallbackHolder(index, 6, labelFactory);
                composer.C(labelCallback);
            }
            Function0 onLabel = (Function0) labelCallback;
            boolean iconInvalid = composer.break_(iconFactory) | (indexChanged == 32);
            Object iconCallback = composer.g();
            if (iconInvalid || iconCallback == empty) {
                iconCallback = new CallbackHolder(index, 7, iconFactory);
                composer.C(iconCallback);
            }
            // (changed >> 3) & 14 shifts the index bits down, so 32 becomes 4 and 16 becomes 2.
            MissionPlanPanel.MissionItemRow(index, missionItem, selected, (app.coroutines.flow.NullaryFunction) onLabel, (app.coroutines.flow.NullaryFunction) iconCallback, (app.compose2.Composer) composer, (changed >> 3) & 14);
        } else {
            composer.m();
        }
        return kotlin.Unit.INSTANCE;
    }
}
