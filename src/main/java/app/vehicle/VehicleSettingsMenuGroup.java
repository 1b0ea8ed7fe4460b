/*
 * Value pairing a VehicleMenuGroup with its list of entries; two instances are equal when the
 * group and the list contents both match.
 */
package app.vehicle;

import java.util.List;

public final class VehicleSettingsMenuGroup {
    public final List entries;
    public final VehicleMenuGroup group;

    /**
     * Neither argument is checked, yet equals and hashCode dereference both fields, so group and
     * entries must be non-null.
     */
    public VehicleSettingsMenuGroup(VehicleMenuGroup group, List entries) {
        this.group = group;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VehicleSettingsMenuGroup) {
                VehicleSettingsMenuGroup other = (VehicleSettingsMenuGroup) obj;
                if (this.group == other.group && this.entries.equals(other.entries)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The group's hash times 31 plus the list's hash; because it uses the same two fields as
        // equals, equal objects always hash alike.
        int result = this.group.hashCode() * 31;
        return this.entries.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "VehicleSettingsMenuGroup(group=" + this.group + ", entries=" + this.entries + ")";
    }
}
