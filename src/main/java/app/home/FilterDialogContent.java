/*
 * Composable body whose constructor picks one of two kinds. Kind 0 forwards its fields to
 * HomeGuideScreen.renderGuideHeader. Kind 1 draws a date filter dialog: a column with a title, a
 * date picker, and a row of cancel and confirm buttons. The picker colors come from theme colors,
 * and any slot left unspecified falls back to defaults cached on the color scheme. The confirm
 * action is a remembered ConfirmSelectionAction, built again only when the picker state or either
 * callback changes.
 */
package app.home;

import app.actions.ConfirmSelectionAction;
import app.media2.DialogButton;
import app.media2.ScaledLayoutLambda;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import com.seldetec.drtview.R;

public final class FilterDialogContent implements app.coroutines.flow.BinaryFunction {
    /**
     * Set to 0 by the first constructor and 1 by the second. Invoke treats any value other than 0
     * as the dialog.
     */
    public final int kind;

    public final float width;

    /**
     * Holds a Button2 for kind 0 and a t0.j1_2 picker state for kind 1, and invoke casts it to
     * match.
     */
    public final Object filter;

    public final db.l_2 onCancel;

    /**
     * Holds a k1.k_2 modifier for kind 0 and a db.d_2 selection callback for kind 1.
     */
    public final Object onDone;

    /**
     * This constructor builds kind 0 and ignores its trailing int.
     */
    public FilterDialogContent(Button2 filter, float width, db.l_2 onCancel, k1.k_2 onDone, int i) {
        this.kind = 0;
        this.filter = filter;
        this.width = width;
        this.onCancel = onCancel;
        this.onDone = onDone;
    }

    /**
     * This constructor builds kind 1, the date filter dialog.
     */
    public FilterDialogContent(float width, t0.j1_2 filter, db.l_2 onCancel, db.d_2 onDone) {
        this.kind = 1;
        this.width = width;
        this.filter = filter;
        this.onCancel = onCancel;
        this.onDone = onDone;
    }

    @Override // db.i_2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = pa.r_2.for_;
        Object obj4 = this.onDone;
        Object obj5 = this.filter;

        switch (this.kind) {
            case 0:
                Button2 button2 = (Button2) obj5;
                k1.k_2 modifier2 = (k1.k_2) obj4;
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).intValue();
                // The incoming int is read but not forwarded; renderGuideHeader receives
                // w0.j_2.volatile_(1) instead.
                int change = w0.j_2.volatile_(1);
                HomeGuideScreen.renderGuideHeader(button2, width, onCancel, modifier2, composer, change);
                return obj3;

