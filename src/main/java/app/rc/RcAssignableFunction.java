/*
 * Describes one function that can be assigned to an RC channel: a parameter name, a label, a
 * description, a maximum channel number and a group. Instances are immutable value objects that
 * compare field by field, and toString lists every field.
 */
package app.rc;

import app.playback.PlayerUtils;
import app.text2.Helpers;

public final class RcAssignableFunction {
    public final String parameter;
    public final String label;
    public final String description;
    public final int maxChannel;
    public final RcFunctionGroup group;

    public RcAssignableFunction(String parameter, String label, String description, int maxChannel, RcFunctionGroup group) {
        this.parameter = parameter;
        this.label = label;
        this.description = description;
        this.maxChannel = maxChannel;
        this.group = group;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RcAssignableFunction func)) return false;
        // The string fields are compared with equals, so a null field would throw here.
        if (!this.parameter.equals(func.parameter)) return false;
        if (!this.label.equals(func.label)) return false;
        if (!this.description.equals(func.description)) return false;
        if (this.maxChannel != func.maxChannel) return false;
        // Enum constants are singletons, so comparing groups by identity is exact.
        return this.group == func.group;
    }

    @Override
    public final int hashCode() {
        // The hash folds in the same five fields that equals compares, each multiplied through by
        // 31, so equal instances get equal hashes.
        int hash = this.parameter.hashCode();
        hash = Helpers.hashString(hash * 31, 31, this.label);
        hash = Helpers.hashString(hash, 31, this.description);
        hash = PlayerUtils.hashInt(this.maxChannel, hash, 31);
        return this.group.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The first five pieces come from a helper, and the other fields are appended in
        // declaration order.
        StringBuilder sb = Helpers.buildFive(
            "RcAssignableFunction(parameter=", this.parameter, ", label=", this.label, ", description="
        );
        sb.append(this.description).append(", maxChannel=").append(this.maxChannel).append(", group=");
        sb.append(this.group).append(")");
        return sb.toString();
    }
}
