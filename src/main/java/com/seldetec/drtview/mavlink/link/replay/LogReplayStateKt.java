/*
 * Formats a count of seconds as mm:ss, or as hh:mm:ss once it reaches an hour, and returns "--:--"
 * for negative input.
 */
package com.seldetec.drtview.mavlink.link.replay;

import java.util.Arrays;

public final class LogReplayStateKt {
    public static final String logReplaySecondsToHms(long seconds) {
        if (seconds < 0) {
            return "--:--";
        }
        long mm = (seconds / 60) % 60;
        long ss = seconds % 60;
        String ms = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(mm), Long.valueOf(ss)}, 2));
        // Hours are not wrapped: 125 gives 02:05, 3725 gives 01:02:05 and 90061 gives 25:01:01.
        long hh = (seconds / 60) / 60;
        if (hh == 0) {
            return ms;
        }
        return String.format("%02d:%s", Arrays.copyOf(new Object[]{Long.valueOf(hh), ms}, 2));
    }
}
