/*
 * Renders one date group of log entries inside a column scope: it sets up a layout node, emits a
 * header through LogDownloadScreenKt.ActionRow, then one LogDownloadScreenKt.LogEntryRow per entry
 * of the group. The header's click action (an ActionRunner) and each row's click action (a
 * LogEntrySelectAction) are cached through the composer's g() and C() calls and rebuilt only when
 * a keyed input reports a change. The same selectedState object goes to the header action and to
 * every row action, and each row's checked flag is read from it on every pass.
 */
package app.settings2;

import app.compose2.OptionContent;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.TernaryFunction;
import app.ui.components.ActionRunner;
import com.seldetec.drtview.data.LogDateGroup;
import com.seldetec.drtview.data.ULogEntry;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LogDateGroupList implements TernaryFunction {
    public final LogDateGroup group;
    public final String titleDate;
    public final String fallbackTitle;
    public final boolean expanded;
    /**
     * Inverted before use: the header and every entry row receive !showAll as their third
     * argument.
     */
    public final boolean showAll;
    /**
     * Filled from the constructor's expandedGroups argument; it is handed to ActionRunner and
     * serves as a change key for that action.
     */
    public final LinkedHashSet selectedIds;
    /**
     * Holds a Set of entry ids; a row counts as checked when its entry's getId() is in the current
     * value.
     */
    public final w0.v0_2 selectedState;

    public LogDateGroupList(LogDateGroup logDateGroup, String date, String fallbackTitle, boolean expanded, boolean currentGroupExpanded, LinkedHashSet expandedGroups, w0.v0_2 selectedState) {
        this.group = logDateGroup;
        this.titleDate = date;
        this.fallbackTitle = fallbackTitle;
        this.expanded = expanded;
        this.showAll = currentGroupExpanded;
        this.selectedIds = expandedGroups;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object p1, Object p2) {
        w0.i_2 composer = (w0.i_2) p1;
        int iIntValue = ((Integer) p2).intValue();
        ((s.r_2) obj).getClass();
        // Content is emitted only when this call returns true, otherwise composer.m() runs; its
        // second argument is false exactly when bits 0 and 4 of the flags read 16, so flags 16
        // give false while 17 or 0 give true.
        if (composer.j(iIntValue & 1, (iIntValue & 17) != 16)) {
            s.q_2 measurePolicy = s.n_2.for_(s.ne.break_(6), k1.v_2.public_, composer, 6);
            int iHashCode = Long.hashCode(composer.i);
            e1.d_2 local2 = composer.throw_();
            k1.k_2 modifierBuild = k1.l_2.try_(k1.h_2.for_, composer);
            j2.ne.for_.getClass();
            j2.ba_2 function0 = j2.ja_2.new_;
            // The node set-up runs in a fixed sequence: w(), then super_(function0) or F()
            // depending on composer.h_3, then the five w0.j_2 calls with measurePolicy, local2,
            // the hash of composer.i and modifierBuild.
            composer.w();
            if (composer.h_3) {
                composer.super_(function0);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, local2, composer);
            w0.j_2.import_(composer, iHashCode, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, modifierBuild, composer);
            // Example: a group whose getDate() returns null is titled with fallbackTitle even when
            // titleDate is set.
            Object string = this.group.getDate() != null ? this.titleDate : this.fallbackTitle;
            boolean z = !this.showAll;
            // The bitwise | makes catch_ and class_ both run on every pass, whereas || would skip
            // class_ once catch_ returned true.
            boolean zChanged = composer.catch_(this.expanded) | composer.class_(this.selectedIds);
            Object objRememberedValue = composer.g();
            // The cached value is reused unless an input changed or g() returned the w0.d_2.for_
            // marker; then a fresh ActionRunner in mode 5 is built from expanded, selectedIds and
            // selectedState and stored with C.
            if (zChanged || objRememberedValue == w0.d_2.for_) {
                objRememberedValue = new ActionRunner(this.expanded, this.selectedIds, this.selectedState, 5);
                composer.C(objRememberedValue);
            }
            // The header body is a content slot under key -511267822 that wraps OptionContent mode
            // 7 around the whole group.
            LogDownloadScreenKt.ActionRow((String) string, this.expanded, z, (NullaryFunction) objRememberedValue, e1.g_2.try_(-511267822, new OptionContent(7, this.group), composer), composer, 24576);
            composer.t(1543878292);
            // An empty entry list leaves only the header; no placeholder row is emitted.
            for (ULogEntry uLogEntry : this.group.getEntries()) {
                w0.v0_2 mutableState = this.selectedState;
                boolean zContains = ((Set) mutableState.getValue()).contains(uLogEntry.getId());
                boolean z2 = !this.showAll;
                // Only the entry itself is passed to break_ as a change key for its row action.
                boolean zChanged2 = composer.break_(uLogEntry);
                Object objRememberedValue2 = composer.g();
                if (zChanged2 || objRememberedValue2 == w0.d_2.for_) {
                    objRememberedValue2 = new LogEntrySelectAction(1, uLogEntry, mutableState);
                    composer.C(objRememberedValue2);
                }
                LogDownloadScreenKt.LogEntryRow(uLogEntry, zContains, z2, (NullaryFunction) objRememberedValue2, composer, 0);
            }
            // public_(false) follows the loop begun after t(1543878292), and public_(true) follows
            // everything begun after w(); both stay after the loop in this order.
            composer.public_(false);
            composer.public_(true);
        } else {
            composer.m();
        }
        // Every branch returns the same pa.r_2.for_ value, so callers get nothing useful back.
        return pa.r_2.for_;
    }
}
