/*
 * Draws a paged help screen for the home area. renderScreen holds a nullable Button2 in pageState.
 * It shows renderEntryButton while that value is null and renderPager once a page is set, and its
 * callbacks write or reset that state. renderPager keeps pager state and a coroutine scope, reads
 * the current page and passes it to renderGuidePage, which builds the header from
 * renderBackButton, one renderDot per entry of guideTopicTitles, and previous and next
 * renderNavButton calls. Every render method packs per-argument flags into a dirty int, starts
 * nested nodes in a fixed order, and finally attaches an object holding its arguments to the
 * non-null value of composer.throws_().
 */
package app.home;

import com.seldetec.drtview.R;

import app.common.CallbackAction;
import app.common.ModifierRestartBlock;
import app.common.ScreenModifiers;
import app.compose.lambdas.ComposeLambdaDispatch;
import app.guide.EntryButtonContent;
import app.map.ActionButtonContent;
import app.map.AgreementScreenContent;
import app.map.StartupValueProvider;
import app.map.StateResetAction;
import app.render.DispatchingFunction;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import app.motor.b3_2;

import app.compose2.s2_2;

public abstract class HomeGuideScreen {
    /**
     * Seven topic title string ids in display order. renderPager uses the list size as the page
     * count it gives renderGuidePage, and renderGuidePage looks up a title here by selectedIndex,
     * so any selectedIndex must stay within 0 to 6.
     */
    public static final List guideTopicTitles = j9.l_2.protected_(new Integer[]{R.string.home_section_guide_arming,
            R.string.home_section_guide_screen, R.string.home_guide_topic_modes_title,
            R.string.home_guide_topic_warning_title, R.string.home_guide_topic_battery_title,
            R.string.home_guide_topic_settings_title, R.string.home_guide_topic_map_title});

    public static final float itemWidth = 205;
    public static final float itemHeight = 80;
    public static final float headerWidth = 340;

