/*
 * Holds parallel per-entry arrays and maps a time to an entry index. When times is already
 * ascending it uses Util searches; otherwise it binary-searches through the order permutation. The
 * constructor requires keys, sizes, ids and times to share one length.
 */
package app.sample;

import app.check.Assertions;
import app.playback.Util;

public final class SeekIndex {

    public final SystemTimeSource timeSource;
    public final long[] keys;
    public final int[] sizes;
    public final int stride;
    public final long[] times;
    public final int[] ids;
    public final int[] order;
    public final boolean sorted;
    public final long total;
    public final int count;

    public SeekIndex(SystemTimeSource ts, long[] keys, int[] sizes, int stride, long[] times,
                          int[] ids, int[] order, boolean sorted, long total, int count) {
        Assertions.isTrue(sizes.length == times.length);
        Assertions.isTrue(keys.length == times.length);
        Assertions.isTrue(ids.length == times.length);
        this.timeSource = ts;
        this.keys = keys;
        this.sizes = sizes;
        this.stride = stride;
        this.times = times;
        this.ids = ids;
        this.order = order;
        this.sorted = sorted;
        this.total = total;
        this.count = count;
        if (ids.length > 0) {
            // flag the final entry
            int last = ids.length - 1;
            // ids is stored without copying, so this OR also changes the caller's array.
            ids[last] |= 0x20000000;
        }
    }

    public int floorIndex(long time) {
        if (times.length <= 0) {
            return -1;
        }
        if (sorted) {
            return Util.searchFloor(times, time, false);
        }
        // order must list entry indices by ascending time; this search keeps the last position
        // whose time is at most the target. For example, times [30,10,20,20] with order [1,2,3,0]
        // and target 20 ends at position 2.
        int top = order.length - 1;
        int bottom = 0;
        int result = -1;
        while (bottom <= top) {
            int mid = ((top - bottom) / 2) + bottom;
            if (times[order[mid]] <= time) {
                result = mid;
                bottom = mid + 1;
            } else {
                top = mid - 1;
            }
        }
        if (result == -1) {
            return -1;
        }
        long matchTime = times[order[result]];
        if (matchTime == time) {
            // On an exact hit this steps back to the first equal time, so the example returns
            // order[1] = 2. A target of 5 returns -1.
            while (result > 0 && times[order[result - 1]] == matchTime) {
                result--;
            }
        }
        return order[result];
    }

    public int ceilIndex(long time) {
        if (times.length <= 0) {
            return -1;
        }
        if (sorted) {
            return Util.searchCeil(times, time, true);
        }
        int top = order.length - 1;
        int bottom = 0;
        int result = -1;
        while (bottom <= top) {
            int mid = ((top - bottom) / 2) + bottom;
            // Keeps the first position whose time is at least the target. In the same example, 20
            // lands on position 1, the loop below moves it to position 2, and 3 is returned; a
            // target of 35 returns -1.
            if (times[order[mid]] >= time) {
                result = mid;
                top = mid - 1;
            } else {
                bottom = mid + 1;
            }
        }
        if (result == -1) {
            return -1;
        }
        long matchTime = times[order[result]];
        if (matchTime == time) {
            while (result < order.length - 1 && times[order[result + 1]] == matchTime) {
                result++;
            }
        }
        return order[result];
    }

}
