/*
 * Works out which RC parameters a parameter map lacks or holds as non-finite values. The four
 * RC_MAP names and RC_CHAN_CNT are always required. Channel numbers come from a range built on the
 * channel count and from RCn_ keys already in the map; each such channel requires its MIN, MAX,
 * TRIM and REV names.
 */
package app.settings2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class RcChannelParams {
    public static final List rcMapNames = j9.l_2.protected_(new String[]{"RC_MAP_ROLL", "RC_MAP_PITCH", "RC_MAP_YAW", "RC_MAP_THROTTLE"});
    /**
     * Group 1 captures the channel number. A DZ key matches the pattern, so its channel counts,
     * but no DZ name is ever required.
     */
    public static final mb.c_2 rcParamPattern = new mb.c_2("RC(\\d+)_(MIN|MAX|TRIM|REV|DZ)");

    // Returns the required RC parameter names that are absent from the map or hold a non-finite value.
    public static LinkedHashSet getMissingRcParams(LinkedHashMap params, int channelCountParam) {
        ra.a_2 required = new ra.a_2();
        required.addAll(rcMapNames);
        required.add("RC_CHAN_CNT");
        int userCount = ju.o_2.throw_(channelCountParam, 4, 18);
        jb.ja_2 channelRange = new jb.ja_2(1, userCount, 1);
        Set set = qa.f_2.Y(channelRange);
        Iterable keys = (Iterable) params.keySet();
        ArrayList channelList = new ArrayList<>();
        Iterator keyIterator = keys.iterator();
        while (true) {
            boolean hasNext = keyIterator.hasNext();
            if (!hasNext) {
                break;
            }
            String keyName = (String) keyIterator.next();
            mb.b matchResult = rcParamPattern.new_(keyName);
            Integer channel = null;
            if (matchResult != null) {
                String channelName = (String) ((mb.a_2) matchResult.for_()).get(1);
                if (channelName != null) {
                    Integer intName = mb.n_2.n(channelName);
                    if (intName != null) {
                        int channelValue = intName.intValue();
                        // Only channels 1 to 18 are kept. For example, RC12_TRIM gives 12, while
                        // RC0_MIN and RC19_MAX are ignored.
                        if (1 <= channelValue && channelValue < 19) {
                            channel = intName;
                        }
                    }
                }
            }
            if (channel != null) {
                channelList.add(channel);
            }
        }
        Iterator iterator = qa.w_2.n(set, channelList).iterator();
        while (true) {
            boolean first = iterator.hasNext();
            if (!first) {
                break;
            }
            int channelNum = ((Number) iterator.next()).intValue();
            Iterator suffixIterator = j9.l_2.protected_(new String[]{"MIN", "MAX", "TRIM", "REV"}).iterator();
            while (suffixIterator.hasNext()) {
                // For channel 3, this adds RC3_MIN, RC3_MAX, RC3_TRIM and RC3_REV.
                required.add("RC" + channelNum + "_" + (String) suffixIterator.next());
            }
        }
        required.goto_.new_();
        if (required.size() <= 0) {
            required = ra.a_2.this_;
        }
        LinkedHashSet resultList = new LinkedHashSet<>();
        Iterator iterator2 = required.iterator();
        while (iterator2.hasNext()) {
            Object value = iterator2.next();
            Float floatValue = (Float) params.get((String) value);
            // A name counts as present only if it holds a finite Float. NaN fails the comparison
            // and infinities exceed Float.MAX_VALUE, so both are reported missing, as are absent
            // or null values. A non-Float value throws on the cast.
            if (floatValue != null && Math.abs(floatValue.floatValue()) <= Float.MAX_VALUE) {
                continue;
            }
            resultList.add(value);
        }
        // The LinkedHashSet keeps the iteration order of the required set and holds each name
        // once.
        return resultList;
    }
}
