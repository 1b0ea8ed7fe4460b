/*
 * Draws four reusable layouts through the composer passed to each method: a split panel whose body
 * is a SplitPanelContent, a shaped and bordered box around caller content, a labeled column with
 * an optional icon and divider, and a selectable series row. Each drawing method folds the changed
 * and defaults masks and per-argument composer checks into a dirty mask. It draws when composer.j
 * returns true and calls composer.m otherwise. Each drawing method then hands a restart object
 * holding its arguments to the scope from composer.throws_, when one exists. The four methods at
 * the end forward to these under other names, casting function arguments where needed.
 */
package app.ui.components;

import app.ui.theme.AppTypography;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

/**
 * Declared abstract and holding only static members, so callers use the methods directly without
 * an instance.
 */
public abstract class ChartLayouts {
    public static final float defaultWidth = 640;

    /**
     * Bits 1, 2, 4, 8 and 0x10 of defaults mark modifier, splitFraction, contentPadding,
     * arrangement and overlay as omitted. startPane and endPane have no default bit and are always
     * passed through as given.
     */
    public static final void drawSplitPanel(k1.k_2 modifier, float splitFraction, s.f1_2 contentPadding,
            s.ja_2 arrangement, db.j_2 overlay, e1.ne startPane, e1.ne endPane, w0.i_2 composer, int changed,
            int defaults) {
        composer.u(737448138);
        int modifierDefault = defaults & 1;
        int dirty;
        k1.k_2 currentModifier;
        // Each argument owns a three-bit slot in dirty: modifier at bits 1-2, splitFraction at
        // 4-5, contentPadding at 7-8, arrangement at 10-11, overlay at 13-14. A defaulted argument
        // gets 6 in its slot; otherwise the composer check puts 4 (true) or 2 (false) there, e.g.
        // overlay checked true gives 0x4000.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        }
        int fractionDefault = defaults & 2;
        if (fractionDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.else_(splitFraction) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        s.f1_2 currentPadding;
        if (paddingDefault != 0) {
            dirty |= 0x180;
            currentPadding = contentPadding;
        } else if ((changed & 0x180) == 0) {
            currentPadding = contentPadding;
            dirty |= composer.break_(contentPadding) ? 256 : 128;
        } else {
            currentPadding = contentPadding;
        }
        int arrangementDefault = defaults & 8;
        s.ja_2 currentArrangement;
        if (arrangementDefault != 0) {
            dirty |= 0xc00;
            currentArrangement = arrangement;
        } else if ((changed & 0xc00) == 0) {
            currentArrangement = arrangement;
            dirty |= composer.break_(arrangement) ? 2048 : 1024;
        } else {
            currentArrangement = arrangement;
        }
        int overlayDefault = defaults & 0x10;
        db.j_2 currentOverlay;
        if (overlayDefault != 0) {
            dirty |= 0x6000;
            currentOverlay = overlay;
        } else if ((changed & 0x6000) == 0) {
            currentOverlay = overlay;
            dirty |= composer.class_(overlay) ? 16384 : 8192;
        } else {
            currentOverlay = overlay;
        }
        // The second argument is false only when bit 0 is clear and every slot has its middle bit
        // set, i.e. dirty & 0x92493 equals 0x92492. One slot holding 4 makes it true, e.g. overlay
        // 0x4000 instead of 0x2000. The startPane and endPane slots at bits 16-17 and 19-20 are
        // set only by changed.
        if (composer.j(dirty & 1, (0x92493 & dirty) != 599186)) {
            // Defaults are resolved only on this path, so when drawing is skipped the defaulted
            // arguments stay as the caller passed them and reach the restart object that way.
            if (modifierDefault != 0) {
                currentModifier = k1.h_2.for_;
            }
            if (fractionDefault != 0) {
                splitFraction = 0.5F;
            }
            if (paddingDefault != 0) {
                float zero = 0;
                currentPadding = new s.f1_2(zero, zero, zero, zero);
            }
            if (arrangementDefault != 0) {
                currentArrangement = s.ne.try_;
            }
            if (overlayDefault != 0) {
                currentOverlay = null;
            }
            // SplitPanelContent captures the resolved values, so the panes see a 0.5 fraction and
            // all-zero padding when those arguments were defaulted.
            s.o_2.for_(currentModifier.else_(s.o1_2.try_), null,
                    e1.g_2.try_(-901540428, new SplitPanelContent(currentOverlay, currentPadding, currentArrangement,
                            splitFraction, startPane, endPane), composer),
                    composer, 3072, 6);
        } else {
            composer.m();
        }
        // Runs on both paths: a non-null scope gets a TextLayoutAction holding the current
        // arguments plus the original changed and defaults masks, so a repeat call sees the same
        // default bits.
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new TextLayoutAction(currentModifier, splitFraction, currentPadding, currentArrangement,
                    currentOverlay, startPane, endPane, changed, defaults);
        }
    }

