/*
 * Runs one of three AddressDataStore operations on a region row's code: index 0 cancels, 1
 * requests a download, and any other value deletes.
 */
package app.settings2;

import com.seldetec.drtview.data.geo.AddressDataStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// ---------------------------------------------------------------------------
// Region row action wrappers
// ---------------------------------------------------------------------------

public final class RegionRowAction implements app.coroutines.flow.NullaryFunction {

    public final int actionIndex;

    public final AddressDataStore.RegionRow row;

    public RegionRowAction(AddressDataStore.RegionRow row, int actionIndex) {
        this.actionIndex = actionIndex;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        // The code is fetched from the row on every invoke rather than captured at construction,
        // so the action always uses the row object it was given.
        switch (this.actionIndex) {
            case 0:
                AddressDataStore.INSTANCE.cancel(this.row.getCode());
                return Unit.INSTANCE;
            case 1:
                AddressDataStore.INSTANCE.requestDownload(this.row.getCode());
                return Unit.INSTANCE;
            default:
                AddressDataStore.INSTANCE.delete(this.row.getCode());
                return Unit.INSTANCE;
        }
    }
}
