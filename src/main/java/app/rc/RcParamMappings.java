/*
 * Reads raw RC channel values by their 1-based channel number. It also holds a fixed, ordered
 * table that pairs each of seven switch-mapping parameter names with its threshold parameter name.
 */
package app.rc;

import java.util.LinkedHashMap;

import collections.ByteArrays;
import collections.MapCapacities;

import tuples.Pair2;

public abstract class RcParamMappings {
    public static final LinkedHashMap paramMap;

    /**
     * Returns null when the reading is disabled, the index is null or outside 1..channelCount, the
     * slot cannot be read, or the raw value falls outside 1..65534.
     */
    public static final Float readRcValue(int[] rcChannels, int channelCount, Integer channelIndex, boolean enabled) {
        rcChannels.getClass();
        
        if (enabled && channelIndex != null) {
            int idx = channelIndex.intValue();
            if (1 <= idx && idx <= channelCount) {
                // Channel numbers start at 1, so channel 3 reads rcChannels[2].
                Integer value = ByteArrays.getOrNull(rcChannels, channelIndex.intValue() - 1);
                if (value != null) {
                    int val = value.intValue();
                    // A raw value of 0 or 65535 counts as no reading.
                    if (!(1 <= val && val < 65535)) {
                        value = null;
                    }
                    if (value != null) {
                        return Float.valueOf(value.intValue());
                    }
                }
            }
        }
        return null;
    }

    static {
        Pair2[] pairs = {
            new Pair2("RC_MAP_KILL_SW", "RC_KILLSWITCH_TH"),
            new Pair2("RC_MAP_RETURN_SW", "RC_RETURN_TH"),
            new Pair2("RC_MAP_ARM_SW", "RC_ARMSWITCH_TH"),
            new Pair2("RC_MAP_OFFB_SW", "RC_OFFB_TH"),
            new Pair2("RC_MAP_TRANS_SW", "RC_TRANS_TH"),
            new Pair2("RC_MAP_GEAR_SW", "RC_GEAR_TH"),
            new Pair2("RC_MAP_LOITER_SW", "RC_LOITER_TH")
        };
        
        int capacity = MapCapacities.capacityFor(pairs.length);
        // A LinkedHashMap keeps the seven pairs in the order they are listed above.
        LinkedHashMap newMap = new LinkedHashMap(capacity);
        MapCapacities.putAll(newMap, pairs);
        paramMap = newMap;
    }
}
