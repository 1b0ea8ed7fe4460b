/*
 * Maps values between an RC channel's min..max range and a normalized -1..1 scale, with trim as
 * the zero point. Each side of trim is scaled on its own, so the range does not have to be
 * symmetric. The reversed flag flips the sign on the normalized side in both directions. A static
 * table holds five values computed once when the class loads.
 */
package app.rc;

import java.util.ArrayList;

import app.playback.PlayerUtils;
import collections.CollectionUtils2;
import numeric.StringResources;
import ranges.ClosedIntRange;
import ranges.IntSpan;
import jb.ba_2;

public final class Px4RcChannel {
    public static final ArrayList expoCurve;
    public final float min;
    public final float max;
    public final float trim;
    public final boolean reversed;

    public Px4RcChannel(float min, float trim, float max, boolean reversed) {
        this.min = min;
        this.trim = trim;
        this.max = max;
        this.reversed = reversed;
    }

    public final float fromNormalized(float raw) {
        // The sign flip is applied before clamping, which mirrors the step at the end of
        // toNormalized.
        float val = reversed ? -raw : raw;
        float clamped = StringResources.clamp(val, -1.0f, 1.0f);
        // Positive inputs scale by the span above trim and negative inputs by the span below it.
        // For example, with min 1000, trim 1500 and max 2000, an input of 0.5 gives 0.5 * 500 +
        // 1500 = 1750.
        float halfRange = (clamped >= 0.0f) ? max - trim : trim - min;
        return (clamped * halfRange) + trim;
    }

    public final float toNormalized(float raw) {
        // Out-of-range inputs are pinned to min or max first, so the result stays within -1..1.
        float clamped = StringResources.clamp(raw, min, max);
        float normalized;
        
        // Inverse of fromNormalized: with the same channel, 1750 gives (1750 - 1500) / 500 = 0.5,
        // and 1250 gives -0.5.
        if (clamped > trim) {
            normalized = (clamped - trim) / (max - trim);
        } else if (clamped < trim) {
            normalized = (clamped - trim) / (trim - min);
        } else {
            normalized = 0.0f;
        }
        
        return reversed ? -normalized : normalized;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Px4RcChannel channel)) return false;
        if (Float.compare(min, channel.min) != 0) return false;
        if (Float.compare(trim, channel.trim) != 0) return false;
        if (Float.compare(max, channel.max) != 0) return false;
        return reversed == channel.reversed;
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(min);
        hash = PlayerUtils.hashFloat(hash * 31, trim, 31);
        hash = PlayerUtils.hashFloat(hash, max, 31);
        return Boolean.hashCode(reversed) + hash;
    }

    @Override
    public final String toString() {
        return "Px4RcChannel(min=" + min + ", trim=" + trim + ", max=" + max + ", reversed=" + reversed + ")";
    }

    static {
        IntSpan stepRange = new ClosedIntRange(1, 5, 1);
        int capacity = CollectionUtils2.capacityOf(stepRange, 10);
        ArrayList allSteps = new ArrayList(capacity);
        
        // Runs once for each step from 1 through 5.
        for (ba_2 iterator = (ba_2) stepRange.iterator(); iterator.break_; ) {
            int step = iterator.nextInt();
            // Consecutive steps differ by 2.1 / 6 = 0.35. Step 1 gives (0.8333 * 2.1 - 0.1667) / 6
            // ≈ 0.2639, so the table holds about -0.786, -0.436, -0.086, 0.264 and 0.614.
            float normalized = (((float) step - 0.16666667f) * 2.1f - 0.16666667f) / 6.0f;
            float value = -1.05f + normalized;
            allSteps.add(Float.valueOf(value));
        }
        
        expoCurve = allSteps;
    }
}
