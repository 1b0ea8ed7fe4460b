/*
 * Orders objects according to kind, comparing through rb.ba_2.goto_: kind 0 compares arming
 * blockers by level and kind 1 compares profile bins by bearingDeg. Any other kind compares
 * airspace types by enum ordinal.
 */
package app.hud;

import com.seldetec.drtview.data.AirspaceManager;
import com.seldetec.drtview.mavlink.ArmingBlocker;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final int kind;

    public PriorityComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return rb.ba_2.goto_(((ArmingBlocker) obj).getLevel(), ((ArmingBlocker) obj2).getLevel());
            case 1:
                return rb.ba_2.goto_(((ProfileBin) obj).bearingDeg, ((ProfileBin) obj2).bearingDeg);
        }
        // Every kind besides 0 and 1 falls through here, so both arguments must be AirspaceType or
        // the casts fail.
        return rb.ba_2.goto_(((AirspaceManager.AirspaceType) obj).ordinal(), ((AirspaceManager.AirspaceType) obj2).ordinal());
    }
}
