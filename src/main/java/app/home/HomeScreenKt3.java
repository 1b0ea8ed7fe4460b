/*
 * Builds the home-screen HUD: a flight scene filling a root box, with overlay panels for the
 * horizon, obstacle distances, a picture-in-picture view, a record button, a throttle gauge,
 * telemetry, a demo banner and a bottom bar. hudLayout wraps most panels through
 * wrapWithModifiers, which shares one cached LinkedHashMap and a one-slot root array with the
 * root's RootPositionLambda; reportPanelBounds reads both and sends each panel's bounds, relative
 * to the root, to onPanelBounds. Each UI function opens a group with a fixed key and folds
 * argument changes into a dirty mask. It then either runs its body or calls composer.m, and
 * finally stores on the scope from throws_ a lambda that holds its original arguments. The bottom
 * bar and infoBar nest trafficLight, labeledValue and hudStatusBar, and hudStatusBar builds its
 * readings from statusItem and iconLabel.
 */
package app.home;

import android.content.Context;

import app.hud.HudComponents;
import app.hud.HudOverlay;
import app.hud.StatusHud;
import app.hud.ThrottleGauge;
import app.ui.components.HudLayoutRecompose;
import app.ui.components.ScopedCallback;
import app.ui.components.ServoCommandLambda;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import callbacks.ModifierRecomposeLambda;
import callbacks.PanelPositionLambda;
import callbacks.RootPositionLambda;
import callbacks.TextContentLambda;
import callbacks.TextModifierLambda;
import com.seldetec.drtview.R;
import drawing.ObstacleDrawer;
import handlers.RecordClickHandler;
import app.hud.HudScale;
import status.BottomBarRecompose;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class HomeScreenKt3 {

    /**
     * Added to HudComponents.panelWidth in scenePanel before density.E converts the sum, so the
     * scene is this much wider than a panel.
     */
    public static final float SCENE_PADDING = 10;

    /**
     * Each color below comes from r1.w_2.case_ applied to a long literal, except
     * TRANSLUCENT_WHITE, which goes through r1.w_2.try_ with an int literal.
     */
    public static final long SLATE_BLUE = r1.w_2.case_(4283067274L);

    public static final long LIGHT_SLATE = r1.w_2.case_(4287604408L);

    public static final long PALE_SLATE = r1.w_2.case_(4290365137L);

    public static final long OLIVE_GRAY = r1.w_2.case_(4284246866L);

    public static final long DARK_OLIVE = r1.w_2.case_(4282074678L);

    public static final long TRANSLUCENT_WHITE = r1.w_2.try_(872415231);

    /**
     * pipView fills the picture-in-picture box with this color before drawing its border.
     */
    public static final long PIP_BACKGROUND = r1.w_2.case_(4280954678L);

    public static final long DARK_SLATE = r1.w_2.case_(4282008139L);

    public static final long STEEL_GRAY = r1.w_2.case_(4284048497L);

    public static final long LIGHT_GREEN = r1.w_2.case_(4288341664L);

    /**
     * Draws the demo banner as a row holding a green traffic-light icon, a spacer and the guide's
     * demo-banner string, inside a box that is clipped to Spacing.spacingMedium, filled, bordered
     * and padded.
     */
    public static final void demoBanner(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-1596705844);
        // Bit 4 is set when composer.break_ reports the modifier as different, bit 2 otherwise;
        // the caller's changed bits are ORed in as they are.
        int dirty = changed | (composer.break_(modifier) ? 4 : 2);
        // The second argument is false only when the low two bits equal 2: with changed 0 and an
        // unchanged modifier, dirty is 2, so the body may be skipped and composer.m runs instead.
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            a0.e_2 shape = Spacing.spacingMedium;
            // Order matters: clip to the shape, then fill with bannerBackground, then a 1-wide
            // panelBorder border on the same shape, then padding of 10 and 7 times
            // HudScale.factor, e.g. 15 and 10.5 at factor 1.5.
            k1.k_2 bannerModifier = s.o_2.finally_(m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(modifier, shape), ThemeColors.bannerBackground, r1.w_2.new_),
                    1, ThemeColors.panelBorder, shape), HudScale.factor(composer) * 10, HudScale.factor(composer) * 7);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            // The key hash and local map are captured before composer.w, and after the node is
            // either made by super_ (when h_3 is set) or taken by F, the measure policy, local
            // map, key hash and materialized modifier are written in that order; every layout in
            // this class repeats this sequence.
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(bannerModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            w1.o_2 lightIcon = ju.l_2.volatile_(R.drawable.ic_traffic_light_green, composer, 0);
            long iconTint = r1.n_2.class_;
            float iconSize = HudScale.factor(composer) * 14;
            k1.h_2 emptyModifier = k1.h_2.for_;
            // The 14-unit icon is scaled, padded by 2 and tinted with r1.n_2.class_; trafficLight
            // draws the same drawable at 23.
            t0.u1_2.for_(lightIcon, null, s.o_2.catch_(s.o1_2.break_(emptyModifier, iconSize), 2.0F), iconTint, composer, 3128, 0);
            s.o_2.this_(s.o1_2.static_(emptyModifier, HudScale.factor(composer) * 8), composer);
            fb.l_2.new_(ju.o_2.d(R.string.home_guide_demo_banner, composer), null, ThemeColors.textPrimary,
                    HudScale.sp(j9.l_2.strictfp_(12), composer), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384,
                    0, 262122);
            // Closes the row opened by composer.w above.
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        // ServoCommandLambda is shared with flightScene, obstacleIndicator and pipView, and only
        // its last argument (3 here) tells the uses apart.
        if (scope != null) {
            scope.case_ = new ServoCommandLambda(modifier, changed, 3);
        }
    }

    // Tracks where the given panel is laid out so its bounds can be reported relative to the root.
    public static final k1.k_2 wrapWithModifiers(k1.k_2 modifier, Map panelCoordinates, h2.p_2[] rootCoordinates, db.i_2 onPanelBounds, HudPanel panel) {
        // The map and the one-slot root array are the same objects that hudLayout caches and
        // passes to RootPositionLambda, so what this lambda records is what reportPanelBounds
        // later walks.
        return h2.s_2.super_(modifier, new PanelPositionLambda(panelCoordinates, panel, rootCoordinates, onPanelBounds, 6));
    }

    /**
     * Shows a row holding an icon and a tint chosen from the text by HudComponents.iconFor and
     * colorFor, followed by the text in TextStyles.bodyStyle.
     */
    public static final void labeledValue(String text, k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        composer.u(-1589188189);
        int dirty;
        // When the caller has already put bits in mask 6, the text is not compared again;
        // otherwise bit 4 marks a change and bit 2 marks none.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.break_(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults means the modifier was omitted: its bits are forced to 0x30 and the
        // empty modifier replaces it only inside the running branch.
        int modifierDefault = defaults & 2;
        k1.k_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composer.break_(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // 0x13 covers the low bit and the two parameters' "unchanged" bits; e.g. text unchanged
        // (2) plus modifier unchanged (16) gives 18, so the second argument is false.
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.h_2 emptyModifier = k1.h_2.for_;
            if (modifierDefault != 0) {
                actualModifier = emptyModifier;
            }
            // The row fills the width and has horizontal padding of 8 times HudScale.factor; the
            // 4-unit spacing between children is scaled the same way.
            k1.k_2 rowModifier = s.o_2.package_(s.o1_2.try_(actualModifier, 1.0F), HudScale.factor(composer) * 8, 0.0F, 2);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(HudScale.factor(composer) * 4), verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            x1.ba_2 icon = HudComponents.iconFor(text);
            long iconTint = HudComponents.colorFor(text);
            t0.u1_2.new_(icon, null, s.o1_2.import_(emptyModifier, HudScale.factor(composer) * 16), iconTint, composer, 48, 0);
            long textColor = ThemeColors.textPrimary;
            u2.k0_2 textStyle = TextStyles.bodyStyle;
            // dirty & 0xe hands the text's own change bits to the text call, ORed with that call's
            // fixed flags.
            fb.l_2.new_(text, null, textColor, HudScale.sp(textStyle.for_.new_, composer), y2.n_2.super_, null, 0L, null, 0L, 0,
                    false, 0, 0, textStyle, composer, dirty & 0xe | 0x180180, 12582912, 130986);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // In the skip branch actualModifier stays as passed, so the lambda re-invokes with the
            // caller's original arguments and defaults.
            scope.case_ = new DiagnosticAction(text, (app.modifier.Modifier2) actualModifier, changed, defaults, 2);
        }
    }

    /**
     * Lays out a full-width row of four status readings with fixed sample values, followed by a
     * 36-high settings box that takes the caller's settingsModifier and centers a 20-unit settings
     * icon.
     */
    public static final void hudStatusBar(k1.k_2 settingsModifier, k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        composer.u(-744178179);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.break_(settingsModifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        k1.k_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composer.break_(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.h_2 emptyModifier = k1.h_2.for_;
            if (modifierDefault != 0) {
                actualModifier = emptyModifier;
            }
            k1.k_2 rowModifier = s.o1_2.try_(actualModifier, 1.0F);
            k1.a_2 verticalAlignment = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            // The setters are kept in locals so the nested settings box below reuses them instead
            // of reading j2.ja_2 again.
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, setKeyHash);
            j2.e_2 keyHashUpdate = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashUpdate);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // defaults 4 makes statusItem treat highlighted as omitted, so it becomes false; only
            // the temperature item below passes true.
            statusItem(R.drawable.ic_gps_placeholder, "14", false, composer, 0, 4);
            statusItem(R.drawable.ic_rssi_placeholder, ju.o_2.e(R.string.hud_rssi, new Object[]{98}, composer), false, composer, 0, 4);
            // changed 384 sets both highlight bits (256 and 128), so statusItem skips comparing
            // the highlighted flag itself.
            statusItem(R.drawable.ic_temperature, ju.o_2.e(R.string.hud_fc_temperature, new Object[]{42}, composer), true, composer,
                    384, 0);
            statusItem(R.drawable.ic_controller_battery, ju.o_2.e(R.string.hud_controller_battery, new Object[]{86}, composer),
                    false, composer, 0, 4);
            // The box fills the width and is 36 times HudScale.factor high before else_ appends
            // settingsModifier, so a caller's border or padding applies on top of that size.
            k1.k_2 settingsBoxModifier = s.o1_2.static_(s.o1_2.try_(emptyModifier, 1.0F), HudScale.factor(composer) * 36).else_(settingsModifier);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int boxKeyHash = Long.hashCode(composer.i);
            e1.d_2 boxLocalMap = composer.throw_();
            k1.k_2 boxMaterialized = k1.l_2.try_(settingsBoxModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            w0.j_2.private_(setLocalMap, boxLocalMap, composer);
            // Takes the same key-hash setter and update that the outer row used through two
            // separate calls.
            l0.ba_2.switch_(boxKeyHash, composer, setKeyHash, composer, keyHashUpdate);
            w0.j_2.private_(setModifier, boxMaterialized, composer);
            w1.o_2 settingsIcon = ju.l_2.volatile_(R.drawable.ic_setting, composer, 0);
            long iconTint = ThemeColors.textPrimary;
            t0.u1_2.for_(settingsIcon, null, s.o1_2.import_(emptyModifier, HudScale.factor(composer) * 20), iconTint, composer, 3128, 0);
            // Two closes are needed: the first ends the settings box, the second the row.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new DiagnosticAction(settingsModifier, (app.modifier.Modifier2) actualModifier, changed, defaults, 1);
        }
    }

    /**
     * Draws a full-height bar of panel width whose traffic light, labeled value and status row are
     * aligned separately inside one box, each with its caller's modifier appended after the
     * alignment.
     */
    public static final void bottomBar(k1.k_2 modifier, String label, k1.k_2 trafficModifier, k1.k_2 modeModifier, k1.k_2 statusModifier,
            k1.k_2 contentModifier, w0.i_2 composer, int changed) {
        composer.u(222932274);
        // The label and content-modifier bits are fixed at 0x30 and 0x30000, so only modifier,
        // trafficModifier, modeModifier and statusModifier are compared.
        int dirty = changed | (composer.break_(modifier) ? 4 : 2) | 0x30 | (composer.break_(trafficModifier) ? 256 : 128)
                | (composer.break_(modeModifier) ? 2048 : 1024) | (composer.break_(statusModifier) ? 16384 : 8192) | 0x30000;
        k1.k_2 usedContentModifier;
        String usedLabel;
        // 74898 is 0x12492, the sum of every parameter's "unchanged" bit; if all six are
        // unchanged, dirty & 0x12493 equals it and the second argument is false.
        if (composer.j(dirty & 1, (0x12493 & dirty) != 74898)) {
            // Fills the height, takes HudComponents.panelWidth as width and barBackground as fill,
            // and pads horizontally by 10 times HudScale.factor.
            k1.k_2 barModifier = s.o_2.package_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(modifier, 1.0F), HudComponents.panelWidth(composer)),
                    ThemeColors.barBackground, r1.w_2.new_), HudScale.factor(composer) * 10, 0.0F, 2);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(barModifier, composer);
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
            k1.b startAlignment = k1.v_2.catch_;
            s.j_2 boxScope = s.j_2.for_;
            k1.h_2 emptyModifier = k1.h_2.for_;
            trafficLight(boxScope.for_(emptyModifier, startAlignment).else_(trafficModifier), composer, 0, 0);
            // changed 6 puts bits in labeledValue's text mask, so it does not compare the
            // "Position" literal itself.
            labeledValue("Position", boxScope.for_(emptyModifier, k1.v_2.class_).else_(modeModifier), composer, 6, 0);
            hudStatusBar(emptyModifier, boxScope.for_(emptyModifier, k1.v_2.const_).else_(statusModifier), composer, 6, 0);
            composer.public_(true);
            usedContentModifier = emptyModifier;
            // In the running branch the recompose lambda receives "Position" and the empty
            // modifier; when skipped it receives the label and content modifier as they were
            // passed.
            usedLabel = "Position";
        } else {
            composer.m();
            usedLabel = label;
            usedContentModifier = contentModifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new BottomBarRecompose(modifier, usedLabel, trafficModifier, modeModifier, statusModifier, usedContentModifier, changed);
        }
    }

    /**
     * Sizes a scene box to panel width plus SCENE_PADDING and a height of 560 converted by the
     * density, fills it with sceneBackground, and shows infoBar with a highlight border when
     * highlighted is true.
     */
    public static final void scenePanel(String label, k1.k_2 modifier, boolean highlighted, w0.i_2 composer, int changed, int defaults) {
        composer.u(-862242012);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 4 of defaults marks highlighted as omitted; its bits are then forced to 0x180 and it
        // is reset to false inside the running branch.
        int highlightDefault = defaults & 4;
        if (highlightDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(highlighted) ? 256 : 128;
        }
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            if (highlightDefault != 0) {
                highlighted = false;
            }
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            // With a panel width of 300, density.E receives 310; the height always passes 560.
            int sceneWidth = density.E(HudComponents.panelWidth(composer) + HomeScreenKt3.SCENE_PADDING);
            int sceneHeight = density.E(560.0F);
            // Both goto_ calls run because of the non-short-circuit |, so each size is checked
            // every pass.
            boolean sizeChanged = composer.goto_(sceneWidth) | composer.goto_(sceneHeight);
            Object cached = composer.g();
            // The cached SceneMeasurePolicy is rebuilt when either size changed or the slot read
            // back is the empty sentinel, and otherwise the cached one is reused.
            if (sizeChanged || cached == w0.d_2.for_) {
                cached = new SceneMeasurePolicy(sceneWidth, sceneHeight);
                composer.C(cached);
            }
            h2.l0_2 scenePolicy = (h2.l0_2) cached;
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, scenePolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, setKeyHash);
            j2.e_2 keyHashUpdate = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashUpdate);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.k_2 backgroundModifier = m.h_2.this_(s.o1_2.try_, ThemeColors.sceneBackground, r1.w_2.new_);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.this_, false);
            int boxKeyHash = Long.hashCode(composer.i);
            e1.d_2 boxLocalMap = composer.throw_();
            k1.k_2 boxMaterialized = k1.l_2.try_(backgroundModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
            w0.j_2.private_(setLocalMap, boxLocalMap, composer);
            l0.ba_2.switch_(boxKeyHash, composer, setKeyHash, composer, keyHashUpdate);
            w0.j_2.private_(setModifier, boxMaterialized, composer);
            k1.k_2 emptyModifier = k1.h_2.for_;
            // The highlight border goes to infoBar's settingsModifier, which infoBar forwards to
            // hudStatusBar, where else_ appends it to the settings box; so the border surrounds
            // that box, not the whole bar.
            infoBar(label, null, highlighted ? m.h_2.catch_(emptyModifier, 2, ThemeColors.highlightBorder, Spacing.highlightShape) : emptyModifier, composer, dirty & 0xe);
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // ScopedCallback gets the modifier cast to app.ui.modifiers.Modifier2 along with the
            // original changed and defaults.
            scope.case_ = new ScopedCallback(label, (app.ui.modifiers.Modifier2) modifier, highlighted, changed, defaults);
        }
    }

    /**
     * Draws a full-width box, 48 times HudScale.factor high, with the green traffic-light icon
     * centered at height 23 scaled and padded by 2.
     */
    public static final void trafficLight(k1.k_2 modifier, w0.i_2 composer, int changed, int defaults) {
        composer.u(-1963160552);
        int modifierDefault = defaults & 1;
        int dirty;
        // Bit 1 of defaults means the modifier was omitted; dirty gets 6 so it is not compared,
        // and the empty modifier is used in the running branch.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        }
        k1.k_2 actualModifier;
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            k1.h_2 emptyModifier = k1.h_2.for_;
            if (modifierDefault != 0) {
                actualModifier = emptyModifier;
            } else {
                actualModifier = modifier;
            }
            k1.k_2 boxModifier = s.o1_2.static_(s.o1_2.try_(actualModifier, 1.0F), HudScale.factor(composer) * 48);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(boxModifier, composer);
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
            w1.o_2 lightIcon = ju.l_2.volatile_(R.drawable.ic_traffic_light_green, composer, 0);
            long iconTint = r1.n_2.class_;
            t0.u1_2.for_(lightIcon, null, s.o_2.catch_(s.o1_2.break_(emptyModifier, HudScale.factor(composer) * 23), 2.0F), iconTint, composer, 3128,
                    0);
            composer.public_(true);
        } else {
            composer.m();
            actualModifier = modifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ModifierRecomposeLambda(changed, defaults, 2, actualModifier);
        }
    }

    /**
     * Shows the bundled drawable named img_flight_scene when the resources contain one, and
     * otherwise a canvas drawn by SceneDrawLambda(0).
     */
    public static final void flightScene(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-656606608);
        w0.p1_2 scope;
        ServoCommandLambda recompose;
        if (composer.j(changed & 1, (changed & 3) != 2)) {
            Context context = (Context) composer.final_(k2.j0_2.new_);
            Object cachedId = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The name lookup runs only while the slot still holds the empty sentinel, and the
            // stored id is reused after that.
            if (cachedId == empty) {
                cachedId = context.getResources().getIdentifier("img_flight_scene", "drawable", context.getPackageName());
                composer.C(cachedId);
            }
            // Resources.getIdentifier returns 0 when no drawable has that name, which selects the
            // placeholder branch.
            int imageId = ((Number) cachedId).intValue();
            // Uses the bundled scene image if the app ships one, otherwise draws a placeholder.
            if (imageId != 0) {
                // Each branch opens its own group with a distinct key and ends it with
                // public_(false).
                composer.t(-1686081640);
                m.h_2.try_(ju.l_2.volatile_(imageId, composer, 6), null, modifier, null, h2.ne.for_, 0.0F, null, composer, 25016, 104);
                composer.public_(false);
                scope = composer.throws_();
                if (scope != null) {
                    // The image branch returns early and registers variant 4; the placeholder and
                    // skip paths fall through to variant 5 below.
                    recompose = new ServoCommandLambda(modifier, changed, 4);
                    scope.case_ = recompose;
                    return;
                }
                return;
            }
            composer.t(-1685872142);
            composer.public_(false);
            // The draw lambda is cached on first use, so the same SceneDrawLambda instance is
            // passed to the canvas on later passes.
            Object drawBlock = composer.g();
            if (drawBlock == empty) {
                drawBlock = new SceneDrawLambda(0);
                composer.C(drawBlock);
            }
            m.h_2.new_(modifier, (db.d_2) drawBlock, composer, 54);
        } else {
            composer.m();
        }
        scope = composer.throws_();
        if (scope == null) {
            return;
        }
        recompose = new ServoCommandLambda(modifier, changed, 5);
        scope.case_ = recompose;
    }

    /**
     * Lays out a bar of panel width with the default traffic light, a labeled value for label and
     * the status row, spaced by a SpacingMeasurePolicy built from 10 times HudScale.factor.
     */
    public static final void infoBar(String label, k1.k_2 modifier, k1.k_2 settingsModifier, w0.i_2 composer, int changed) {
        composer.u(-213138405);
        // The modifier bits are fixed at 0x30, so modifier is never compared; only label and
        // settingsModifier are.
        int dirty = ((changed & 6) == 0 ? (composer.break_(label) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(settingsModifier) ? 256 : 128;
        }
        k1.k_2 usedModifier;
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            float spacing = HudScale.factor(composer) * 10;
            float barWidth = HudComponents.panelWidth(composer);
            k1.h_2 emptyModifier = k1.h_2.for_;
            k1.k_2 barModifier = m.h_2.this_(s.o1_2.break_(emptyModifier, barWidth), ThemeColors.barBackground, r1.w_2.new_);
            // The policy is rebuilt when the spacing float differs or the slot is the empty
            // sentinel, so a new HudScale.factor yields a new policy.
            boolean spacingChanged = composer.else_(spacing);
            Object cached = composer.g();
            if (spacingChanged || cached == w0.d_2.for_) {
                cached = new SpacingMeasurePolicy(spacing, 0);
                composer.C(cached);
            }
            h2.l0_2 barPolicy = (h2.l0_2) cached;
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(barModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, barPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // defaults 1 makes trafficLight use the empty modifier.
            trafficLight(null, composer, 0, 1);
            // dirty & 0xe passes label's bits straight through, and defaults 2 tells labeledValue
            // its modifier is omitted.
            labeledValue(label, null, composer, dirty & 0xe, 2);
            // Shifting by 6 moves settingsModifier's bits (0x180) into hudStatusBar's first slot
            // (0x6); e.g. 256 >> 6 = 4, which marks it as changed.
            hudStatusBar(settingsModifier, null, composer, dirty >> 6 & 0xe, 2);
            composer.public_(true);
            usedModifier = emptyModifier;
        } else {
            composer.m();
            usedModifier = modifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new TextModifierLambda(label, usedModifier, settingsModifier, changed, 11);
        }
    }

    /**
     * Builds the HUD root box, which reports its own position and that of every wrapped panel,
     * then stacks the flight scene, horizon and the overlay panels. Each panel is aligned by the
     * same box scope and tagged with a HudPanel key.
     */
    public static final void hudLayout(db.i_2 onPanelBounds, k1.k_2 modifier, boolean showObstacles, w0.i_2 composer, int changed) {
        // Read before the group opens; the obstacle indicator and the bottom bar both use this
        // alignment.
        k1.b barAlignment = k1.v_2.this_;
        composer.u(-1988130387);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.class_(onPanelBounds) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(showObstacles) ? 256 : 128;
        }
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            Object cachedMap = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (cachedMap == empty) {
                // LinkedHashMap iterates in insertion order, so reportPanelBounds visits panels in
                // the order their entries were first put.
                cachedMap = new LinkedHashMap<>();
                composer.C(cachedMap);
            }
            Map panelCoordinates = (Map) cachedMap;
            Object cachedRoot = composer.g();
            if (cachedRoot == empty) {
                // A single-element array lets the callbacks share one mutable root reference;
                // reportPanelBounds reads only slot 0.
                cachedRoot = new h2.p_2[1];
                composer.C(cachedRoot);
            }
            h2.p_2[] rootCoordinates = (h2.p_2[]) cachedRoot;
            // The root callback is rebuilt when onPanelBounds' bits equal 4 (changed) or when
            // class_ flags either cached holder; e.g. a new callback with changed 0 gives 4 and
            // forces a rebuild.
            boolean callbackChanged = (dirty & 0xe) == 4 | (composer.class_(rootCoordinates) | composer.class_(panelCoordinates));
            Object cachedCallback = composer.g();
            if (callbackChanged || cachedCallback == empty) {
                cachedCallback = new RootPositionLambda(rootCoordinates, panelCoordinates, onPanelBounds, 16);
                composer.C(cachedCallback);
            }
            // The root modifier gets its callback through h2.s_2.super_, the same call
            // wrapWithModifiers uses for panels.
            k1.k_2 rootModifier = h2.s_2.super_(modifier, (db.d_2) cachedCallback);
            k1.b topAlignment = k1.v_2.goto_;
            h2.l0_2 rootPolicy = s.g_2.case_(topAlignment, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rootModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rootPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            s.w_2 fillSize = s.o1_2.try_;
            flightScene(fillSize, composer, 6);
            HudOverlay.horizon(fillSize, -7.0F, 4.0F, composer, 438);
            k1.b centerAlignment = k1.v_2.class_;
            s.j_2 boxScope = s.j_2.for_;
            k1.h_2 emptyModifier = k1.h_2.for_;
            // An empty box of 360 by 56 is centered and registered as HORIZON, so that area's
            // bounds are reported even though nothing is drawn in it.
            s.g_2.for_(wrapWithModifiers(s.o1_2.native_(boxScope.for_(emptyModifier, centerAlignment), 360, 56), panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.HORIZON), composer, 0);
            // Both branches open and close a group with their own key, so turning showObstacles on
            // or off changes only this group.
            if (showObstacles) {
                composer.t(-1747419279);
                obstacleIndicator(wrapWithModifiers(s.o_2.abstract_(HudComponents.panelStyle(boxScope.for_(emptyModifier, barAlignment), composer), 0.0F, 6, 0.0F, 0.0F, 13), panelCoordinates,
                        rootCoordinates, onPanelBounds, HudPanel.OBSTACLE), composer, 0);
                composer.public_(false);
            } else {
                composer.t(-1747163653);
                composer.public_(false);
            }
            float pipPadding;
            // The picture-in-picture panel is aligned with topAlignment, padded by 16 on two
            // sides, given the 0.25 fraction and then the 1.7777778 value (16/9) before it is
            // wrapped as PIP.
            pipView(wrapWithModifiers(s.o_2.catch_(s.o1_2.goto_(s.o_2.abstract_(HudComponents.panelStyle(boxScope.for_(emptyModifier, topAlignment), composer), pipPadding = 16, pipPadding,
                    0.0F, 0.0F, 12), 0.25F), 1.7777778F), panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.PIP), composer, 0);
            // The record handler is created once with argument 20 and the cached instance is
            // reused while the slot holds it.
            Object cachedHandler = composer.g();
            if (cachedHandler == empty) {
                cachedHandler = new RecordClickHandler(20);
                composer.C(cachedHandler);
            }
            db.l_2 onRecord = (db.l_2) cachedHandler;
            k1.k_2 recordModifier = HudComponents.panelStyle(boxScope.for_(emptyModifier, k1.v_2.break_), composer);
            float edgePadding = 12;
            HudOverlay.recordButton(false, 0L, onRecord, wrapWithModifiers(s.o_2.abstract_(recordModifier, 0.0F, 4, edgePadding, 0.0F, 9), panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.RECORD),
                    composer, 438);
            // The gauge, telemetry and banner get fixed sample values; each is pushed in from its
            // edge by edgePadding (12) on the sides its mask selects.
            ThrottleGauge.gauge(46,
                    wrapWithModifiers(s.o_2.abstract_(boxScope.for_(emptyModifier, k1.v_2.super_), 0.0F, 0.0F, 0.0F, edgePadding, 7), panelCoordinates, rootCoordinates, onPanelBounds,
                    HudPanel.THROTTLE), composer, 6, 0);
            StatusHud.telemetry(wrapWithModifiers(s.o_2.abstract_(boxScope.for_(emptyModifier, k1.v_2.throw_), 0.0F, 0.0F, edgePadding, edgePadding, 3), panelCoordinates, rootCoordinates, onPanelBounds,
                    HudPanel.TELEMETRY), 214L, 12.4F, 78, 24.6F, 57, 0.2F, true, null, composer, 14380464, 256);
            demoBanner(wrapWithModifiers(s.o_2.abstract_(boxScope.for_(emptyModifier, k1.v_2.final_), edgePadding, 0.0F, 0.0F, edgePadding, 6), panelCoordinates, rootCoordinates, onPanelBounds,
                    HudPanel.BANNER), composer, 0);
            // The bar itself is not wrapped; its three children are wrapped separately as TRAFFIC,
            // MODE and STATUS and passed in through bottomBar's modifier slots.
            bottomBar(boxScope.for_(emptyModifier, barAlignment), null, wrapWithModifiers(emptyModifier, panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.TRAFFIC),
                    wrapWithModifiers(emptyModifier, panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.MODE),
                    wrapWithModifiers(emptyModifier, panelCoordinates, rootCoordinates, onPanelBounds, HudPanel.STATUS), null, composer, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new HudLayoutRecompose(onPanelBounds, modifier, showObstacles, changed, 4);
        }
    }

    /**
     * Shows a box 300 times HudScale.factor high with a canvas drawn by ObstacleDrawer(29), 30
     * scaled high, above a row of three sample obstacle distances formatted with the meters
     * string.
     */
    public static final void obstacleIndicator(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-1971903974);
        int dirty = changed | (composer.break_(modifier) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            Object cachedDistances = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (cachedDistances == empty) {
                // The three-float sample list is built once and cached, and later passes reuse it,
                // so its contents stay fixed.
                cachedDistances = j9.l_2.protected_(new Float[]{8.4F, 12.1F, 9.7F});
                composer.C(cachedDistances);
            }
            Iterable distances = (List) cachedDistances;
            k1.k_2 boxModifier = s.o1_2.static_(modifier, HudScale.factor(composer) * 300);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(boxModifier, composer);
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
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, keyHash, setKeyHash);
            j2.e_2 keyHashUpdate = j2.ja_2.break_;
            w0.j_2.extends_(composer, keyHashUpdate);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.h_2 emptyModifier = k1.h_2.for_;
            // The canvas fills the width and takes 30 times HudScale.factor as height, drawing
            // with one cached ObstacleDrawer.
            k1.k_2 canvasModifier = s.o1_2.break_(s.o1_2.goto_(emptyModifier, 1.0F), 30 * HudScale.factor(composer));
            Object drawBlock = composer.g();
            if (drawBlock == empty) {
                drawBlock = new ObstacleDrawer(29);
                composer.C(drawBlock);
            }
            m.h_2.new_(canvasModifier, (db.d_2) drawBlock, composer, 48);
            // The distance row fills the width, has 12 scaled padding on one side and spreads its
            // texts using s.ne.else_.
            k1.k_2 rowModifier = s.o_2.abstract_(s.o1_2.goto_(emptyModifier, 1.0F), 0.0F, HudScale.factor(composer) * 12, 0.0F, 0.0F, 13);
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.else_, k1.v_2.while_, composer, 6);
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
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, keyHashUpdate);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            // The text loop runs inside its own keyed group, so the number of texts can follow the
            // list's size.
            composer.t(642384292);
            Iterator iterator = distances.iterator();
            while (iterator.hasNext()) {
                fb.l_2.new_(ju.o_2.e(R.string.hud_obstacle_distance_meters,
                        new Object[]{((Number) iterator.next()).floatValue()}, composer), null, ThemeColors.textPrimary,
                        HudScale.sp(j9.l_2.strictfp_(12), composer), y2.n_2.throw_, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 1573248, 0, 262058);
            }
            a5.ly_2.abstract_(composer, false, true, true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ServoCommandLambda(modifier, changed, 2);
        }
    }

    /**
     * Draws the picture-in-picture box clipped to Spacing.spacingMedium, filled with
     * PIP_BACKGROUND and bordered in panelBorder, with a full-size canvas drawn by a cached
     * SceneDrawLambda(1).
     */
    public static final void pipView(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(282085925);
        // The modifier is compared on every pass, whatever bits the caller passed in mask 6.
        int dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            a0.e_2 shape = Spacing.spacingMedium;
            k1.k_2 pipModifier = m.h_2.catch_(m.h_2.this_(o1.ja_2.new_(modifier, shape), PIP_BACKGROUND, r1.w_2.new_), 1, ThemeColors.panelBorder, shape);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(pipModifier, composer);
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
            s.w_2 fillSize = s.o1_2.try_;
            Object drawBlock = composer.g();
            if (drawBlock == w0.d_2.for_) {
                drawBlock = new SceneDrawLambda(1);
                composer.C(drawBlock);
            }
            m.h_2.new_(fillSize, (db.d_2) drawBlock, composer, 54);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ServoCommandLambda(modifier, changed, 6);
        }
    }

    /**
     * Shows one status reading by passing the text and an icon built from
     * StatusIconContent(iconRes, highlighted) to iconLabel.
     */
    public static final void statusItem(int iconRes, String text, boolean highlighted, w0.i_2 composer, int changed, int defaults) {
        composer.u(1509831392);
        // iconRes is checked with goto_ into bits 4/2 and text with break_ into bits 32/16, and
        // both are ORed over changed.
        int dirty = (composer.goto_(iconRes) ? 4 : 2) | changed | (composer.break_(text) ? 32 : 16);
        int highlightDefault = defaults & 4;
        if (highlightDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.catch_(highlighted) ? 256 : 128;
        }
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            if (highlightDefault != 0) {
                highlighted = false;
            }
            // dirty >> 3 & 0xe moves the text's bits (0x30) into iconLabel's first slot; e.g. 32
            // >> 3 = 4 marks the text as changed, and 0x30 marks the icon slot as given.
            iconLabel(text, e1.g_2.try_(1997623950, new StatusIconContent(iconRes, highlighted), composer), composer, dirty >> 3 & 0xe | 0x30);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // HomeContentLambda holds all five original arguments, so a rerun recomputes the
            // highlight default the same way.
            scope.case_ = new HomeContentLambda(iconRes, text, highlighted, changed, defaults);
        }
    }

    // Reports each attached panel's bounds relative to the attached root.
    public static final void reportPanelBounds(h2.p_2[] rootCoordinates, Map panelCoordinates, db.i_2 onPanelBounds) {
        // Nothing is reported while slot 0 is null or the root fails class_(); entries whose own
        // coordinates fail class_() are skipped, and with an empty map the callback is not called.
        h2.p_2 root = rootCoordinates[0];
        if (root != null && root.class_()) {
            for (Map.Entry entry : (Set<Map.Entry>) panelCoordinates.entrySet()) {
                HudPanel panel = (HudPanel) entry.getKey();
                h2.p_2 coordinates = (h2.p_2) entry.getValue();
                if (coordinates.class_()) {
                    // onPanelBounds runs once for each qualifying entry, in map order, receiving
                    // the panel key and the result of root.volatile_ with false.
                    onPanelBounds.invoke(panel, root.volatile_(coordinates, false));
                }
            }
        }
    }

    /**
     * Lays out a full-width row that invokes the icon content and then shows the text in body
     * style, with scaled padding of 4 and 8 around the text.
     */
    public static final void iconLabel(String text, e1.ne icon, w0.i_2 composer, int changed) {
        composer.u(82048220);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.break_(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The icon content is checked with class_, not break_, and gets bits 32/16.
            dirty |= composer.class_(icon) ? 32 : 16;
        }
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            k1.a_2 verticalAlignment = k1.v_2.import_;
            k1.h_2 emptyModifier = k1.h_2.for_;
            k1.k_2 rowModifier = s.o1_2.try_(emptyModifier, 1.0F);
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rowModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // The icon receives its own bits moved down into slot 0x6; e.g. 32 >> 3 & 0xe = 4.
            icon.invoke(composer, Integer.valueOf(dirty >> 3 & 0xe));
            long textColor = ThemeColors.textPrimary;
            u2.k0_2 textStyle = TextStyles.bodyStyle;
            long fontSize = HudScale.sp(textStyle.for_.new_, composer);
            // dirty & 0xe passes the text's change bits into the text call, together with fixed
            // flags 0x180.
            fb.l_2.new_(text, s.o_2.abstract_(emptyModifier, HudScale.factor(composer) * 4, 0.0F, HudScale.factor(composer) * 8, 0.0F, 10),
                    textColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, dirty & 0xe | 0x180, 12582912,
                    131048);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new TextContentLambda(text, icon, changed, 11);
        }
    }

    /** The HUD layout under the name the guide page's content (ContentLambda 1) calls: hudLayout. */
    public static final void SettingItem(db.i_2 onPanelBounds, k1.k_2 modifier, boolean showObstacles, w0.i_2 composer,
            int changed) {
        // Every argument, including changed, passes through unchanged, so hudLayout's own checks
        // read the caller's bits.
        hudLayout(onPanelBounds, modifier, showObstacles, composer, changed);
    }

    /** The icon label under the name ActionAdapter's case 11 (its restart, still out) calls: iconLabel. */
    public static final void captionText(String text, e1.ne icon, w0.i_2 composer, int changed) {
        iconLabel(text, icon, composer, changed);
    }
}
