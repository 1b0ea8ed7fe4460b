package app.telemetry2;

import app.qualifier.OrderedEntry;
import app.rc.RcAssignableFunction;
import app.tiles.ViewState;
import app.ui.components.ChannelBand;
import app.views.ViewEntry;

import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/**
 * One ordering per mode. compareValues places null before any non-null value.
 */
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
                // The operands are swapped, so larger Integer values sort first.
                return ComparisonsKt.compareValues((Integer) entry2.getValue(), (Integer) entry1.getValue());

            case 1:
                Report report = (Report) obj;
                Report report2 = (Report) obj2;
                // The operands are swapped, so larger unread values sort first.
                return ComparisonsKt.compareValues(report2.unread, report.unread);
            case 2:
                // Modes 2 and 3 both sort by file name, ascending and case-sensitive.
                File files = (File) obj;
                File files2 = (File) obj2;

                // 파일명 기준으로 비교
                String name1 = files.getName();
                String name2 = files2.getName();
                return ComparisonsKt.compareValues(name1, name2);
            case 3:
                File files3 = (File) obj;
                String n1 = files3.getName();
                File files4 = (File) obj2;
                String n2 = files4.getName();
                return ComparisonsKt.compareValues(n1, n2);
            case 4:
                ViewEntry e1 = (ViewEntry) obj;
                ViewEntry e2 = (ViewEntry) obj2;
                // 1. view == null 항목은 최하단 배치
                boolean hasView1 = e1.view == null;
                boolean hasView2 = e2.view == null;

                if (hasView1 != hasView2) {
                    return hasView1 ? 1 : -1;
                }

                // 2. Pinned 최우선 정렬 (true가 상단)
                if (e1.pinned != e2.pinned){
                    if (!e1.pinned) return 1;
                    return -1;
                }

                // 3. primary 기준 내림차순
                // e2 - e1을 사용하면 큰 값이 작은 값보다 먼저 나오게 됨
                int countDiff = e2.primary - e1.primary;
                if (countDiff != 0) {
                    return countDiff;
                }

                // 4. 동일 primary 시 secondary 기준 오름차순
                int idDiff = e1.secondary - e2.secondary;
                if (idDiff != 0) {
                    return idDiff;
                }

                // 5. 완전히 동일하면 0 반환
                return 0;
            case 5:
                ViewState viewState1 = (ViewState)obj;
                ViewState viewState2 = (ViewState)obj2;
                // Ascending by zoom value.
                return ComparisonsKt.compareValues(viewState1.zoomState.value(), viewState2.zoomState.value());
            case 6:
                Map.Entry entryA = (Map.Entry)obj;
                Map.Entry entryB = (Map.Entry)obj2;
                Integer countA = (Integer) ((ViewState)entryA.getValue()).countState.getValue();
                Integer countB = (Integer) ((ViewState)entryB.getValue()).countState.getValue();

                // The operands are swapped, so larger counts sort first.
                return ComparisonsKt.compareValues(countB, countA);
            case 7:
                SigningLinkStatus linkStatus1 = (SigningLinkStatus)obj;
                SigningLinkStatus linkStatus2 = (SigningLinkStatus)obj2;
                String linkName1 = linkStatus1.getLinkName();
                String linkName2 = linkStatus2.getLinkName();
                return ComparisonsKt.compareValues(linkName1, linkName2);
            case 8:
                // The operands are swapped, so the newest createdMs comes first.
                MapSiteStore.Site site1 = (MapSiteStore.Site)obj2;
                MapSiteStore.Site site2 = (MapSiteStore.Site)obj;
                return ComparisonsKt.compareValues(site1.getCreatedMs(),site2.getCreatedMs());
            case 9:
                // 키값 비교 및 오름차순으로 정렬
                Map.Entry keyEntry1 = (Map.Entry) obj;
                Map.Entry keyEntry2 = (Map.Entry) obj2;
                return ComparisonsKt.compareValues((Integer) keyEntry1.getKey(),(Integer) keyEntry2.getKey());
            // Same ordering as mode 9: ascending Integer key.
            case 10:
                Map.Entry e3 = (Map.Entry) obj;
                Map.Entry e4 = (Map.Entry) obj2;
                return ComparisonsKt.compareValues((Integer) e3.getKey(),(Integer) e4.getKey());
            case 11:
                ChannelBand band1 = (ChannelBand)obj;
                ChannelBand band2 = (ChannelBand)obj2;
                // Ascending by band start.
                return ComparisonsKt.compareValues(band1.start, band2.start);
            case 12:
                RcAssignableFunction f1 = (RcAssignableFunction)obj;
                RcAssignableFunction f2 = (RcAssignableFunction)obj2;
                // Groups sort in their enum declaration order.
                int d1 = f1.group.ordinal();
                int d2 = f2.group.ordinal();
                return ComparisonsKt.compareValues(d1,d2);
            case 13:
                // 오름차순
                OrderedEntry left = (OrderedEntry)obj;
                OrderedEntry right = (OrderedEntry)obj2;
                return ComparisonsKt.compareValues(left.order, right.order);
            default:
                // 내림차순
                OrderedEntry p1 = (OrderedEntry)obj;
                OrderedEntry p2 = (OrderedEntry)obj2;
                return ComparisonsKt.compareValues(p2.order, p1.order);
        }
    }
}