    public static final k1.k_2 withPointerInput(k1.k_2 modifier) {
        // getClass() throws NullPointerException on a null modifier before e2.h0_2.for_ combines
        // it with pa.r_2.for_ and PointerHandlers.defaultHandler.
        modifier.getClass();
        return e2.h0_2.for_(modifier, pa.r_2.for_, PointerHandlers.defaultHandler);
    }

    /**
     * Wraps content in a node whose modifier adds panelShape, ThemeColors.surface and a width-1
     * border built from the borderStart and borderEnd colors. Only modifier has a dirty slot (bits
     * 1-2), so the draw test compares dirty & 0x13 with 0x12.
     */
    public static final void drawLegend(k1.k_2 modifier, e1.ne content, w0.i_2 composer, int changed) {
        composer.u(1139183201);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            a0.e_2 shape = TextStyles.panelShape;
            k1.k_2 withBackground = m.h_2.this_(o1.ja_2.new_(modifier, shape), ThemeColors.surface, r1.w_2.new_);
            r1.n_2[] borderColors = new r1.n_2[2];
            long borderStart = ThemeColors.borderStart;
            borderColors[0] = new r1.n_2(borderStart);
            long borderEnd = ThemeColors.borderEnd;
            borderColors[1] = new r1.n_2(borderEnd);
            k1.k_2 bordered = m.h_2.class_(withBackground, 1,
                    e9.ja_2.while_(j9.l_2.protected_(borderColors), 0.0F, 0.0F, 14), shape);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            // Outer nodes in this file follow one order: key hash from composer.i, locals,
            // materialized modifier, then w(), then super_ with the node factory when h_3 is set
            // or F() otherwise. Next come policy, locals, key hash, attach and modifier through
            // w0.j_2, and a later public_(true) closes the node. Nested nodes pass key hash and
            // attach in one l0.ba_2.switch_ call.
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(bordered, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // The content's changed mask is the fixed value 54; nothing from dirty is forwarded
            // here.
            Integer contentChanged = 54;
            content.invoke(s.j_2.for_, composer, contentChanged);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ModifierContentRestart(modifier, content, changed, 0);
        }
    }

