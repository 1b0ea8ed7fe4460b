/*
 * Emits a settings card from a two-argument callable: a bordered, clipped column that holds a
 * strip, a title, a body with the subtitle and an optional icon, and, when expanded, a row of up
 * to two buttons. Each container repeats one sequence on the composer: build a policy, read a key
 * hash and locals, wrap the modifier, open with composer.w, then apply the measure policy, locals,
 * key hash and modifier setters in that order, and close with public_(true). Lambdas are cached in
 * composer slots and rebuilt only when their inputs change.
 */
package app.ui.components;

import android.content.res.Configuration;

import app.ui.SwitchCallback;
import theme.AppShapes;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

public final class SettingsItem implements app.coroutines.flow.BinaryFunction {
    /**
     * Used only as the colour argument to r1.n_2.try_, with factors 0.35 for the border, 0.85 for
     * the first strip and 0.08 for the title background.
     */
    public final long seed;
    public final w0.s2_2 titleState;
    public final w0.s2_2 subtitleState;
    public final String title;
    public final String subtitle;
    public final db.j_2 icon;
    public final boolean expanded;
    public final String label;
    public final db.l_2 onClick;
    public final boolean selected;
    public final db.l_2 onLongClick;
    public final boolean checked;
    public final String description;

    /**
     * The two w0.s2_2 states feed the cached SwitchCallback; onClick, checked and onLongClick feed
     * the button actions; label and description become button texts.
     */
    public SettingsItem(w0.s2_2 state, w0.s2_2 state2, long j, String str, boolean z, String str2, db.j_2 icon, String str3, boolean z2, db.l_2 onClick, boolean z3, db.l_2 onLongClick, String str4) {
        this.titleState = state;
        this.subtitleState = state2;
        this.seed = j;
        this.title = str;
        this.expanded = z;
        this.subtitle = str2;
        this.icon = icon;
        this.label = str3;
        this.selected = z2;
        this.onClick = onClick;
        this.checked = z3;
        this.onLongClick = onLongClick;
        this.description = str4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        int changedFlags = (Integer) obj2;
        // Rendering happens only when composer.j accepts bit 0 of the flags together with whether
        // the low two bits differ from 2, so flags of 2 pass false as the second argument;
        // otherwise the else branch calls composer.m instead.
        if (composer.j(changedFlags & 1, (changedFlags & 3) != 2)) {
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 sized = s.o1_2.switch_(base, 300, 400);
            w0.s2_2 titleState = this.titleState;
            boolean titleChanged = composer.break_(titleState);
            w0.s2_2 subtitleState = this.subtitleState;
            boolean statesChanged = titleChanged | composer.break_(subtitleState);
            // A new SwitchCallback is built only when either state reports a change or the slot
            // still holds the empty sentinel; otherwise the instance read back from composer.g is
            // reused.
            Object layerBlock = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (statesChanged || layerBlock == empty) {
                layerBlock = new SwitchCallback(14, titleState, subtitleState);
                composer.C(layerBlock);
            }
            k1.k_2 layered = r1.w_2.while_(sized, (db.d_2) layerBlock);
            a0.e_2 cardShape = AppShapes.card;
            k1.k_2 clipped = o1.ja_2.new_(layered, cardShape);
            long surface = ThemeColors.surface;
            r1.h0_2 rectangle = r1.w_2.new_;
            k1.k_2 withBackground = m.h_2.this_(clipped, surface, rectangle);
            long seed = this.seed;
            // Border width 1, in the seed colour at factor 0.35, reusing the card shape so it
            // follows the clip.
            k1.k_2 bordered = m.h_2.catch_(withBackground, 1, r1.n_2.try_(0.35F, seed), cardShape);
            k1.ne start = k1.v_2.return_;
            s.v_2 top = s.ne.try_;
            s.q_2 cardPolicy = s.n_2.for_(top, start, composer, 48);
            int cardKeyHash = Long.hashCode(composer.i);
            e1.d_2 cardLocals = composer.throw_();
            k1.k_2 cardModifier = k1.l_2.try_(bordered, composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            // composer.h_3 picks between creating the node through the constructor and composer.F;
            // the setters that follow run in both cases.
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, cardPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, cardLocals, composer);
            Integer cardKeyHashBoxed = cardKeyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, cardKeyHashBoxed, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, cardModifier, composer);
            // First child: a full-width element, height argument 3, filled with the seed colour at
            // factor 0.85.
            s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), 3), r1.n_2.try_(0.85F, seed), rectangle),
                    composer, 0);
            long titleColor = ThemeColors.onSurface;
            u2.k0_2 titleStyle = TextStyles.titleStyle;
            k1.k_2 titleBackground = m.h_2.this_(s.o1_2.goto_(base, 1.0F), r1.n_2.try_(0.08F, seed), rectangle);
            float padding = 24;
            // Padding of 24 on both sides, 16 above and 14 below; the body and icon reuse the same
            // 24 side padding.
            k1.k_2 titleModifier = s.o_2.private_(titleBackground, padding, 16, padding, 14);
            f3.c_2 titleAlign = new f3.c_2(3);
            fb.l_2.new_(title, titleModifier, titleColor, 0L, null, null, 0L, titleAlign, 0L, 0, false, 0, 0, titleStyle,
                    composer, 384, 12582912, 130040);
            // The body's size is derived from 0.45 of Configuration.screenHeightDp, so a 800 dp
            // screen gives 360.
            k1.k_2 scrollArea = m.h_2.throws_(s.o1_2.class_(base, 0.0F,
                    ((Configuration) composer.final_(k2.j0_2.for_)).screenHeightDp * 0.45F, 1), m.h_2.return_(composer));
            s.q_2 bodyPolicy = s.n_2.for_(top, start, composer, 48);
            int bodyKeyHash = Long.hashCode(composer.i);
            e1.d_2 bodyLocals = composer.throw_();
            k1.k_2 bodyModifier = k1.l_2.try_(scrollArea, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(constructor);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, bodyPolicy, composer);
            w0.j_2.private_(setLocals, bodyLocals, composer);
            // Same key-hash steps as the card, done through one l0.ba_2.switch_ call instead of
            // separate import_ and extends_ calls.
            l0.ba_2.switch_(bodyKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, bodyModifier, composer);
            long subtitleColor = ThemeColors.outline;
            u2.k0_2 bodyStyle = TextStyles.bodyStyle;
            k1.k_2 subtitleModifier = s.o_2.finally_(base, padding, 18);
            f3.c_2 subtitleAlign = new f3.c_2(3);
            fb.l_2.new_(subtitle, subtitleModifier, subtitleColor, 0L, null, null, 0L, subtitleAlign, 0L, 0, false, 0, 0,
                    bodyStyle, composer, 432, 12582912, 130040);
            boolean expanded = this.expanded;
            db.j_2 icon = this.icon;
            float weight;
            // Each branch opens with composer.t and its own integer and ends with
            // composer.public_(false), keeping the calls paired whether or not an icon exists.
            if (icon == null) {
                composer.t(1832283175);
                composer.public_(false);
                weight = 1.0F;
            } else {
                composer.t(1832283176);
                weight = 1.0F;
                // The bottom padding drops from 24 to 4 when expanded, leaving the button row to
                // supply the spacing below the icon.
                k1.k_2 iconArea = s.o_2.abstract_(s.o1_2.goto_(base, 1.0F), padding, 0.0F, padding, expanded ? 4 : padding, 2);
                s.q_2 iconPolicy = s.n_2.for_(top, start, composer, 48);
                int iconKeyHash = Long.hashCode(composer.i);
                e1.d_2 iconLocals = composer.throw_();
                k1.k_2 iconModifier = k1.l_2.try_(iconArea, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(constructor);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, iconPolicy, composer);
                w0.j_2.private_(setLocals, iconLocals, composer);
                l0.ba_2.switch_(iconKeyHash, composer, setKeyHash, composer, applyKeyHash);
                w0.j_2.private_(setModifier, iconModifier, composer);
                Integer iconFlags = 6;
                icon.invoke(s.r_2.for_, composer, iconFlags);
                composer.public_(true);
                composer.public_(false);
            }
            // Pairs with the body's composer.w, so the icon sits inside the body while the button
            // row is added outside it, directly in the card.
            composer.public_(true);
            // The row is spaced at 10 with 20 padding on the left, right and bottom; when
            // collapsed only an empty group is recorded.
            if (expanded) {
                composer.t(-825258110);
                k1.k_2 fullWidth = s.o1_2.goto_(base, 1.0F);
                float rowPadding = 20;
                k1.k_2 buttonArea = s.o_2.abstract_(fullWidth, rowPadding, 0.0F, rowPadding, rowPadding, 2);
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(10), k1.v_2.while_, composer, 6);
                int rowKeyHash = Long.hashCode(composer.i);
                e1.d_2 rowLocals = composer.throw_();
                k1.k_2 rowModifier = k1.l_2.try_(buttonArea, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(constructor);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
                w0.j_2.private_(setLocals, rowLocals, composer);
                l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                w0.j_2.private_(setModifier, rowModifier, composer);
                String label = this.label;
                db.l_2 onLongClick = this.onLongClick;
                // With a null label the first button is left out and only the confirm button
                // appears.
                if (label == null) {
                    composer.t(-1989509025);
                    composer.public_(false);
                } else {
                    composer.t(-1989509024);
                    boolean callbackChanged = composer.break_(onLongClick);
                    Object labelAction = composer.g();
                    if (callbackChanged || labelAction == empty) {
                        // The first button's action is rebuilt only when onLongClick changes,
                        // wrapped with ActionWrapper kind 1.
                        labelAction = new ActionWrapper(1, onLongClick);
                        composer.C(labelAction);
                    }
                    db.l_2 labelClick = (db.l_2) labelAction;
                    if (!(1.0F > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero");
                    }
                    AlertComposables.Button(labelClick, label,
                            s.o1_2.break_(new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), 42), false,
                            false, false, null, 0.0F, null, composer, 0, 504);
                    composer.public_(false);
                }
                boolean selected = this.selected;
                // A selected item shows its confirm button as selected and disabled.
                boolean enabled = !selected;
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                k1.k_2 confirmModifier = s.o1_2.break_(new s.w0_2(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true), 42);
                db.l_2 onClick = this.onClick;
                boolean clickChanged = composer.break_(onClick);
                boolean checked = this.checked;
                boolean actionChanged = clickChanged | composer.catch_(checked) | composer.break_(onLongClick);
                Object confirmAction = composer.g();
                // The confirm action is keyed on onClick, checked and onLongClick, so changing any
                // one of them builds a new SequenceAction of kind 1.
                if (actionChanged || confirmAction == empty) {
                    confirmAction = new SequenceAction((app.coroutines.flow.NullaryFunction) onClick, checked, (app.coroutines.flow.NullaryFunction) onLongClick, 1);
                    composer.C(confirmAction);
                }
                AlertComposables.Button((db.l_2) confirmAction, description, confirmModifier, false, enabled, selected, null,
                        0.0F, null, composer, 0, 456);
                composer.public_(true);
                composer.public_(false);
            } else {
                composer.t(-824174102);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            // Reached when composer.j rejects the flags; nothing is emitted and the same result is
            // returned.
            composer.m();
        }
        return pa.r_2.for_;
    }
}