            default:
                t0.j1_2 datePickerState = (t0.j1_2) obj5;
                db.d_2 onDateSelected = (db.d_2) obj4;
                w0.i_2 composer2 = (w0.i_2) obj;
                int flags = 0 | ((Number) obj2).intValue();
                // The first argument is bit 0 of flags, and the second is false only when flags &
                // 3 equals 2. For example, flags 2 gives (0, false) and flags 3 gives (1, true).
                // When composer2.j returns false, only composer2.m() runs.
                if (composer2.j(flags & 1, (flags & 3) != 2)) {
                    // Each call wraps the previous modifier, so the order counts: width layout,
                    // the large-spacing shape, a 1-wide dialogBorder stroke, the dialogBackground
                    // fill, then s.o_2.finally_ with 12.
                    ScaledLayoutLambda layoutLambda = new ScaledLayoutLambda(this.width, 0);
                    k1.h_2 modifierCompanion = k1.h_2.for_;
                    k1.k_2 scaledModifier = h2.s_2.const_(modifierCompanion, layoutLambda);
                    a0.e_2 dialogShape = Spacing.spacingLarge;
                    k1.k_2 borderedModifier = m.h_2.catch_(o1.ja_2.new_(scaledModifier, dialogShape), 1, ThemeColors.dialogBorder, dialogShape);
                    long dialogBackground = ThemeColors.dialogBackground;
                    k1.k_2 backgroundModifier = m.h_2.this_(borderedModifier, dialogBackground, r1.w_2.new_);
                    float padding = 12;
                    k1.k_2 paddedModifier = s.o_2.finally_(backgroundModifier, padding, 14);
                    // This is the column's measure policy. The column node started below stays
                    // open until the second of the two composer2.public_(true) calls at the end.
                    s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer2, 0);
                    int compositeKeyHash = Long.hashCode(composer2.i);
                    e1.d_2 localMap = composer2.throw_();
                    k1.k_2 materialized = k1.l_2.try_(paddedModifier, composer2);
                    j2.ba_2 nodeFactory = j2.ja_2.new_;
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(nodeFactory);
                    } else {
                        composer2.F();
                    }

                    j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                    w0.j_2.private_(setMeasurePolicy, columnPolicy, composer2);
                    j2.ly_2 setLocalMap = j2.ja_2.else_;
                    w0.j_2.private_(setLocalMap, localMap, composer2);
                    Integer keyHash = compositeKeyHash;
                    j2.ly_2 setKeyHash = j2.ja_2.this_;
                    w0.j_2.import_(composer2, keyHash, setKeyHash);
                    j2.e_2 keyHashBlock = j2.ja_2.break_;
                    w0.j_2.extends_(composer2, keyHashBlock);
                    j2.ly_2 setModifier = j2.ja_2.case_;
                    w0.j_2.private_(setModifier, materialized, composer2);

                    // The title is inset by the same padding value of 12 through s.o_2.abstract_.
                    String title = ju.o_2.d(R.string.media_date_filter_title, composer2);
                    long primaryText = ThemeColors.primaryText;
                    u2.k0_2 titleStyle = TextStyles.titleStyle;
                    fb.l_2.new_(title, s.o_2.abstract_(modifierCompanion, padding, 0.0F, 0.0F, 6, 6), primaryText, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, titleStyle, composer2, 432, 12582912, 131064);

                    long secondaryText = ThemeColors.secondaryText;
                    long unselectedText = ThemeColors.unselectedText;
                    long accentColor = ThemeColors.accentColor;
                    long selectedText = ThemeColors.selectedText;
                    long selectedBackground = ThemeColors.selectedBackground;
                    long neutralColor = ThemeColors.neutralColor;
                    long dividerColor = ThemeColors.dividerColor;
                    // Every picker slot with no theme color receives this value, so those slots
                    // reach the defaults whenever it equals the 16L tested below.
                    long unspecified = r1.n_2.class_;

                    // The default picker colors are built once and cached on the color scheme
                    t0.k_2 colorScheme = (t0.k_2) composer2.final_(t0.m_2.for_);
                    // The two branches call composer2.t with different keys, so the building path
                    // and the reuse path are separate groups, and each closes with public_(false).
                    t0.z_2 defaults = colorScheme.n;
                    if (defaults == null) {
                        composer2.t(642416503);
                        long defaultColor1 = t0.m_2.try_(colorScheme, v0.ne.for_);
                        long defaultColor2 = t0.m_2.try_(colorScheme, v0.ne.import_);
                        long defaultColor3 = t0.m_2.try_(colorScheme, v0.ne.throw_);
                        long defaultColor4 = t0.m_2.try_(colorScheme, v0.ne.switch_);
                        long defaultColor5 = t0.m_2.try_(colorScheme, v0.ne.static_);
                        long defaultColor6 = colorScheme.return_;
                        v0.ja_2 token7 = v0.ne.continue_;
                        long defaultColor7 = t0.m_2.try_(colorScheme, token7);
                        // Each 0.38F entry takes the color of the token just read and passes it
                        // through r1.n_2.try_. This happens for slots 8, 11, 13, 15, 17 and 19.
                        long defaultColor8 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token7));
                        v0.ja_2 token9 = v0.ne.const_;
                        long defaultColor9 = t0.m_2.try_(colorScheme, token9);
                        v0.ja_2 token10 = v0.ne.private_;
                        long defaultColor10 = t0.m_2.try_(colorScheme, token10);
                        long defaultColor11 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token10));
                        v0.ja_2 token12 = v0.ne.package_;
                        long defaultColor12 = t0.m_2.try_(colorScheme, token12);
                        long defaultColor13 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token12));
                        v0.ja_2 token14 = v0.ne.final_;
                        long defaultColor14 = t0.m_2.try_(colorScheme, token14);
                        long defaultColor15 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token14));
                        v0.ja_2 token16 = v0.ne.break_;
                        long defaultColor16 = t0.m_2.try_(colorScheme, token16);
                        long defaultColor17 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token16));
                        v0.ja_2 token18 = v0.ne.this_;
                        long defaultColor18 = t0.m_2.try_(colorScheme, token18);
                        long defaultColor19 = r1.n_2.try_(0.38F, t0.m_2.try_(colorScheme, token18));
                        // Slot 20 reads token9 again, the same token as slot 9.
                        long defaultColor20 = t0.m_2.try_(colorScheme, token9);
                        long defaultColor21 = t0.m_2.try_(colorScheme, v0.ne.catch_);
                        long defaultColor22 = t0.m_2.try_(colorScheme, v0.ne.return_);
                        long defaultColor23 = t0.m_2.try_(colorScheme, v0.ne.public_);
                        long defaultColor24 = t0.m_2.try_(colorScheme, v0.a_2.for_);
                        t0.e5_2 textFieldColors = t0.p2_2.case_(colorScheme, composer2);
                        // defaultColor23 is passed before defaultColor22, so the public_ token's
                        // color fills the 22nd slot and the return_ token's color the 23rd.
                        defaults = new t0.z_2(defaultColor1, defaultColor2, defaultColor3, defaultColor4, defaultColor5,
                                defaultColor6, defaultColor7, defaultColor8, defaultColor9, defaultColor10, defaultColor11,
                                defaultColor12, defaultColor13, defaultColor14, defaultColor15, defaultColor16,
                                defaultColor17, defaultColor18, defaultColor19, defaultColor20, defaultColor21,
                                defaultColor23, defaultColor22, defaultColor24, textFieldColors);
                        colorScheme.n = defaults;
                        composer2.public_(false);
                    } else {
                        composer2.t(642290457);
                        composer2.public_(false);
                    }

                    // 16L is the unspecified color; those slots fall back to the defaults
                    long resolved1 = dialogBackground != 16L ? dialogBackground : defaults.for_;
                    long resolved2 = unspecified != 16L ? unspecified : defaults.new_;
                    long resolved3 = unspecified != 16L ? unspecified : defaults.try_;
                    long resolved4 = secondaryText != 16L ? secondaryText : defaults.case_;
                    long resolved5 = unselectedText != 16L ? unselectedText : defaults.else_;
                    long resolved6 = unselectedText != 16L ? unselectedText : defaults.goto_;
                    long resolved7 = unselectedText != 16L ? unselectedText : defaults.this_;
                    long resolved8 = unspecified != 16L ? unspecified : defaults.break_;
                    // accentColor feeds slots 9, 20 and 21. If it were 16L, those slots would take
                    // defaults.catch_, static_ and switch_.
                    long resolved9 = accentColor != 16L ? accentColor : defaults.catch_;
                    long resolved10 = selectedText != 16L ? selectedText : defaults.class_;
                    long resolved11 = unspecified != 16L ? unspecified : defaults.const_;
                    long resolved12 = selectedBackground != 16L ? selectedBackground : defaults.final_;
                    long resolved13 = unspecified != 16L ? unspecified : defaults.super_;
                    long resolved14 = primaryText != 16L ? primaryText : defaults.throw_;
                    long resolved15 = neutralColor != 16L ? neutralColor : defaults.while_;
                    long resolved16 = selectedText != 16L ? selectedText : defaults.import_;
                    long resolved17 = unspecified != 16L ? unspecified : defaults.native_;
                    long resolved18 = selectedBackground != 16L ? selectedBackground : defaults.public_;
                    long resolved19 = unspecified != 16L ? unspecified : defaults.return_;
                    long resolved20 = accentColor != 16L ? accentColor : defaults.static_;
                    long resolved21 = accentColor != 16L ? accentColor : defaults.switch_;
                    long resolved22 = unspecified != 16L ? unspecified : defaults.throws_;
                    long resolved23 = unspecified != 16L ? unspecified : defaults.default_;
                    long resolved24 = dividerColor != 16L ? dividerColor : defaults.extends_;
                    // No theme override exists for the text field colors, so they come from the
                    // defaults unchanged.
                    t0.e5_2 resolvedTextFieldColors = defaults.finally_;
                    t0.i1_2.new_(datePickerState, null, null,
                            new t0.z_2(resolved1, resolved2, resolved3, resolved4, resolved5, resolved6, resolved7,
                                    resolved8, resolved9, resolved10, resolved11, resolved12, resolved13, resolved14,
                                    resolved15, resolved16, resolved17, resolved18, resolved19, resolved20, resolved21,
                                    resolved22, resolved23, resolved24, resolvedTextFieldColors),
                            null, null, false, null, composer2, 1794048);

                    // The button row is full width (1.0F), with the same padding value passed to
                    // s.o_2.finally_ with 4. It opens its own node inside the column.
                    k1.k_2 rowModifier = s.o_2.finally_(s.o1_2.goto_(modifierCompanion, 1.0F), padding, 4);
                    s.k1_2 rowPolicy = s.j1_2.for_(s.ne.new_, k1.v_2.import_, composer2, 54);
                    int rowKeyHash = Long.hashCode(composer2.i);
                    e1.d_2 rowLocalMap = composer2.throw_();
                    k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, composer2);
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(nodeFactory);
                    } else {
                        composer2.F();
                    }

                    w0.j_2.private_(setMeasurePolicy, rowPolicy, composer2);
                    w0.j_2.private_(setLocalMap, rowLocalMap, composer2);
                    // l0.ba_2.switch_ takes the key hash, setKeyHash and keyHashBlock that the
                    // column passed separately to w0.j_2.import_ and extends_.
                    l0.ba_2.switch_(rowKeyHash, composer2, setKeyHash, composer2, keyHashBlock);
                    w0.j_2.private_(setModifier, rowMaterialized, composer2);

                    String cancelText = ju.o_2.d(R.string.common_cancel, composer2);
                    db.l_2 cancelAction = this.onCancel;
                    // The cancel button invokes onCancel directly.
                    DialogButton.render(0, 12, cancelAction, cancelText, composer2, false, false);
                    // l0.ba_2.super_ receives the companion modifier, 8 and the confirm string id,
                    // and its result is used as the confirm label.
                    String confirmText = l0.ba_2.super_(modifierCompanion, 8, composer2, R.string.common_confirm, composer2);
                    // Non-short-circuit | makes composer2.break_ run for all three values on every
                    // pass. With ||, a true first result would skip the later checks.
                    boolean invalid = composer2.break_(datePickerState) | composer2.break_(onDateSelected) | composer2.break_(cancelAction);
                    Object confirmAction = composer2.g();
                    // The action is built again when any of the three changed or nothing is
                    // remembered yet (w0.d_2.for_). It is then stored with C so later passes get
                    // it back from g().
                    if (invalid || confirmAction == w0.d_2.for_) {
                        confirmAction = new ConfirmSelectionAction(datePickerState, onDateSelected, cancelAction, 9);
                        composer2.C(confirmAction);
                    }
                    DialogButton.render(0, 12, (db.l_2) confirmAction, confirmText, composer2, false, false);
                    // The first close ends the row node and the second ends the column node,
                    // matching the two w() starts in reverse order.
                    composer2.public_(true);
                    composer2.public_(true);
                } else {
                    composer2.m();
                }

                return obj3;
        }
    }
}