    /**
     * Lays out a full-width column: a header row with an optional 16-unit icon plus an 8-unit
     * spacer and the label, then content, then an optional 16-unit spacer and SectionDivider.
     * Default bits 2, 4 and 8 cover icon, showDivider and color; label and content have none, and
     * a null label throws at getClass().
     */
    public static final void drawLabeledRow(String label, w1.o_2 icon, boolean showDivider, long color,
            e1.ne content, w0.i_2 composer, int changed, int defaults) {
        w1.o_2 currentIcon = icon;
        label.getClass();
        composer.u(-1035447675);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int iconDefault = defaults & 2;
        if (iconDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed selects class_ instead of break_ for the icon check; either way
            // true yields 0x20 and false 0x10.
            dirty |= ((changed & 0x40) == 0 ? composer.break_(icon) : composer.class_(icon)) ? 32 : 16;
        }
        int dividerDefault = defaults & 4;
        if (dividerDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(showDivider) ? 256 : 128;
        }
        int colorDefault = defaults & 8;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.this_(color) ? 2048 : 1024;
        }
        // Content has no default bit and is checked with class_ whenever changed leaves its slot
        // (bits 13-14) empty.
        if ((changed & 0x6000) == 0) {
            dirty |= composer.class_(content) ? 16384 : 8192;
        }
        // Five slots are tested here, hence mask 0x2493 against 0x2492.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Resolved defaults: no icon, divider shown, ThemeColors.accent as the color.
            if (iconDefault != 0) {
                currentIcon = null;
            }
            showDivider = dividerDefault != 0 ? true : showDivider;
            color = colorDefault != 0 ? ThemeColors.accent : color;
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 fullWidth = s.o1_2.goto_(base, 1.0F);
            float spacing = 12;
            k1.k_2 padded = s.o_2.package_(fullWidth, 0.0F, spacing, 1);
            s.q_2 outerPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(padded, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setPolicy = j2.ja_2.goto_;
            w0.j_2.private_(setPolicy, outerPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer keyHashValue = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHashValue, setKeyHash);
            j2.e_2 attach = j2.ja_2.break_;
            w0.j_2.extends_(composer, attach);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            k1.k_2 headerModifier = s.o_2.abstract_(base, 0.0F, 0.0F, 0.0F, spacing, 7);
            s.k1_2 headerPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.i);
            e1.d_2 headerLocals = composer.throw_();
            k1.k_2 headerMaterialized = k1.l_2.try_(headerModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, headerPolicy, composer);
            w0.j_2.private_(setLocals, headerLocals, composer);
            l0.ba_2.switch_(headerKeyHash, composer, setKeyHash, composer, attach);
            w0.j_2.private_(setModifier, headerMaterialized, composer);
            // Both branches open a group with a distinct t key and close it with public_(false),
            // so the group structure is the same whether or not an icon is drawn.
            if (currentIcon != null) {
                composer.t(1167455034);
                // The flags move the icon slot from bits 4-5 down to bits 1-2 and keep the color
                // slot at bits 10-11, matching icon as first and color as fourth argument; 0x1b8
                // fills the slots between.
                t0.u1_2.for_(currentIcon, null, s.o1_2.import_(base, 16), color, composer,
                        dirty >> 3 & 0xe | 0x1b8 | dirty & 0x1c00, 0);
                s.o_2.this_(s.o1_2.static_(base, 8), composer);
                composer.public_(false);
            } else {
                composer.t(1167728919);
                composer.public_(false);
            }
            // The label slot stays at bits 1-2 and the color slot shifts right by 3 into bits 7-8,
            // matching color as the third argument; e.g. a color slot of 0x800 becomes 0x100.
            fb.l_2.new_(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.labelStyle,
                    composer, dirty & 0xe | dirty >> 3 & 0x380, 12582912, 131066);
            // Closes only the header row; the column stays open for content and the divider.
            composer.public_(true);
            // Moves the content slot from bits 13-14 to bits 4-5 and puts 6 in the first slot;
            // e.g. a content slot of 0x4000 gives 0x20 | 6 = 38.
            Integer contentChanged = dirty >> 9 & 0x70 | 6;
            content.invoke(s.r_2.for_, composer, contentChanged);
            // The divider comes after content, with the same t and public_(false) pairing on both
            // branches as the icon.
            if (showDivider) {
                composer.t(-1871143915);
                s.o_2.this_(s.o1_2.break_(base, 16), composer);
                SectionDivider.draw(null, composer, 0);
                composer.public_(false);
            } else {
                composer.t(-1871053581);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // The restart holds currentIcon and the resolved showDivider and color, together with
            // the original changed and defaults masks.
            scope.case_ = new LabeledRowRestart(label, currentIcon, showDivider, color, content, changed, defaults);
        }
    }

    /**
     * Draws a clickable full-width row. When selected it has a translucent accent background and a
     * three-unit accent bar. It then shows a 28-unit icon tinted accent or content color, a 4-unit
     * spacer and the label. icon, label and onClick are null-checked first, and there is no
     * defaults mask.
     */
    public static final void drawSeriesRow(w1.o_2 icon, String label, boolean selected, db.l_2 onClick,
            w0.i_2 composer, int changed) {
        icon.getClass();
        label.getClass();
        onClick.getClass();
        composer.u(1827921252);
        // Unlike the other methods, all four slots are computed every time and ORed over changed,
        // so a slot already set by changed can gain bits, e.g. 0x2 from changed plus 0x4 from the
        // check gives 0x6.
        int dirty = changed | (composer.class_(icon) ? 4 : 2) | (composer.break_(label) ? 32 : 16)
                | (composer.catch_(selected) ? 256 : 128) | (composer.class_(onClick) ? 2048 : 1024);
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            // Selected rows get accent at alpha 0.1 and full-alpha text; unselected rows get
            // r1.n_2.catch_ and text at alpha 0.6.
            long background = selected ? r1.n_2.try_(0.1F, ThemeColors.accent) : r1.n_2.catch_;
            float textAlpha;
            if (selected) {
                textAlpha = 1.0F;
            } else {
                textAlpha = 0.6F;
            }
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 clickable = m.h_2.super_(null, onClick, false, s.o1_2.goto_(base, 1.0F), 15);
            r1.h0_2 rectangle = r1.w_2.new_;
            k1.k_2 withBackground = m.h_2.this_(clickable, background, rectangle);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(withBackground, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setPolicy = j2.ja_2.goto_;
            w0.j_2.private_(setPolicy, boxPolicy, composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer keyHashValue = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHashValue, setKeyHash);
            j2.e_2 attach = j2.ja_2.break_;
            w0.j_2.extends_(composer, attach);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // Both branches pair a distinct t key with public_(false); only the selected branch
            // draws anything.
            if (selected) {
                composer.t(-69708213);
                // Accent bar marking the selected row
                k1.k_2 indicator = m.h_2.this_(s.o1_2.static_(s.o1_2.try_(base, 1.0F), 3), ThemeColors.accent,
                        rectangle);
                k1.b startAlignment = k1.v_2.catch_;
                s.g_2.for_(s.j_2.for_.for_(indicator, startAlignment), composer, 0);
                composer.public_(false);
            } else {
                composer.t(-69480456);
                composer.public_(false);
            }
            k1.k_2 rowModifier = s.o_2.finally_(s.o1_2.goto_(base, 1.0F), 6, 12);
            k1.ne centerAlignment = k1.v_2.return_;
            s.q_2 rowPolicy = s.n_2.for_(s.ne.try_, centerAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.i);
            e1.d_2 rowLocals = composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setPolicy, rowPolicy, composer);
            w0.j_2.private_(setLocals, rowLocals, composer);
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, attach);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            // The icon receives label as its second argument, and the flags keep the icon slot at
            // bits 1-2 and the label slot at bits 4-5.
            long iconTint = selected ? ThemeColors.accent : ThemeColors.content;
            t0.u1_2.for_(icon, label, s.o1_2.import_(base, 28), iconTint, composer, dirty & 0xe | 0x188 | dirty & 0x70,
                    0);
            s.o_2.this_(s.o1_2.break_(base, 4), composer);
            long textColor = r1.n_2.try_(textAlpha, ThemeColors.content);
            u2.k0_2 textStyle = AppTypography.bodyStyle;
            // The label's slot shifts from bits 4-5 to bits 1-2, and it uses the same
            // s.o1_2.goto_(base, 1.0F) modifier as the row width.
            fb.l_2.new_(label, s.o1_2.goto_(base, 1.0F), textColor, 0L, null, null, 0L, new f3.c_2(3), 0L, 0, true, 0,
                    0, textStyle, composer, dirty >> 3 & 0xe | 0x30, 12585984, 121848);
            // Two closings in order: the inner row first, then the outer node.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new IconTextRestart(icon, label, selected, onClick, changed, 1);
        }
    }

    // ---- the names the screens and the restart lambdas call these by ----

    /** TwoSlotPanel = drawSplitPanel (PowerScreenKt). */
    public static final void TwoSlotPanel(k1.k_2 modifier, float splitFraction, s.f1_2 contentPadding,
            s.ja_2 arrangement, db.j_2 overlay, e1.ne startPane, e1.ne endPane, w0.i_2 composer, int changed,
            int defaults) {
        drawSplitPanel(modifier, splitFraction, contentPadding, arrangement, overlay, startPane, endPane, composer,
                changed, defaults);
    }

    /** drawChartFrame = drawSplitPanel (its restart lambda TextLayoutAction, state 0). */
    public static final void drawChartFrame(k1.k_2 modifier, float splitFraction, s.f1_2 contentPadding,
            s.ja_2 arrangement, kotlin.jvm.functions.Function3 overlay, e1.ne startPane, e1.ne endPane,
            w0.i_2 composer, int changed, int defaults) {
        // The cast requires the Function3 to also be a db.j_2; otherwise a ClassCastException is
        // thrown before anything is drawn.
        drawSplitPanel(modifier, splitFraction, contentPadding, arrangement, (db.j_2) overlay, startPane, endPane,
                composer, changed, defaults);
    }

    /** Section = drawLabeledRow (the settings screens). */
    public static final void Section(String label, w1.o_2 icon, boolean showDivider, long color, e1.ne content,
            w0.i_2 composer, int changed, int defaults) {
        drawLabeledRow(label, icon, showDivider, color, content, composer, changed, defaults);
    }

    /** ImageToggleButton = drawSeriesRow (its restart lambda StatefulAction, state 1). */
    public static final void ImageToggleButton(w1.o_2 icon, String label, boolean selected,
            kotlin.jvm.functions.Function0 onClick, w0.i_2 composer, int changed) {
        // The cast requires onClick to also be a db.l_2; otherwise a ClassCastException is thrown
        // before the null check inside drawSeriesRow.
        drawSeriesRow(icon, label, selected, (db.l_2) onClick, composer, changed);
    }
}
