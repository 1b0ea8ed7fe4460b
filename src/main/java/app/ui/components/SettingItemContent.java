/*
 * Composes a bordered settings card: a thin accent strip, a tinted title bar, then a padded body
 * column. The body holds a height-capped scrolling area with an optional caption and optional
 * trailing content, followed by an optional row with a label button and a subtitle button. The
 * accent is the long stored in durationMillis, passed to the same color helpers the theme colors
 * go through. The measuring lambda and both click handlers are rebuilt only when the fields they
 * capture change. Four nodes are opened with w(): the card holds the body, and the scroll area and
 * row sit side by side inside the body.
 */
package app.ui.components;

import android.content.res.Configuration;

public final class SettingItemContent implements app.coroutines.flow.TernaryFunction {
    public final g3.v_2 contentState;
    public final long durationMillis;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String caption;
    /**
     * Invoked inside the scroll area after the caption; null skips it.
     */
    public final db.j_2 trailingContent;
    /**
     * Captured by both click handlers, so a change in it rebuilds both.
     */
    public final db.l_2 labelContent;
    /**
     * Passed to the label button; showDivider fills the same argument slot on the subtitle button.
     */
    public final boolean bold;
    public final boolean singleLine;
    public final db.l_2 valueContent;
    public final boolean checked;
    public final boolean showDivider;

