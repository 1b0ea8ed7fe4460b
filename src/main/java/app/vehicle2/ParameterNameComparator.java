/*
 * Compares two MavParameter objects by passing their getName() strings to rb.ba_2.goto_ and
 * returning that result unchanged.
 */
package app.vehicle2;

import com.seldetec.drtview.mavlink.MavParameter;

import java.util.Comparator;

/**
 * Orders MAVLink parameters by name; every variant compares the same way.
 */
public final class ParameterNameComparator implements Comparator {

    /**
     * Selects a switch branch, but all four branches run the same comparison, so any classId
     * yields identical ordering.
     */
    public final int classId;

    public ParameterNameComparator(int i) {
        this.classId = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareNames;
        switch (this.classId) {
            case 0:
                // Arguments are cast without checks: a non-MavParameter raises ClassCastException,
                // and a null argument fails on getName().
                compareNames = rb.ba_2.goto_(((MavParameter) obj).getName(), ((MavParameter) obj2).getName());
                return compareNames;
            case 1:
                compareNames = rb.ba_2.goto_(((MavParameter) obj).getName(), ((MavParameter) obj2).getName());
                return compareNames;
            case 2:
                compareNames = rb.ba_2.goto_(((MavParameter) obj).getName(), ((MavParameter) obj2).getName());
                return compareNames;
            default:
                compareNames = rb.ba_2.goto_(((MavParameter) obj).getName(), ((MavParameter) obj2).getName());
                return compareNames;
        }
    }
}
