/*
 * Comparator whose mode, fixed at construction, selects both the element type and the sort key.
 * Modes 0, 9 and 10 compare Map.Entry objects with Integer values or keys, 2 and 3 compare File
 * names, 7 signing link names, 8 site creation times, 11 band starts and 12 the ordinal of a
 * function's group. Elements of another type throw ClassCastException, and any other mode throws
 * IllegalArgumentException only when compare runs, not when the comparator is built.
 */
package app.telemetry2;

import app.rc.RcAssignableFunction;
import app.ui.components.ChannelBand;

import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator implements Comparator {

    public final int i;

    public ItemComparator(int i) {
        this.i = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.i) {
            case 0:
                Map.Entry entry1 = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // The operands are swapped, so entries sort by value, largest first: an entry with
                // value 3 against one with 7 gives compareValues(7, 3) > 0, placing the 7 first.
                return ComparisonsKt.compareValues((Integer) entry2.getValue(), (Integer) entry1.getValue());

            case 2:
                File files = (File) obj;
                File files2 = (File) obj2;

                // 파일명 기준으로 비교
                String name1 = files.getName();
                String name2 = files2.getName();
                // compareValues puts null before any name and otherwise uses String.compareTo, so
                // the order is case-sensitive, with uppercase before lowercase.
                return ComparisonsKt.compareValues(name1, name2);
            case 3:
                File files3 = (File) obj;
                String n1 = files3.getName();
                File files4 = (File) obj2;
                String n2 = files4.getName();
                // Same ordering as mode 2.
                return ComparisonsKt.compareValues(n1, n2);
            case 7:
                SigningLinkStatus linkStatus1 = (SigningLinkStatus)obj;
                SigningLinkStatus linkStatus2 = (SigningLinkStatus)obj2;
                String linkName1 = linkStatus1.getLinkName();
                String linkName2 = linkStatus2.getLinkName();
                return ComparisonsKt.compareValues(linkName1, linkName2);
            case 8:
                // obj2 supplies the first operand, so sites sort by creation time in descending
                // order.
                MapSiteStore.Site site1 = (MapSiteStore.Site)obj2;
                MapSiteStore.Site site2 = (MapSiteStore.Site)obj;
                return ComparisonsKt.compareValues(site1.getCreatedMs(),site2.getCreatedMs());
            case 9:
                // 키값 비교 및 오름차순으로 정렬
                Map.Entry keyEntry1 = (Map.Entry) obj;
                Map.Entry keyEntry2 = (Map.Entry) obj2;
                // Mode 10 below compares in exactly the same way.
                return ComparisonsKt.compareValues((Integer) keyEntry1.getKey(),(Integer) keyEntry2.getKey());
            case 10:
                Map.Entry e3 = (Map.Entry) obj;
                Map.Entry e4 = (Map.Entry) obj2;
                return ComparisonsKt.compareValues((Integer) e3.getKey(),(Integer) e4.getKey());
            case 11:
                ChannelBand band1 = (ChannelBand)obj;
                ChannelBand band2 = (ChannelBand)obj2;
                return ComparisonsKt.compareValues(band1.getStart(), band2.getStart());
            case 12:
                RcAssignableFunction f1 = (RcAssignableFunction)obj;
                RcAssignableFunction f2 = (RcAssignableFunction)obj2;
                // Orders by the declaration position of each function's group; equal groups
                // compare as 0, so a stable sort keeps their input order.
                int d1 = f1.group.ordinal();
                int d2 = f2.group.ordinal();
                return ComparisonsKt.compareValues(d1,d2);
            // The other modes have no caller in the program (moved aside to ItemComparatorMovedCases.java).
            default:
                throw new IllegalArgumentException("ItemComparator mode " + this.i);
        }
    }
}
