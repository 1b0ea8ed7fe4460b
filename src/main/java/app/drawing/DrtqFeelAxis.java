/*
 * Describes one stick-feel axis of the rate screen: which parameter names hold its expo,
 * super-expo, RC channel mapping and maximum rates, and the string key of its label. Instances are
 * immutable values, and rcChannelParam is only a second name for rcMapParam, filled from the same
 * constructor argument.
 */
package app.drawing;

import java.util.List;

import app.hashing.HashCombiner;
import app.text2.Helpers;

public final class DrtqFeelAxis {
    public final String expoParam;
    public final String id;
    public final String labelKey;
    public final String rcMapParam;
    /** The RC map parameter under the name the rate screen reads it by. */
    public final String rcChannelParam;
    /**
     * One or more maximum-rate parameter names: the roll/pitch axis lists two and the yaw axis
     * lists one.
     */
    public final List rateMaxParams;
    public final String superExpoParam;

    public DrtqFeelAxis(String id, String labelKey, String expoParam, String superExpoParam, String rcMapParam, List rateMaxParams) {
        this.id = id;
        this.labelKey = labelKey;
        this.rateMaxParams = rateMaxParams;
        this.expoParam = expoParam;
        this.superExpoParam = superExpoParam;
        this.rcMapParam = rcMapParam;
        this.rcChannelParam = rcMapParam;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrtqFeelAxis) {
            DrtqFeelAxis drtqFeelAxis = (DrtqFeelAxis) obj;
            // Six fields take part and rcChannelParam is left out, which loses nothing because it
            // always holds the same string as rcMapParam.
            return this.id.equals(drtqFeelAxis.id) && this.labelKey.equals(drtqFeelAxis.labelKey) && this.rateMaxParams.equals(drtqFeelAxis.rateMaxParams) && this.expoParam.equals(drtqFeelAxis.expoParam) && this.superExpoParam.equals(drtqFeelAxis.superExpoParam) && this.rcMapParam.equals(drtqFeelAxis.rcMapParam);
        }
        return false;
    }

    public final int hashCode() {
        // Chains id, labelKey, rateMaxParams, expoParam and superExpoParam in that order with
        // factor 31, then adds rcMapParam's hash unmultiplied.
        return this.rcMapParam.hashCode() + Helpers.hashString(Helpers.hashString(HashCombiner.combineHashWithInt(Helpers.hashString(this.id.hashCode() * 31, 31, this.labelKey), 31, this.rateMaxParams), 31, this.expoParam), 31, this.superExpoParam);
    }

    public final String toString() {
        return Helpers.startBuilder("DrtQFeelAxis(id=", this.id, ", labelKey=", this.labelKey, ", rateMaxParams=").append(this.rateMaxParams)
                .append(", expoParam=").append(this.expoParam).append(", superExpoParam=").append(this.superExpoParam).append(", rcMapParam=")
                .append(this.rcMapParam).append(")").toString();
    }
}
