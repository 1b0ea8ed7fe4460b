/*
 * Builds one entry of a list of inspector field rows: invoke looks up rows at the given list index
 * and draws a column holding that row's content and a danger-coloured divider. The content lambda
 * receives the row together with the shared messageDetail, formatter and expanded objects, so
 * every row built by this item sees the same expanded state.
 */
package app.settings2;

import app.input.InspectorFieldLambda;
import app.ui.theme.ThemeColors;
import chart.ChartController;
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow;
import com.seldetec.drtview.mavlink.inspector.InspectorMessageDetail;

import java.util.List;

public final class InspectorFieldRowItem implements db.k_2 {

    public final List rows;
    public final ChartController formatter;
    public final InspectorMessageDetail messageDetail;
    public final w0.v0_2 expanded;

    public InspectorFieldRowItem(List rows, ChartController formatter,
                                 InspectorMessageDetail messageDetail,
                                 w0.v0_2 expanded) {
        this.rows = rows;
        this.formatter = formatter;
        this.messageDetail = messageDetail;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        u.e_2 scopeArg = (u.e_2) arg1;
        int listIndex = ((Number) arg2).intValue();
        w0.i_2 composer = (w0.i_2) arg3;
        int changedValue = ((Number) arg4).intValue();

        // dirty merges changedValue with fresh checks: bit 4 or 2 comes from
        // composer.break_(scopeArg) only when the 0x6 bits were zero, and bit 32 or 16 from
        // composer.goto_(listIndex) only when the 0x30 bits were zero.
        int dirty;
        if ((changedValue & 6) == 0) {
            dirty = (composer.break_(scopeArg) ? 4 : 2) | changedValue;
        } else {
            dirty = changedValue;
        }
        if ((changedValue & 0x30) == 0) {
            dirty |= composer.goto_(listIndex) ? 32 : 16;
        }
        // Example: changedValue 128 with both checks false gives dirty 2|16|128 = 146, so 146 &
        // 0x93 == 146 and the second argument is false; changedValue 0 gives 18, which makes it
        // true.
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            // listIndex must lie within rows and each element must be an InspectorFieldRow, or the
            // get or the cast throws.
            InspectorFieldRow row = (InspectorFieldRow) this.rows.get(listIndex);

            composer.t(1351498471);

            // Column node holding the row and its divider
            s.q_2 colPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int colComposerHash = Long.hashCode(composer.i);
            e1.d_2 colCompositionLocals = composer.throw_();
            k1.k_2 colMod = k1.l_2.try_(k1.h_2.for_, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, colPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, colCompositionLocals, composer);
            w0.j_2.import_(composer, colComposerHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, colMod, composer);

            InspectorFieldLambda rowContent = new InspectorFieldLambda(row, messageDetail, formatter, expanded);
            InspectorContent.fieldRow(row, e1.g_2.try_(999411687, rowContent, composer), composer, 48);

            t0.p3_2.new_(null, 0.0F, ThemeColors.danger, composer, 384, 3);

            composer.public_(true);

            // Pairs with composer.t(1351498471) called before the column was built; the
            // public_(true) just above closes the column.
            composer.public_(false);
        } else {
            composer.m();
        }

        return pa.r_2.for_;
    }
}