    public SettingItemContent(g3.v_2 contentState, long durationMillis, String title, String subtitle, String label, String caption, db.j_2 trailingContent, db.l_2 labelContent, boolean bold, boolean singleLine, db.l_2 valueContent, boolean checked, boolean showDivider) {
        this.contentState = contentState;
        this.durationMillis = durationMillis;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.caption = caption;
        this.trailingContent = trailingContent;
        this.labelContent = labelContent;
        this.bold = bold;
        this.singleLine = singleLine;
        this.valueContent = valueContent;
        this.checked = checked;
        this.showDivider = showDivider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        w0.i_2 composer = (w0.i_2) obj2;
        k1.h_2 companion = k1.h_2.for_;
        k1.k_2 fillWidth = s.o1_2.goto_(companion, 1.0F);
        g3.v_2 contentState = this.contentState;
        // The measure lambda is rebuilt only when break_(contentState) is true or nothing was
        // stored.
        boolean stateChanged = composer.break_(contentState);
        Object remembered = composer.g();
        w0.ly_2 empty = w0.d_2.for_;
        if (stateChanged || remembered == empty) {
            remembered = new ContentMeasureLambda(contentState, 0);
            composer.C(remembered);
        }
        k1.k_2 measured = h2.s_2.throw_(fillWidth, (db.d_2) remembered);
        a0.e_2 shape = app.ui.theme.Spacing.case_;
        k1.k_2 clipped = o1.ja_2.new_(measured, shape);
        long background = app.ui.theme.ThemeColors.throws_;
        r1.h0_2 rectangle = r1.w_2.new_;
        k1.k_2 withBackground = m.h_2.this_(clipped, background, rectangle);
        long accent = this.durationMillis;
        // Layers are a clip to the shape, a rectangle fill with ThemeColors.throws_, then a border
        // of 1 in the accent at 0.35 alpha, using the same shape.
        k1.k_2 bordered = m.h_2.catch_(withBackground, 1, r1.n_2.try_(0.35F, accent), shape);
        s.v_2 arrangement = s.ne.try_;
        k1.ne alignment = k1.v_2.public_;
        s.q_2 columnPolicy = s.n_2.for_(arrangement, alignment, composer, 0);
        int hashCode = Long.hashCode(composer.i);
        e1.d_2 locals = composer.throw_();
        k1.k_2 materialized = k1.l_2.try_(bordered, composer);
        j2.ba_2 constructor = j2.ja_2.new_;
        // Opens the card column, which is closed by the last public_(true).
        composer.w();
        if (composer.h_3) {
            composer.super_(constructor);
        } else {
            composer.F();
        }
        j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
        w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
        j2.ly_2 setLocals = j2.ja_2.else_;
        w0.j_2.private_(setLocals, locals, composer);
        Integer compositeKey = hashCode;
        j2.ly_2 setCompositeKey = j2.ja_2.this_;
        w0.j_2.import_(composer, compositeKey, setCompositeKey);
        j2.e_2 applyCompositeKey = j2.ja_2.break_;
        w0.j_2.extends_(composer, applyCompositeKey);
        j2.ly_2 setModifier = j2.ja_2.case_;
        w0.j_2.private_(setModifier, materialized, composer);
        // Accent strip at the top of the card
        s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(companion, 1.0F), 3), r1.n_2.try_(0.85F, accent), rectangle), composer, 0);
        long titleColor = app.ui.theme.ThemeColors.this_;
        u2.k0_2 titleStyle = u2.k0_2.for_(app.ui.theme.TextStyles.new_, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null, 16777211);
        // Title bar: full width, accent at 0.08 alpha, padded 14 and 10; horizontalPadding is
        // reused by the body.
        k1.k_2 titleBackground = m.h_2.this_(s.o1_2.goto_(companion, 1.0F), r1.n_2.try_(0.08F, accent), rectangle);
        float horizontalPadding = 14;
        k1.k_2 titleModifier = s.o_2.finally_(titleBackground, horizontalPadding, 10);
        fb.l_2.new_(this.title, titleModifier, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 384, 0, 131064);
        float spacing = 12;
        // Body padding is 14 and 12; spacing 12 also sizes the gap above the button row.
        k1.k_2 bodyModifier = s.o_2.finally_(companion, horizontalPadding, spacing);
        s.q_2 bodyPolicy = s.n_2.for_(arrangement, alignment, composer, 0);
        int bodyHash = Long.hashCode(composer.i);
        e1.d_2 bodyLocals = composer.throw_();
        k1.k_2 bodyMaterialized = k1.l_2.try_(bodyModifier, composer);
        composer.w();
        if (composer.h_3) {
            composer.super_(constructor);
        } else {
            composer.F();
        }
        w0.j_2.private_(setMeasurePolicy, bodyPolicy, composer);
        w0.j_2.private_(setLocals, bodyLocals, composer);
        // switch_ receives the same hash, setter and apply step that the outer column passed to
        // import_ and extends_.
        l0.ba_2.switch_(bodyHash, composer, setCompositeKey, composer, applyCompositeKey);
        w0.j_2.private_(setModifier, bodyMaterialized, composer);
        // Scrollable area limited to 45% of the screen height
        k1.k_2 scrollModifier = m.h_2.throws_(s.o1_2.class_(companion, 0.0F,
                ((Configuration) composer.final_(k2.j0_2.for_)).screenHeightDp * 0.45F, 1), m.h_2.return_(composer));
        s.q_2 scrollPolicy = s.n_2.for_(arrangement, alignment, composer, 0);
        int scrollHash = Long.hashCode(composer.i);
        e1.d_2 scrollLocals = composer.throw_();
        k1.k_2 scrollMaterialized = k1.l_2.try_(scrollModifier, composer);
        composer.w();
        if (composer.h_3) {
            composer.super_(constructor);
        } else {
            composer.F();
        }
        w0.j_2.private_(setMeasurePolicy, scrollPolicy, composer);
        w0.j_2.private_(setLocals, scrollLocals, composer);
        l0.ba_2.switch_(scrollHash, composer, setCompositeKey, composer, applyCompositeKey);
        w0.j_2.private_(setModifier, scrollMaterialized, composer);
        String caption = this.caption;
        // Caption text appears only when it is non-null; each branch opens a group with t and
        // closes it with public_(false), so the group count matches either way.
        if (caption != null) {
            composer.t(247042613);
            fb.l_2.new_(caption, null, app.ui.theme.ThemeColors.break_, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, app.ui.theme.TextStyles.try_, composer, 384,
                    12582912, 131066);
            composer.public_(false);
        } else {
            composer.t(247319381);
            composer.public_(false);
        }
        db.j_2 trailingContent = this.trailingContent;
        if (trailingContent == null) {
            composer.t(247362222);
            composer.public_(false);
        } else {
            composer.t(247362223);
            // An 8 spacer separates caption and trailing content only when both are present.
            if (caption != null) {
                composer.t(1323061806);
                s.o_2.this_(s.o1_2.break_(companion, 8), composer);
            } else {
                composer.t(-1934718532);
            }
            // This closes the inner spacer group; the public_(false) after the invoke closes the
            // outer trailing group.
            composer.public_(false);
            Integer changedFlags = 6;
            trailingContent.invoke(s.r_2.for_, composer, changedFlags);
            composer.public_(false);
        }
        // Closes the scroll area, so the row below sits outside the height cap.
        composer.public_(true);
        String subtitle = this.subtitle;
        String label = this.label;
        // The row appears when at least one of subtitle and label is set, placed after a 12
        // spacer, with children spaced 8 apart.
        if (subtitle == null && label == null) {
            composer.t(2055505599);
            composer.public_(false);
        } else {
            composer.t(2054033347);
            s.o_2.this_(s.o1_2.break_(companion, spacing), composer);
            k1.k_2 rowModifier = s.o1_2.goto_(companion, 1.0F);
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(8), k1.v_2.while_, composer, 6);
            int rowHash = Long.hashCode(composer.i);
            e1.d_2 rowLocals = composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocals, rowLocals, composer);
            l0.ba_2.switch_(rowHash, composer, setCompositeKey, composer, applyCompositeKey);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            db.l_2 labelContent = this.labelContent;
            float weight;
            // weight ends at 1.0 on both paths and is read again by the subtitle button.
            if (label == null) {
                composer.t(-838338832);
                composer.public_(false);
                weight = 1.0F;
            } else {
                composer.t(-838338831);
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                // Label button modifier built from weight 1.0 with fill true, then 40.
                k1.k_2 labelModifier = s.o1_2.break_(new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 40);
                boolean contentChanged = composer.break_(labelContent);
                Object onClick = composer.g();
                // The label handler is rebuilt only when labelContent changes or nothing was
                // stored.
                if (contentChanged || onClick == empty) {
                    onClick = new LabelClickLambda(0, labelContent);
                    composer.C(onClick);
                }
                db.l_2 labelClick = (db.l_2) onClick;
                boolean bold = this.bold;
                weight = 1.0F;
                Buttons.Button(labelClick, label, labelModifier, bold, false, false, null, 0.0F, null, composer, 0, 496);
                composer.public_(false);
            }
            if (subtitle == null) {
                composer.t(-837890014);
                composer.public_(false);
            } else {
                composer.t(-837890013);
                boolean singleLine = this.singleLine;
                boolean multiLine = !singleLine;
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                k1.k_2 subtitleModifier = s.o1_2.break_(new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 40);
                db.l_2 valueContent = this.valueContent;
                boolean valueChanged = composer.break_(valueContent);
                boolean checked = this.checked;
                // The non-short-circuit | evaluates all three checks on every pass, so the handler
                // is rebuilt when valueContent, checked or labelContent change.
                boolean clickChanged = valueChanged | composer.catch_(checked) | composer.break_(labelContent);
                Object onValueClick = composer.g();
                if (clickChanged || onValueClick == empty) {
                    onValueClick = new ValueClickLambda(valueContent, checked, labelContent, 0);
                    composer.C(onValueClick);
                }
                // After showDivider come !singleLine and singleLine, so exactly one of the two
                // flags is true.
                Buttons.Button((db.l_2) onValueClick, subtitle, subtitleModifier, this.showDivider, multiLine, singleLine, null, 0.0F, null, composer, 0, 448);
                composer.public_(false);
            }
            // Closes the row; the next call closes the group opened by t(2054033347).
            composer.public_(true);
            composer.public_(false);
        }
        // Closes the body column, then the card column, before returning pa.r_2.for_.
        composer.public_(true);
        composer.public_(true);
        return pa.r_2.for_;
    }
}
