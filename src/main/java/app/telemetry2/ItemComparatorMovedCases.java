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
/**
 * Moved aside from ItemComparator.java: the modes of that group no file of the program constructs (1 reports by
 * unread count, 4 view entries, 5 and 6 tile view states, 13 and the default ordered entries); Report, ViewEntry,
 * ViewState's states and OrderedEntry are declared nowhere yet, so this file stays out of the build (README).
 */
public final class ItemComparatorMovedCases implements Comparator {

    public final int i;

    public ItemComparatorMovedCases(int i) {
        this.i = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.i) {
            case 1:
                Report report = (Report) obj;
                Report report2 = (Report) obj2;
                // The operands are swapped, so larger unread values sort first.
                return ComparisonsKt.compareValues(report2.unread, report.unread);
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
