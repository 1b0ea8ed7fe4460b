package app.home;

import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import app.motor.p3_2;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/**
 * MessageRowLambda's other index (an inspector message row in a lazy list; only ListContentLambda's list type, which
 * nothing constructs, builds it), moved verbatim aside from MessageRowLambda.java (left out: p3_2, RowClickAction 2
 * and the inspector text colours are declared nowhere).
 */
final class MessageRowLambdaMovedCases {
    public final List rows;
    public final db.d_2 onRowClick;

    MessageRowLambdaMovedCases(List rs, db.d_2 action) {
        rows = rs;
        onRowClick = action;
    }

    private Object composeMessageRow(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int flags;
        u.e_2 itemScope = (u.e_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        w0.i_2 composer = (w0.i_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (((changed & 6) == 0)) {
            flags = changed | (composer.break_(itemScope) ? 4 : 2);
        } else {
            flags = changed;
        }
        // This tests the original changed value. That gives the same result as testing flags,
        // because the step above adds only bits under mask 6.
        if (((changed & 48) == 0)) {
            flags = flags | (composer.goto_(index) ? 32 : 16);
        }
        if (composer.j((flags & 1), ((flags & 147) != 146))) {
            InspectorMessageRow row = (InspectorMessageRow) rows.get(index);
            composer.t(-1401683888);
            // outer box
            s.q_2 boxPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            // The key hash is read before the node is started.
            int compositeKeyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 materializedModifier = k1.l_2.try_(modifierCompanion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            // A new node comes from nodeFactory when h_3 is set; otherwise F() is called. The
            // setters then apply policy, locals, key hash and modifier, in that order.
            if ((composer.h_3)) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, localMap, composer);

            Integer valueIndex = compositeKeyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;

            w0.j_2.import_(composer, valueIndex, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materializedModifier, composer);
            // clickable row inside the box
            k1.k_2 fillWidth = s.o1_2.goto_(modifierCompanion, 1.0F);
            db.d_2 action = onRowClick;
            boolean invalid = composer.break_(action) | composer.break_(row);
            Object remembered = composer.g();
            if (invalid || remembered == w0.d_2.for_) {
                remembered = new RowClickAction(2, action, row);
                composer.C(remembered);
            }
            k1.k_2 rowModifier = s.o_2.finally_(m.h_2.super_(null, (db.l_2) remembered, false, fillWidth, 15), 12, 10);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.i);
            e1.d_2 rowLocalMap = composer.throw_();
            k1.k_2 materializedRowModifier = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocals, rowLocalMap, composer);
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, materializedRowModifier, composer);
            String compId = String.valueOf(row.getCompId());
            long idColor = ThemeColors.idText;
            u2.k0_2 valueStyle = TextStyles.valueText;
            fb.l_2.new_(compId, s.o1_2.static_(modifierCompanion, 28), idColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    valueStyle, composer, 432, 12582912, 131064);
            String name = row.getName();
            long nameColor = ThemeColors.primaryText;
            u2.k0_2 nameStyle = TextStyles.bodyText;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            fb.l_2.new_(name, new s.w0_2(1.0F, true), nameColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                    nameStyle, composer, 384, 12607872, 110584);
            s.o_2.this_(s.o1_2.static_(modifierCompanion, 8), composer);
            Object[] formatArgs = new Object[1];
            double rateHz = row.getRateHz();
            // Locale.US keeps a dot as the decimal separator on any device, for example 12.345
            // becomes "12.3 Hz".
            Locale locale = Locale.US;
            formatArgs[0] = rateHz;
            fb.l_2.new_(String.format(locale, "%.1f Hz", Arrays.copyOf(formatArgs, 1)), null, ThemeColors.secondaryText, 0L,
                    null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, 384, 12582912, 131066);
            // Calls close in reverse order of opening: this one pairs with the row node, the
            // divider is emitted inside the outer box, the next call pairs with the box, and
            // public_(false) pairs with t(-1401683888).
            composer.public_(true);
            p3_2.new_(null, 0.0F, ThemeColors.divider, composer, 384, 3);
            composer.public_(true);
            composer.public_(false);

        } else {
            composer.m();
        }

        return Unit.INSTANCE;
    }

}