    /**
     * Draws one indicator dot whose width and color animate between active and inactive targets,
     * with onClick passed into m.h_2.final_ around the dot modifier. The incoming changed is ORed
     * with fresh checks of both arguments rather than replacing them.
     */
    public static final void renderDot(boolean active, db.l_2 onClick, w0.i_2 composer, int changed) {
        composer.u(1990190002);
        // Each argument owns a 3-bit slot: active in bits 0 to 2 (4 when composer.catch_ returns
        // true, else 2) and onClick in bits 3 to 5 (32 or 16). With both checks false and changed
        // 0, dirty is 2 | 16 = 18.
        int dirty = (composer.catch_(active) ? 4 : 2) | changed | (composer.class_(onClick) ? 32 : 16);
        // Mask 0x13 keeps bits 0, 1 and 4. The second argument to composer.j is false only when
        // those bits read exactly 18, as in the example above. In that case the else branch calls
        // composer.m() instead of drawing.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            // Active dots target width 20 and inactive dots 8. The color animation uses the same
            // k.ly_2.public_(220, 0, null, 6) spec, so width and color move together when active
            // flips.
            s2_2 animatedWidth = k.ja_2.for_(active ? (float) 20 : 8, k.ly_2.public_(220, 0, null, 6), "dotWidth",
                    composer, 432, 8);
            s2_2 animatedColor = j.v0_2.for_(active ? ThemeColors.primary : ThemeColors.muted,
                    k.ly_2.public_(220, 0, null, 6), "dotColor", composer, 432, 8);
            float dotWidth = ((g3.ba_2) animatedWidth.getValue()).goto_;
            // The current animated width and a fixed 8 go to s.o1_2.native_, which is passed with
            // a0.ly_2.for_ to o1.ja_2.new_ and then given the current animated color through
            // m.h_2.this_.
            k1.k_2 dotModifier = m.h_2.this_(
                    o1.ja_2.new_(s.o1_2.native_(k1.h_2.for_, dotWidth, 8), a0.ly_2.for_),
                    ((r1.n_2) animatedColor.getValue()).for_, r1.w_2.new_);
            // The object from composer.g() is used as the interaction source unless it equals
            // w0.d_2.for_. In that case l0.ba_2.public_(composer) supplies one.
            Object interactionSource = composer.g();
            s.g_2.for_(m.h_2.final_(dotModifier,
                    (q.d_2) (interactionSource == w0.d_2.for_ ? l0.ba_2.public_(composer) : interactionSource), null,
                    false, null, onClick, 28), composer, 0);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // Captures the caller's original changed, not dirty, together with active and onClick.
            scopeEndRestartGroup.case_ = new ActionButtonContent(active, onClick, changed, 1);
        }
    }

    /**
     * Draws the entry view: a header column holding a row with the back button and the entry
     * title, then a full-width bar, then a full-size area whose content is built from entry.
     */
    public static final void renderEntryButton(int changed, db.l_2 onClick, db.d_2 entry, w0.i_2 composer) {
        composer.u(959416868);
        int dirty;
        // When the caller sets either of bits 1 and 2 of changed, it already knows entry's state
        // and that value is kept. Otherwise composer.class_(entry) picks 4 or 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.class_(entry) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The same rule applies to onClick in bits 4 and 5 (0x30). renderScreen passes 48, so this
        // check is skipped and dirty keeps both bit 16 and bit 32.
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(onClick) ? 32 : 16;
        }
        // 0x13 tests only bits 0, 1 and 4, so bit 32 from the caller does not change this choice.
        // With changed 48 and entry giving 2, dirty is 50, dirty & 0x13 is 18, and the second
        // argument is false.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            s.w_2 fillMaxSize = s.o1_2.try_;
            s.v_2 columnArrangement = s.ne.try_;
            k1.ne columnAlignment = k1.v_2.public_;
            s.q_2 columnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            // The key hash, local map and materialized modifier are read before composer.w()
            // starts this node. The same read, start and set sequence repeats for every nested
            // layout in this file.
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(fillMaxSize, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            // composer.h_3 chooses between handing nodeFactory to composer.super_ and calling
            // composer.F(). The same choice guards every node start in this file.
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // The header column reuses the outer column's arrangement, alignment and setter
            // objects, with an unmodified base modifier.
            s.q_2 headerColumnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            int headerKeyHash = Long.hashCode(composer.i);
            e1.d_2 headerLocalMap = composer.throw_();
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 headerMaterialized = k1.l_2.try_(base, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, headerColumnPolicy, composer);
            w0.j_2.private_(setLocalMap, headerLocalMap, composer);
            l0.ba_2.switch_(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, headerMaterialized, composer);
            k1.k_2 fullWidth = s.o1_2.goto_(base, 1.0F);
            float verticalPadding = 12;
            // Row padding values 16, 12, 24 and 12 go to s.o_2.private_ in that order.
            // renderGuidePage uses the same row padding for its header.
            k1.k_2 rowModifier = s.o_2.private_(fullWidth, 16, verticalPadding, 24, verticalPadding);
            k1.a_2 rowAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, rowAlignment, composer, 48);
            int rowKeyHash = Long.hashCode(composer.i);
            e1.d_2 rowLocalMap = composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocalMap, rowLocalMap, composer);
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            // dirty >> 3 & 0xe moves onClick's slot from bits 3 to 5 down to bits 1 to 3, the slot
            // renderBackButton reads for its own onClick. With the 48 from renderScreen this
            // yields 6, so renderBackButton keeps that value instead of checking onClick.
            renderBackButton(onClick, composer, dirty >> 3 & 0xe);
            fb.l_2.new_(l0.ba_2.super_(base, 14, composer, R.string.home_guide_entry, composer), null,
                    ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle,
                    composer, 384, 12582912, 131066);
            // The three composer.public_(true) calls in this method pair with its three
            // composer.w() node starts, innermost first. This one ends the row.
            composer.public_(true);
            // A full-width box built with 1 through s.o1_2.break_ and filled with
            // ThemeColors.background. It sits under the row, inside the header column.
            s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), 1), ThemeColors.background,
                    r1.w_2.new_), composer, 6);
            composer.public_(true);
            // The remaining area fills the outer column. entry reaches its content only through
            // this lambda, which is grouped under the fixed number given to e1.g_2.try_.
            s.o_2.for_(fillMaxSize, null, e1.g_2.try_(-1520840744, new kotlinx.coroutines.l_2(2, entry), composer),
                    composer, 3078, 6);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // Captures entry, onClick and the caller's changed.
            scopeEndRestartGroup.case_ = new EntryButtonContent(entry, onClick, changed);
        }
    }

    /**
     * Draws a text button whose colors depend on active and enabled. Bit 4 of defaults means the
     * caller left enabled at its default, which forces enabled to false.
     */
    public static final void renderNavButton(int changed, int defaults, db.l_2 onClick, String label,
            w0.i_2 composer, boolean active, boolean enabled) {
        composer.u(-568922165);
        // label takes bits 0 to 2, active bits 3 to 5, enabled bits 6 to 8 and onClick bits 9 to
        // 11.
        int dirty = (composer.break_(label) ? 4 : 2) | changed | (composer.catch_(active) ? 32 : 16);
        int enabledDefault = defaults & 4;
        // A defaulted enabled sets both flags of its slot (0x180 = 256 | 128), and the passed
        // value is never checked.
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(enabled) ? 256 : 128;
        }
        // onClick is always checked here, whatever the caller put in changed.
        int dirtyAll = dirty | (composer.class_(onClick) ? 2048 : 1024);
        // 0x493 keeps bits 0, 1, 4, 7 and 10. The second argument is false only for 1170 = 1024 +
        // 128 + 16 + 2. A defaulted enabled contributes the 128 that this pattern needs.
        if (composer.j(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            if (enabledDefault != 0) {
                enabled = false;
            }
            // Inactive buttons use disabledColor, active and enabled ones use selectedColor, and
            // active but not enabled ones use accentColor. In renderGuidePage, Previous is never
            // enabled and so takes accentColor when available, while Next takes selectedColor.
            long backgroundColor = !active ? ThemeColors.disabledColor
                    : enabled ? ThemeColors.selectedColor : ThemeColors.accentColor;
            long textColor = !active ? ThemeColors.borderColor
                    : enabled ? ThemeColors.selectedBorderColor : ThemeColors.borderSelected;
            a0.e_2 shape = Spacing.spacingMedium;
            k1.k_2 base = k1.h_2.for_;
            // Only an active but not enabled button gets the extra m.h_2.catch_ layer with
            // ThemeColors.muted and the shared shape; other buttons chain the plain base. active
            // goes to m.h_2.super_ alongside onClick, and padding 18 and 10 is applied last.
            k1.k_2 buttonModifier = s.o_2.finally_(m.h_2.super_(null, onClick, active,
                    m.h_2.this_(o1.ja_2.new_(base, shape), backgroundColor, r1.w_2.new_)
                    .else_(!enabled && active ? m.h_2.catch_(base, 1, ThemeColors.muted, shape) : base), 14), 18, 10);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(buttonModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // dirtyAll & 0xe forwards label's slot to the text call. The style is labelStyle with
            // weight y2.n_2.super_.
            fb.l_2.new_(label, null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(TextStyles.labelStyle, 0L, 0L, y2.n_2.super_, null, 0L, null, null, 0L, null,
                            16777211), composer,
                    dirtyAll & 0xe, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // enabled here is the value after the defaults override, and defaults is captured as
            // well.
            scopeEndRestartGroup.case_ = new PendingActionContent(label, active, enabled, onClick, changed, defaults,
                    1);
        }
    }

    /**
     * Draws the pager header: back button, page and topic titles, one dot per topic, and Previous
     * and Next buttons, followed by a full-width bar. selectedIndex chooses the topic title, the
     * highlighted dot and which nav buttons are active.
     */
    public static final void renderGuidePage(Button2 page, int selectedIndex, int size, db.l_2 onClick,
            db.d_2 onPageSelected, w0.i_2 composer, int changed) {
        composer.u(-1023000260);
        // Slots: page ordinal in bits 0 to 2, selectedIndex 3 to 5, size 6 to 8, onClick 9 to 11
        // and onPageSelected 12 to 14.
        int flags = (composer.goto_(page.ordinal()) ? 4 : 2) | changed | (composer.goto_(selectedIndex) ? 32 : 16)
                | (composer.goto_(size) ? 256 : 128);
        // If the caller already set bit 10 or 11 (0xc00) for onClick, as renderPager does, the
        // class_ check is skipped. onPageSelected is always checked.
        int dirty = ((changed & 0xc00) == 0 ? flags | (composer.class_(onClick) ? 2048 : 1024) : flags)
                | (composer.class_(onPageSelected) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the lower flag of each of the five slots. The second argument is
        // false only when all five show their lower flag: 9362 = 8192 + 1024 + 128 + 16 + 2.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            s.v_2 columnArrangement = s.ne.try_;
            k1.ne columnAlignment = k1.v_2.public_;
            s.q_2 columnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(base, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.k_2 fullWidth = s.o1_2.goto_(base, 1.0F);
            float verticalPadding = 12;
            k1.k_2 headerRowModifier = s.o_2.private_(fullWidth, 16, verticalPadding, 24, verticalPadding);
            k1.a_2 rowAlignment = k1.v_2.import_;
            s.k1_2 headerRowPolicy = s.j1_2.for_(s.ne.for_, rowAlignment, composer, 48);
            int headerKeyHash = Long.hashCode(composer.i);
            e1.d_2 headerLocalMap = composer.throw_();
            k1.k_2 headerMaterialized = k1.l_2.try_(headerRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, headerRowPolicy, composer);
            w0.j_2.private_(setLocalMap, headerLocalMap, composer);
            l0.ba_2.switch_(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, headerMaterialized, composer);
            // dirty >> 9 & 0xe moves onClick's slot down to renderBackButton's first slot. For
            // example, onClick flagged 2048 becomes 4.
            renderBackButton(onClick, composer, dirty >> 9 & 0xe);
            // Spacer between the back button and the title column, given 14 through
            // s.o1_2.static_.
            s.o_2.this_(s.o1_2.static_(base, 14), composer);
            s.q_2 titleColumnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            int titleKeyHash = Long.hashCode(composer.i);
            e1.d_2 titleLocalMap = composer.throw_();
            k1.k_2 titleMaterialized = k1.l_2.try_(base, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, titleColumnPolicy, composer);
            w0.j_2.private_(setLocalMap, titleLocalMap, composer);
            l0.ba_2.switch_(titleKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, titleMaterialized, composer);
            fb.l_2.new_(ju.o_2.d(page.titleRes, composer), null, ThemeColors.onPrimary, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
            // The title id is looked up by selectedIndex and read through Number.intValue.
            // selectedIndex must be below guideTopicTitles.size().
            fb.l_2.new_(ju.o_2.d(((Number) HomeGuideScreen.guideTopicTitles.get(selectedIndex)).intValue(), composer),
                    null, ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.bodyStyle,
                    composer, 384, 12582912, 131066);
            composer.public_(true);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            // A weighted spacer of 1.0, which meets the positive-weight check above, sits between
            // the title column and the dots row.
            s.o_2.this_(new s.w0_2(1.0F, true), composer);
            s.k1_2 dotsRowPolicy = s.j1_2.for_(s.ne.break_(7), k1.v_2.while_, composer, 6);
            int dotsKeyHash = Long.hashCode(composer.i);
            e1.d_2 dotsLocalMap = composer.throw_();
            k1.k_2 dotsMaterialized = k1.l_2.try_(base, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, dotsRowPolicy, composer);
            w0.j_2.private_(setLocalMap, dotsLocalMap, composer);
            l0.ba_2.switch_(dotsKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, dotsMaterialized, composer);
            // Group around the dot loop, paired with the composer.public_(false) after it. The
            // loop draws size dots, and none when size is 0.
            composer.t(474956355);
            int index = 0;
            w0.ly_2 empty;
            while (true) {
                // empty is reassigned on each pass and stays set after the loop, where the nav
                // button checks use it.
                empty = w0.d_2.for_;
                if (index >= size) {
                    break;
                }
                boolean selected = index == selectedIndex;
                // 0xe000 is onPageSelected's slot and 16384 is its upper flag. The
                // non-short-circuit | makes composer.goto_(index) run on every pass, even when the
                // first operand is already true.
                boolean invalid = (dirty & 0xe000) == 16384 | composer.goto_(index);
                Object onDotClick = composer.g();
                if (invalid || onDotClick == empty) {
                    // A fresh t0.e1_2 built from this index and onPageSelected replaces the stored
                    // one when either check above is true or nothing has been stored yet.
                    onDotClick = new t0.e1_2(index, 1, onPageSelected);
                    composer.C(onDotClick);
                }
                // Only the dot whose index equals selectedIndex is drawn active. With size 7 and
                // selectedIndex 2, dot 2 is active and the other six are not.
                renderDot(selected, (db.l_2) onDotClick, composer, 0);
                index++;
            }
            composer.public_(false);
            composer.public_(true);
            String prevLabel = l0.ba_2.super_(base, 18, composer, R.string.home_guide_prev, composer);
            // Previous is active for any index above 0 and Next for any index below size - 1. With
            // size 7, index 0 activates only Next and index 6 only Previous; with size 1, neither
            // is active.
            boolean hasPrevious = selectedIndex > 0;
            int pageSelectedBits = dirty & 0xe000;
            int selectedIndexBits = dirty & 0x70;
            // Both callbacks capture selectedIndex and onPageSelected, so each is rebuilt when
            // onPageSelected carries flag 16384 or selectedIndex carries flag 32.
            int prevInvalid = (pageSelectedBits == 16384 ? 1 : 0) | (selectedIndexBits == 32 ? 1 : 0);
            Object onPrevious = composer.g();
            if (prevInvalid != 0 || onPrevious == empty) {
                onPrevious = new t0.e1_2(selectedIndex, 2, onPageSelected);
                composer.C(onPrevious);
            }
            // changed 0 with defaults 4 leaves enabled at its default, so Previous is never drawn
            // as enabled.
            renderNavButton(0, 4, (db.l_2) onPrevious, prevLabel, composer, hasPrevious, false);
            String nextLabel = l0.ba_2.super_(base, 8, composer, R.string.home_guide_next, composer);
            boolean hasNext = selectedIndex < size - 1;
            int nextInvalid = (pageSelectedBits == 16384 ? 1 : 0) | (selectedIndexBits == 32 ? 1 : 0);
            Object onNext = composer.g();
            if (nextInvalid != 0 || onNext == empty) {
                onNext = new t0.e1_2(selectedIndex, 3, onPageSelected);
                composer.C(onNext);
            }
            // changed 384 marks enabled's slot as known, so renderNavButton takes the passed true
            // without checking it.
            renderNavButton(384, 0, (db.l_2) onNext, nextLabel, composer, hasNext, true);
            composer.public_(true);
            // This bar is drawn after the header row ends, so it spans the outer column under the
            // whole header.
            s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), 1), ThemeColors.background,
                    r1.w_2.new_), composer, 6);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // Captures all five inputs with the caller's changed.
            scopeEndRestartGroup.case_ = new FrameContent(page, selectedIndex, size, onClick, onPageSelected,
                    changed);
        }
    }

    /**
     * Draws a back icon in a box. The icon uses the home_guide_back string as its description,
     * tint borderSelected, and 20 passed through s.o1_2.import_.
     */
    public static final void renderBackButton(db.l_2 onClick, w0.i_2 composer, int changed) {
        composer.u(192190513);
        int dirty;
        // Callers pass onClick's state in bits 1 and 2; only when neither is set does this method
        // check onClick itself.
        if ((changed & 6) == 0) {
            dirty = (composer.class_(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 3 keeps bits 0 and 1, so the second argument is false when they equal 2. A caller
        // value of 6 gives 6 & 3 = 2 and also yields false, while 4 yields true.
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            a0.e_2 shape = Spacing.spacingMedium;
            k1.h_2 base = k1.h_2.for_;
            // onClick and false go to m.h_2.super_ over o1.ja_2.new_(base, shape), and then
            // padding 10 and 8 is applied through s.o_2.finally_.
            k1.k_2 buttonModifier = s.o_2.finally_(m.h_2.super_(null, onClick, false, o1.ja_2.new_(base, shape), 15),
                    10, 8);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(buttonModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            x1.ba_2 icon = ju.l_2.native_();
            String description = ju.o_2.d(R.string.home_guide_back, composer);
            long tint = ThemeColors.borderSelected;
            t0.u1_2.new_(icon, description, s.o1_2.import_(base, 20), tint, composer, 3456, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 endRestartGroup = composer.throws_();
        if (endRestartGroup != null) {
            // Captures the caller's changed and onClick.
            endRestartGroup.case_ = new DialogAction(changed, onClick, 0, 0);
        }
    }

    /**
     * Draws a page card: an image area of imageHeight holding either renderFooter or a background
     * image, with a gradient, a badge and a read prompt over it, followed by a text column with
     * the page title and description. onClick is attached to the whole card.
     */
    public static final void renderGuideHeader(Button2 page, float imageHeight, db.l_2 onClick, k1.k_2 modifier,
            w0.i_2 composer, int changed) {
        composer.u(411104467);
        // Slots: page ordinal in bits 0 to 2, imageHeight 3 to 5 through composer.else_, onClick 6
        // to 8 and modifier 9 to 11. changed is always ORed with these fresh checks.
        int dirty = changed | (composer.goto_(page.ordinal()) ? 4 : 2) | (composer.else_(imageHeight) ? 32 : 16)
                | (composer.class_(onClick) ? 256 : 128) | (composer.break_(modifier) ? 2048 : 1024);
        // The second argument is false only when every slot shows its lower flag: 1170 = 1024 +
        // 128 + 16 + 2.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            a0.e_2 cardShape = Spacing.spacingLarge;
            k1.k_2 clipped = o1.ja_2.new_(modifier, cardShape);
            long cardColor = ThemeColors.accentColor;
            r1.h0_2 rectangle = r1.w_2.new_;
            // Built from the inside out: the caller's modifier with cardShape through
            // o1.ja_2.new_, accentColor through m.h_2.this_, ThemeColors.muted through
            // m.h_2.catch_, and onClick through m.h_2.super_.
            k1.k_2 cardModifier = m.h_2.super_(null, onClick, false,
                    m.h_2.catch_(m.h_2.this_(clipped, cardColor, rectangle), 1, ThemeColors.muted, cardShape), 15);
            s.v_2 columnArrangement = s.ne.try_;
            k1.ne columnAlignment = k1.v_2.public_;
            s.q_2 columnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(cardModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.h_2 base = k1.h_2.for_;
            // Full width, with imageHeight passed to s.o1_2.break_, all wrapped by o1.ja_2.try_.
            k1.k_2 imageAreaModifier = o1.ja_2.try_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), imageHeight));
            k1.b topAlignment = k1.v_2.goto_;
            h2.l0_2 imageBoxPolicy = s.g_2.case_(topAlignment, false);
            int imageKeyHash = Long.hashCode(composer.i);
            e1.d_2 imageLocalMap = composer.throw_();
            k1.k_2 imageMaterialized = k1.l_2.try_(imageAreaModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, imageBoxPolicy, composer);
            w0.j_2.private_(setLocalMap, imageLocalMap, composer);
            l0.ba_2.switch_(imageKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, imageMaterialized, composer);
            // Ordinal 0 draws renderFooter filling the area, and ordinal 1 draws bg_home with
            // alignment (0.25, 0). Any other ordinal throws the value built by l0.ba_2.case_, so
            // only the first two Button2 entries can be drawn here.
            int ordinal = page.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw l0.ba_2.case_(1389898076, composer, false);
                }
                composer.t(137298621);
                w1.o_2 painter = ju.l_2.volatile_(R.drawable.bg_home, composer, 0);
                k1.b imageAlignment = new k1.b(0.25F, 0.0F);
                m.h_2.try_(painter, null, s.o1_2.try_, imageAlignment, h2.ne.for_, 0.0F, null, composer, 28088, 96);
                composer.public_(false);
            } else {
                composer.t(1389899171);
                renderFooter(s.o1_2.try_, composer, 6);
                composer.public_(false);
            }
            s.w_2 fillMaxSize = s.o1_2.try_;
            // Two gradient stops: r1.n_2.catch_ at 0.55, and r1.n_2.new_ passed through
            // r1.n_2.try_ with 0.45 at 1.0.
            pa.ne[] stops = new pa.ne[2];
            Float firstOffset = 0.55F;
            long firstColorValue = r1.n_2.catch_;
            r1.n_2 firstColor = new r1.n_2(firstColorValue);
            stops[0] = new pa.ne(firstOffset, firstColor);
            Float lastOffset = 1.0F;
            long shadeBase = r1.n_2.new_;
            long lastColorValue = r1.n_2.try_(0.45F, shadeBase);
            r1.n_2 lastColor = new r1.n_2(lastColorValue);
            stops[1] = new pa.ne(lastOffset, lastColor);
            // The copied array feeds two loops that split the stops into parallel lists of colors
            // and offsets of equal length, 2 here.
            pa.ne[] stopsCopy = Arrays.copyOf(stops, 2);
            // Offsets packed as two float bits: (0, 0) to (0, +Infinity)
            long gradientStart = (long) Float.floatToRawIntBits(0.0F) << 32
                    | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            // Each packed value holds the first float's bits in the high 32 and the second's in
            // the low 32. The 0xffffffffL mask stops a negative int from sign-extending over the
            // high half. 0.0F has raw bits 0, so gradientStart is 0 and gradientEnd holds only the
            // infinity bits in its low half.
            long gradientEnd = (long) Float.floatToRawIntBits(0.0F) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
            int colorCount = stopsCopy.length;
            ArrayList colors = new ArrayList<>(colorCount);
            for (int i = 0; i < colorCount; i++) {
                long colorValue = ((r1.n_2) stopsCopy[i].this_).for_;
                colors.add(new r1.n_2(colorValue));
            }
            int offsetCount = stopsCopy.length;
            ArrayList offsets = new ArrayList<>(offsetCount);
            for (int i = 0; i < offsetCount; i++) {
                offsets.add(Float.valueOf(((Number) stopsCopy[i].goto_).floatValue()));
            }
            // A box fills the image area with the r1.a0_2 built from both lists and both packed
            // points. It comes after the image, so it is drawn over it.
            s.g_2.for_(m.h_2.goto_(fillMaxSize, new r1.a0_2(colors, offsets, gradientStart, gradientEnd, 0)),
                    composer, 6);
            String badge = ju.o_2.d(page.badgeRes, composer);
            long badgeTextColor = r1.n_2.case_;
            u2.k0_2 captionStyle = TextStyles.captionStyle;
            y2.n_2 fontWeight = y2.n_2.super_;
            u2.k0_2 badgeStyle = u2.k0_2.for_(captionStyle, 0L, 0L, fontWeight, null, 0L, null, null, 0L, null,
                    16777211);
            k1.b badgeAlignment = k1.v_2.final_;
            s.j_2 boxScope = s.j_2.for_;
            // The badge is placed with badgeAlignment through the box scope, padded 14, passed
            // through o1.ja_2.new_ with a0.ly_2.for_, and filled with shadeBase at 0.6 through
            // r1.n_2.try_.
            k1.k_2 badgeModifier = m.h_2.this_(
                    o1.ja_2.new_(s.o_2.extends_(boxScope.for_(base, badgeAlignment), 14), a0.ly_2.for_),
                    r1.n_2.try_(0.6F, shadeBase), rectangle);
            float badgePadding = 12;
            fb.l_2.new_(badge, s.o_2.finally_(badgeModifier, badgePadding, 5), badgeTextColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, badgeStyle, composer, 384, 0, 131064);
            // The read prompt uses k1.v_2.throw_ alignment in the same box scope, with
            // badgePadding 12, spacingMedium and selectedColor, and then inner padding of 16 and
            // 8.
            k1.k_2 promptModifier = m.h_2.this_(
                    o1.ja_2.new_(s.o_2.extends_(boxScope.for_(base, k1.v_2.throw_), badgePadding),
                            Spacing.spacingMedium),
                    ThemeColors.selectedColor, rectangle);
            float promptVerticalPadding = 8;
            k1.k_2 paddedPrompt = s.o_2.finally_(promptModifier, 16, promptVerticalPadding);
            h2.l0_2 promptBoxPolicy = s.g_2.case_(topAlignment, false);
            int promptKeyHash = Long.hashCode(composer.i);
            e1.d_2 promptLocalMap = composer.throw_();
            k1.k_2 promptMaterialized = k1.l_2.try_(paddedPrompt, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, promptBoxPolicy, composer);
            w0.j_2.private_(setLocalMap, promptLocalMap, composer);
            l0.ba_2.switch_(promptKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, promptMaterialized, composer);
            // The prompt text is the string resource followed by two spaces and a single
            // right-pointing angle quote.
            String prompt = l0.ba_2.abstract_(ju.o_2.d(R.string.home_guide_prompt_read, composer), "  \u203a");
            long promptColor = ThemeColors.selectedBorderColor;
            u2.k0_2 labelStyle = TextStyles.labelStyle;
            fb.l_2.new_(prompt, null, promptColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(labelStyle, 0L, 0L, fontWeight, null, 0L, null, null, 0L, null, 16777211), composer,
                    384, 0, 131066);
            // The first call ends the prompt box and the second ends the image-area box, so the
            // gradient, badge and prompt all sit inside the image area.
            composer.public_(true);
            composer.public_(true);
            // Text column with padding 22 and 18 through s.o_2.finally_. It follows the image area
            // inside the card column.
            k1.k_2 textAreaModifier = s.o_2.finally_(base, 22, 18);
            s.q_2 textColumnPolicy = s.n_2.for_(columnArrangement, columnAlignment, composer, 0);
            int textKeyHash = Long.hashCode(composer.i);
            e1.d_2 textLocalMap = composer.throw_();
            k1.k_2 textMaterialized = k1.l_2.try_(textAreaModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, textColumnPolicy, composer);
            w0.j_2.private_(setLocalMap, textLocalMap, composer);
            l0.ba_2.switch_(textKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, textMaterialized, composer);
            // The title uses bodyStyle adjusted with j9.l_2.strictfp_(22) and the onSurface color.
            fb.l_2.new_(ju.o_2.d(page.titleRes, composer), null, ThemeColors.onSurface, 0L, null, null, 0L, null,
                    0L, 0, false, 1, 0,
                    u2.k0_2.for_(TextStyles.bodyStyle, 0L, j9.l_2.strictfp_(22), null, null, 0L, null, null, 0L,
                            null, 16777213),
                    composer, 384, 24576, 114682);
            // Reuses the 8 of promptVerticalPadding as the gap between the title and the
            // description.
            s.o_2.this_(s.o1_2.break_(base, promptVerticalPadding), composer);
            fb.l_2.new_(ju.o_2.d(page.descriptionRes, composer), null, ThemeColors.borderSelected, 0L, null, null, 0L,
                    null, 0L, 2, false, 3, 0, labelStyle, composer, 384, 12607872, 110586);
            composer.public_(true);
            // Ends the text column and then the card column, matching the four composer.w() starts
            // in this method.
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // Captures page, imageHeight, onClick, modifier and the caller's changed.
            scopeEndRestartGroup.case_ = new FilterDialogContent(page, imageHeight, onClick, modifier, changed);
        }
    }

    /**
     * Draws the content renderGuideHeader shows for ordinal 0: a node with a cached measure policy
     * that holds HomeScreenKt3.hudLayout fed a cached b3_2 draw block.
     */
    public static final void renderFooter(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-912728180);
        // Only changed is tested; when its low two bits equal 2, the second argument is false.
        // modifier itself is never checked.
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            k1.k_2 clipped = o1.ja_2.try_(modifier);
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // CancelledMarker.INSTANCE is stored on the first pass, then read back and cast to
            // h2.l0_2, so later passes reuse the same object.
            if (remembered == empty) {
                remembered = CancelledMarker.INSTANCE;
                composer.C(remembered);
            }
            h2.l0_2 measurePolicy = (h2.l0_2) remembered;
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(clipped, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            Object drawBlock = composer.g();
            if (drawBlock == empty) {
                // b3_2(7) is likewise created only when nothing is stored yet, and later passes
                // reuse it.
                drawBlock = new b3_2(7);
                composer.C(drawBlock);
            }
            HomeScreenKt3.hudLayout((db.i_2) drawBlock, s.o1_2.try_, false, composer, 438);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.case_ = new ModifierRestartBlock(modifier, changed, 8);
        }
    }

    /**
     * Top-level screen. pageState starts from StartupValueProvider(22). While it holds null the
     * entry view is shown; otherwise the pager for that Button2 is shown.
     */
    public static final void renderScreen(db.l_2 onClick, w0.i_2 composer, int changed) {
        // Calling getClass() throws NullPointerException at once when onClick is null, before any
        // composer call.
        onClick.getClass();
        composer.u(45503908);
        // Only changed is tested here; onClick is not compared with earlier passes.
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            Object[] inputs = new Object[0];
            Object initializer = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (initializer == empty) {
                initializer = new StartupValueProvider(22);
                composer.C(initializer);
            }
            // h1.d_2.try_ gets no keys. pageState is what every callback below captures, and
            // composer.break_(pageState) decides when those callbacks are rebuilt.
            w0.v0_2 pageState = (w0.v0_2) h1.d_2.try_(inputs, (db.l_2) initializer, composer, 48);
            k1.k_2 screenModifier = ScreenModifiers.applyInsets(
                    m.h_2.this_(s.o1_2.try_, r1.w_2.case_(4279308561L), r1.w_2.new_));
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(screenModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // null in pageState selects the entry view; any Button2 selects the pager.
            Button2 page = (Button2) pageState.getValue();
            if (page == null) {
                composer.t(1815418724);
                Object onBack = composer.g();
                if (onBack == empty) {
                    // The entry branch's back callback wraps onClick and is built only when
                    // nothing is stored yet. A later, different onClick does not rebuild it.
                    onBack = new CallbackAction(8, onClick);
                    composer.C(onBack);
                }
                j9.l_2.for_(false, (db.l_2) onBack, composer, 0, 1);
                boolean stateChanged = composer.break_(pageState);
                Object onSelect = composer.g();
                if (stateChanged || onSelect == empty) {
                    // onSelect captures pageState and is handed to renderEntryButton as its entry
                    // argument.
                    onSelect = new t0.s_2(pageState, 2);
                    composer.C(onSelect);
                }
                // changed 48 fills onClick's slot (0x30) in renderEntryButton, so that method does
                // not check onClick itself.
                renderEntryButton(48, onClick, (db.d_2) onSelect, composer);
                composer.public_(false);
            } else {
                composer.t(1815541794);
                boolean stateChanged = composer.break_(pageState);
                Object onBack = composer.g();
                if (stateChanged || onBack == empty) {
                    // In the pager branch, the back and close callbacks are both StateResetAction
                    // over pageState, tagged 25 and 26, and each is rebuilt when
                    // composer.break_(pageState) reports it.
                    onBack = new StateResetAction(pageState, 25);
                    composer.C(onBack);
                }
                j9.l_2.for_(false, (db.l_2) onBack, composer, 0, 1);
                // Opens a group keyed by page, paired with the second composer.public_(false)
                // below.
                composer.q(-218525586, page);
                boolean closeStateChanged = composer.break_(pageState);
                Object onClose = composer.g();
                if (closeStateChanged || onClose == empty) {
                    onClose = new StateResetAction(pageState, 26);
                    composer.C(onClose);
                }
                // renderPager receives the close callback as onClick, and renderGuidePage passes
                // it on to its back button.
                renderPager(page, (db.l_2) onClose, composer, 0);
                composer.public_(false);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            scopeEndRestartGroup.case_ = new AgreementScreenContent(onClick, changed, 3);
        }
    }

    /**
     * Keeps pager state and a coroutine scope. It draws renderGuidePage as the header using the
     * pager's current page, then ra.v_2.goto_ for page content built from page.
     */
    public static final void renderPager(Button2 page, db.l_2 onClick, w0.i_2 composer, int changed) {
        composer.u(-1126122683);
        // page ordinal in bits 0 to 2 and onClick in bits 3 to 5. The second argument follows the
        // same 18 pattern as renderDot.
        int dirty = (composer.goto_(page.ordinal()) ? 4 : 2) | changed | (composer.class_(onClick) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            Object remembered = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // StartupValueProvider(21) is created once. It feeds the state factory and is written
            // into pagerState.implements_ on every pass.
            if (remembered == empty) {
                remembered = new StartupValueProvider(21);
                composer.C(remembered);
            }
            db.l_2 pageCount = (db.l_2) remembered;
            float snapFraction = x.y_2.for_;
            Object[] inputs = new Object[0];
            k0.b saver = x.o_2.instanceof_;
            // The keys are the constants 0 and 0.0F, and the non-short-circuit | runs both checks.
            boolean keysChanged = composer.goto_(0) | composer.else_(0.0F);
            Object stateFactory = composer.g();
            if (keysChanged || stateFactory == empty) {
                stateFactory = new CallbackAction(12, pageCount);
                composer.C(stateFactory);
            }
            // pagerState comes from h1.d_2.else_ with the x.o_2.instanceof_ saver and the cached
            // factory.
            x.o_2 pagerState = (x.o_2) h1.d_2.else_(inputs, saver, (db.l_2) stateFactory, composer, 0);
            // Written on every pass after the state is obtained, so a restored pagerState also
            // gets the current pageCount object.
            pagerState.implements_.setValue(pageCount);
            Object rememberedScope = composer.g();
            if (rememberedScope == empty) {
                // The coroutine scope from w0.e0_2.catch_ is created on the first pass and reused
                // after that.
                rememberedScope = w0.e0_2.catch_(composer);
                composer.C(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            s.w_2 fillMaxSize = s.o1_2.try_;
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(fillMaxSize, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int columnKeyHash = Long.hashCode(composer.i);
            e1.d_2 columnLocalMap = composer.throw_();
            k1.k_2 columnMaterialized = k1.l_2.try_(fillMaxSize, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, columnPolicy, composer);
            w0.j_2.private_(setLocalMap, columnLocalMap, composer);
            l0.ba_2.switch_(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, columnMaterialized, composer);
            // The current page is read from pagerState.case_.break_ through w0.d1_2. It becomes
            // renderGuidePage's selectedIndex, so it must stay below guideTopicTitles.size(),
            // which is 7.
            int currentPage = ((w0.d1_2) pagerState.case_.break_).break_();
            int size = HomeGuideScreen.guideTopicTitles.size();
            // onPageSelected captures scope and pagerState and is rebuilt when either check
            // reports a change.
            boolean scrollChanged = composer.class_(scope) | composer.break_(pagerState);
            Object onPageSelected = composer.g();
            if (scrollChanged || onPageSelected == empty) {
                onPageSelected = new m.i0_2(23, scope, pagerState);
                composer.C(onPageSelected);
            }
            // dirty & 0xe keeps page's slot, and dirty << 6 & 0x1c00 moves onClick's slot from
            // bits 3 to 5 up to bits 9 to 11. onClick flagged 16 becomes 1024, so renderGuidePage
            // skips its own onClick check.
            renderGuidePage(page, currentPage, size, onClick, (db.d_2) onPageSelected, composer,
                    dirty & 0xe | dirty << 6 & 0x1c00);
            // The pager takes the same pagerState the header callbacks capture, and its content
            // lambda is DispatchingFunction(4, page).
            ra.v_2.goto_(pagerState, fillMaxSize, null, null, 24, null, null, false, null, null, null,
                    e1.g_2.try_(-75302334, new DispatchingFunction(4, page), composer), composer, 196656);
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scopeEndRestartGroup = composer.throws_();
        if (scopeEndRestartGroup != null) {
            // Captures page, onClick and the caller's changed.
            scopeEndRestartGroup.case_ = new ComposeLambdaDispatch(page, onClick, changed, 14);
        }
    }
}
