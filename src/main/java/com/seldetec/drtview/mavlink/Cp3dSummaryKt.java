/*
 * Decides whether a CP3D summary may be shown: null unless the feature is on and the summary is
 * under 1.5 s old, valid and selected.
 */
package com.seldetec.drtview.mavlink;

public final class Cp3dSummaryKt {
    public static Cp3dSummary cp3dDisplayable(boolean featureActive, Cp3dSummary summary, long nowNanos) {

        // hidden once the summary is 1.5 s old
        if (!featureActive || summary == null || (nowNanos - summary.getRxNanos() >= 1_500_000_000L)) return null;

        return (!summary.isValid() || !summary.isSelected()) ? null : summary;
    }
}
