/*
 * Runs a one-argument callback that calls for_() on the stored k2.h2_2, cast to k2.h1_2, whenever
 * that field is non-null. With $r8$classId 0 the argument is an AddressHit and is then passed to
 * MapSearchStore.INSTANCE.selectSuggestion; any other id only casts the argument to b0.l1_2.
 */
package app.hud;

import com.seldetec.drtview.data.geo.AddressHit;
import com.seldetec.drtview.data.geo.MapSearchStore;

public final class AddressSelectAction implements app.coroutines.flow.UnaryFunction {
    public final int $r8$classId;
    public final k2.h2_2 $focusOwner;

    public AddressSelectAction(k2.h2_2 controller, int i) {
        this.$r8$classId = i;
        this.$focusOwner = controller;
    }

    @Override // db.d_2
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                AddressHit address = (AddressHit) obj;
                // getClass() throws on a null address before for_() or the store runs.
                address.getClass();
                k2.h2_2 controller = this.$focusOwner;
                if (controller != null) {
                    ((k2.h1_2) controller).for_();
                }
                MapSearchStore.INSTANCE.selectSuggestion(address);
                return pa.r_2.for_;
            default:
                ((b0.l1_2) obj).getClass();
                k2.h2_2 controller2 = this.$focusOwner;
                if (controller2 != null) {
                    ((k2.h1_2) controller2).for_();
                }
                return pa.r_2.for_;
        }
    }
}
