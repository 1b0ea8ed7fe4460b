/*
 * Builds the HUD's Compose pieces: a vehicle picker with colour dots and battery text, a
 * video-source row with a reconnect button and profile menu, a recording button with an m:ss
 * timer, small icon buttons, a parameter editor, and an overlay that fits a frame to an aspect
 * ratio, draws telemetry shapes and shows tracking chips and mode buttons. State comes from
 * singletons (VehicleManager, SettingsStore, MavlinkStore, ChartScope) read during composition.
 * MapOverlay drives the overlay by calling computeAspectFit, StatusList and TrackingStatusPanel,
 * and both vehicle views draw through VehicleColorDot. Each method taking $changed ends by storing
 * in scope.case_ an object built from its own arguments whenever composer.throws_() returns a
 * scope.
 */
package app.hud;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.display.StatusDetailStyle;
import app.feed.sync.ChartScope;
import app.feed.sync.Feedback;
import app.feed.sync.FrameRect;
import app.display.TelemetryItem;
import app.media2.ScaledLayoutLambda;
import app.overlay.OverlayComposables;
import app.map.StateUpdateContinuation;
import app.telemetry2.NavHoldMapper;
import app.telemetry2.NavHoldState2;
import app.ui.components.DefaultHandlerLambda;
import app.ui.components.DeferredCallback;
import app.ui.components.HudButtons;
import app.ui.components.PanelRestartLambda;
import app.ui.components.ServoCommandLambda;
import app.ui.components.ShapeDrawer;
import app.ui.components.TapPointerHandler;
import app.ui.components.AimModeHandler;
import app.ui.scale.UiScale;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShapes;
import dimens.HudDimens;
import app.home.ToolbarLambda;
import app.vehicle2.ActionDispatcher;
import app.vehicle2.MainViewModel;
import app.vehicle2.ToolbarActionLambda;
import app.vehicle2.ValueMapper;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.recording.RecordingLambdas;
import com.seldetec.drtview.mavlink.MavParameter;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.NavStatus;
import com.seldetec.drtview.mavlink.NavStatusFeed;
import com.seldetec.drtview.mavlink.NavStatusKt;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import com.seldetec.drtview.mavlink.vehicle.VehicleColor;
import com.seldetec.drtview.mavlink.vehicle.VehicleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import app.compose2.p2_2;
import app.compose2.s2_2;

/**
 * Holds only static members: seven prebuilt content blocks and functions that take a w0.i_2
 * composer plus a $changed bit set, along with a few HUD layout helpers at the end.
 */
public abstract class HudComponents {
    /**
     * Seven shared content blocks, filled in the static initialiser below; SpacerBlock is the
     * third entry of TrackingStatusPanel's button list.
     */
    public static final e1.ne SpacerBlock;
    public static final e1.ne ToolbarActionContent4;
    public static final e1.ne ToolbarActionContent5;
    public static final e1.ne ButtonBlock;
    public static final e1.ne RecordingBlock;
    public static final e1.ne ToolbarActionContent8;
    public static final e1.ne RecordingContent;

    static {
        // Each block pairs its own integer key, the flag false and a fresh lambda instance; the
        // int given to the lambda constructor differs per block (3 to 8 for ToolbarActionLambda, 5
        // for RecordingLambdas), so no two blocks share a lambda instance or a key.
        ToolbarActionLambda spacerContent = new ToolbarActionLambda(3);
        SpacerBlock = new e1.ne(821297882, false, spacerContent);
        ToolbarActionLambda content4 = new ToolbarActionLambda(4);
        ToolbarActionContent4 = new e1.ne(-1888714076, false, content4);
        ToolbarActionLambda content5 = new ToolbarActionLambda(5);
        ToolbarActionContent5 = new e1.ne(-1719344499, false, content5);
        ToolbarActionLambda buttonContent = new ToolbarActionLambda(6);
        ButtonBlock = new e1.ne(-1340894259, false, buttonContent);
        ToolbarActionLambda recordingBlockContent = new ToolbarActionLambda(7);
        RecordingBlock = new e1.ne(-1674163068, false, recordingBlockContent);
        ToolbarActionLambda content8 = new ToolbarActionLambda(8);
        ToolbarActionContent8 = new e1.ne(-1032474087, false, content8);
        RecordingLambdas recordingContent = new RecordingLambdas(5);
        RecordingContent = new e1.ne(282254151, false, recordingContent);
    }

    /**
     * Lays out one vehicle row: colour dot, the vehicle_selector_label text formatted with the
     * sysId, a fixed gap of 10, then the battery percentage when it is known. The label is
     * textPrimary when isActive and textSecondary otherwise.
     */
    public static final void VehicleItem(Vehicle vehicle, boolean isActive, w0.i_2 composer, int $changed) {
        composer.u(-1978175913);
        // $dirty packs one two-bit slot per argument: 4 or 2 for vehicle, 32 or 16 for isActive.
        // With $changed 0 and both checks false, $dirty is 2|16 = 18, $dirty & 0x13 is 18 and
        // composer.j gets false as its second argument; if only the vehicle check is true, $dirty
        // is 4|16 = 20, masked to 16, and it gets true.
        int $dirty = $changed | (composer.class_(vehicle) ? 4 : 2) | (composer.catch_(isActive) ? 32 : 16);
        if (composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            // batteryPct comes from the state returned by getBatteryPercent; a negative value
            // makes the branch below draw no battery text.
            int batteryPct = ((w0.d1_2) vehicle.getBatteryPercent()).break_();
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(6), centerVertically, composer, 54);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(companion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            // Layout nodes in this class follow one sequence: composer.w(), then a path chosen by
            // composer.h_3 where only the true path receives nodeFactory, then the j2.ja_2 setters
            // for measure policy, local map, hash and modifier, closed later by
            // composer.public_(true). Some blocks route the hash pair through l0.ba_2.switch_
            // instead of the two separate w0.j_2 calls.
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // Passes this vehicle's sysId, so the dot colour matches the one VehicleSelector shows
            // for the same sysId.
            VehicleColorDot(vehicle.getSysId(), composer, 0);
            fb.l_2.new_(ju.o_2.e(R.string.vehicle_selector_label, new Object[]{vehicle.getSysId()}, composer), null,
                    isActive ? ThemeColors.textPrimary : ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, TextStyles.bodyStyle, composer, 0, 12582912, 131066);
            // The gap of 10 is not multiplied by UiScale.factor, unlike the spacing in
            // VehicleSelector.
            s.o_2.this_(s.o1_2.static_(companion, 10), composer);
            // Colour bands: 20 or less is error, 21 to 40 warning, above 40 textSecondary. For
            // example 35 gives "35%" in warning, 20 gives "20%" in error, and -1 draws nothing.
            if (batteryPct >= 0) {
                // Both branches open a group with their own key through composer.t and close it
                // with composer.public_(false), so the calls stay paired whichever branch runs;
                // the same pairing recurs in every conditional block below.
                composer.t(962367359);
                fb.l_2.new_(batteryPct + "%", null,
                        batteryPct <= 20 ? ThemeColors.error
                                : batteryPct <= 40 ? ThemeColors.warning : ThemeColors.textSecondary,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 0, 12582912,
                        131066);
                composer.public_(false);
            } else {
                composer.t(962690255);
                composer.public_(false);
            }
            // Closes the row node opened by composer.w(); it has to follow the last child.
            composer.public_(true);
        } else {
            composer.m();
        }
        // The stored b0.k0_2 holds the same vehicle, isActive and $changed, with selector 8.
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new b0.k0_2(vehicle, isActive, $changed, 8);
        }
    }

    // Fits a frame with the given aspect ratio into the measured view size, centred.
    public static final FrameRect computeAspectFit(Float aspect, w0.v0_2 videoSize) {
        // videoSize holds a packed long: the upper 32 bits are the width and the lower 32 bits the
        // height, each read as an int and widened to float. For example (1920L << 32) | 1080 gives
        // width 1920 and height 1080.
        float width = (int) (((g3.d_2) videoSize.getValue()).for_ >> 32);
        float height = (int) (((g3.d_2) videoSize.getValue()).for_ & 0xffffffffL);
        // A zero or negative dimension, including the g3.d_2(0L) size MapOverlay starts with
        // before a measurement arrives, yields an all-zero rect.
        if (!(width <= 0.0F) && !(height <= 0.0F)) {
            // The aspect must be non-null, positive and finite: NaN passes the sign test but fails
            // the absolute-value test, as does infinity, and those cases, like null or a
            // non-positive aspect, fall through to the full-view rect.
            if (aspect != null && !(aspect <= 0.0F) && Math.abs(aspect.floatValue()) <= Float.MAX_VALUE) {
                // View wider than the aspect: full height, width aspect*height, centred
                // horizontally. With 1920x1080 and aspect 4/3, 1.778 > 1.333, fittedWidth is 1440
                // and the rect is (240, 0, 1440, 1080), the arguments being horizontal offset,
                // vertical offset, width and height as passed here.
                if (width / height > aspect) {
                    float fittedWidth = aspect * height;
                    return new FrameRect((width - fittedWidth) / 2.0F, 0.0F, fittedWidth, height);
                }
                // Otherwise full width and height width/aspect, centred vertically: 1000x1000 with
                // aspect 2 gives fittedHeight 500 and (0, 250, 1000, 500). An exact ratio match
                // also lands here, with a zero offset.
                float fittedHeight = width / aspect;
                return new FrameRect(0.0F, (height - fittedHeight) / 2.0F, width, fittedHeight);
            }
            return new FrameRect(0.0F, 0.0F, width, height);
        }
        return new FrameRect(0.0F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Shows the active vehicle's dot and sysId in a full-width pill carrying onOpen and opens a
     * menu built from the vehicle list; with fewer than two vehicles it emits nothing.
     */
    public static final void VehicleSelector(k1.k_2 modifier, w0.i_2 composer, int $changed) {
        composer.u(2076115902);
        // The modifier slot is forced to 6 rather than checked. With $changed 0, $dirty is 6 and 6
        // & 3 is 2, so composer.j gets 0 and false; with $changed 1, $dirty is 7, masked 3, and
        // the second argument is true.
        int $dirty = $changed | 6;
        k1.k_2 restartModifier;
        if (composer.j($dirty & 1, ($dirty & 3) != 2)) {
            VehicleManager manager = VehicleManager.INSTANCE;
            // vehicles is read through w0.j_2.break_ from getVehiclesFlow(); its current list size
            // decides whether anything is drawn.
            s2_2 vehicles = w0.j_2.break_(manager.getVehiclesFlow(), composer);
            // Early return before any node is created, so one vehicle or none shows nothing; the
            // scope still gets a ToolbarActionLambda with $changed and selector 13.
            if (((List) vehicles.getValue()).size() < 2) {
                w0.p1_2 scope = composer.throws_();
                if (scope != null) {
                    scope.case_ = new ToolbarActionLambda($changed, 13);
                    return;
                }
                return;
            }
            // activeVehicle may be null; that leads to VehicleColorDot's null colour and the em
            // dash label below.
            Vehicle activeVehicle = (Vehicle) manager.getActiveVehicleState().getValue();
            // The expanded flag is created with Boolean.FALSE and handed to composer.C only when
            // composer.g() returns the empty marker w0.d_2.for_; otherwise the returned object is
            // used as is.
            Object expandedHolder = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (expandedHolder == empty) {
                expandedHolder = w0.j_2.static_(Boolean.FALSE);
                composer.C(expandedHolder);
            }
            w0.v0_2 expanded = (w0.v0_2) expandedHolder;
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 fillWidth = s.o1_2.try_(companion, 1.0F);
            Object openHolder = composer.g();
            if (openHolder == empty) {
                // onOpen is a ToggleAction over the expanded holder with variant 1; the dismiss
                // action below uses variant 2 on that same holder, so opening and dismissing work
                // on one flag.
                openHolder = new ToggleAction(expanded, 1);
                composer.C(openHolder);
            }
            db.l_2 onOpen = (db.l_2) openHolder;
            Integer noSysId = null;
            // fillWidth is wrapped by m.h_2.super_ with onOpen, then padded by 6 times
            // UiScale.factor.
            k1.k_2 pillModifier = s.o_2.package_(m.h_2.super_(null, onOpen, false, fillWidth, 15),
                    UiScale.factor(composer) * 6, 0.0F, 2);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.i0_2 defaultArrangement = s.ne.for_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(UiScale.factor(composer) * 4), centerVertically, composer, 48);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(pillModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            VehicleColorDot(activeVehicle != null ? Integer.valueOf(activeVehicle.getSysId()) : noSysId, composer, 0);
            String vehicleIdText;
            // With no active vehicle the text is an em dash, so the pill keeps a visible label.
            if (activeVehicle == null || (vehicleIdText = String.valueOf(activeVehicle.getSysId())) == null) {
                vehicleIdText = "\u2014";
            }
            long textColor = ThemeColors.textPrimary;
            u2.k0_2 bodyStyle = TextStyles.bodyStyle;
            // Font size is the body style's size run through UiScale.scaledSp, so this label
            // follows the HUD scale, whereas VehicleItem passes 0L and keeps plain bodyStyle.
            fb.l_2.new_(vehicleIdText, null, textColor, UiScale.scaledSp(bodyStyle.for_.new_, composer), null, null,
                    0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912, 131050);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object dismissHolder = composer.g();
            w0.v0_2 menuState = expanded;
            if (dismissHolder == empty) {
                dismissHolder = new ToggleAction(menuState, 2);
                composer.C(dismissHolder);
            }
            // The menu receives isExpanded, the dismiss ToggleAction and content built from
            // vehicles, activeVehicle and menuState with selector 2; menuState is the same holder
            // as expanded.
            t0.e_2.for_(isExpanded, (db.l_2) dismissHolder, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    e1.g_2.try_(539969927, new kotlinx.coroutines.channels.l_2(vehicles, activeVehicle, menuState, 2),
                            composer), composer, 48, 2044);
            composer.public_(true);
            // On the composed path the stored scope object receives k1.h_2.for_; on the skipped
            // path it receives the caller's modifier.
            restartModifier = companion;
        } else {
            composer.m();
            restartModifier = modifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ServoCommandLambda(restartModifier, $changed, 13);
        }
    }

    /**
     * Draws a row with an optional reconnect button and, when at least two video source profiles
     * exist, a button that opens a profile menu. With onReconnect null and fewer than two profiles
     * it returns before creating any node.
     */
    public static final void VideoSourceSelector(db.l_2 onReconnect, k1.k_2 modifier, w0.i_2 composer, int $changed) {
        composer.u(2107296548);
        // onReconnect's slot is checked only when $changed leaves bits 6 clear, and the modifier
        // slot is forced to 0x30. With $changed 0 and the check false, $dirty is 2|0x30 = 50 and
        // 50 & 0x13 = 18, so composer.j gets false as its second argument.
        int $dirty = (($changed & 6) == 0 ? (composer.class_(onReconnect) ? 4 : 2) | $changed : $changed) | 0x30;
        k1.k_2 restartModifier;
        if (composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            SettingsStore store = SettingsStore.INSTANCE;
            s2_2 videoSourceProfiles = store.getVideoSourceProfiles();
            s2_2 selectedVideoSourceProfile = store.getSelectedVideoSourceProfile();
            // A single profile skips the menu; the reconnect button alone still draws if
            // onReconnect is given.
            boolean hasMultipleProfiles = ((List) videoSourceProfiles.getValue()).size() >= 2;
            k1.h_2 companion = k1.h_2.for_;
            if (onReconnect == null && !hasMultipleProfiles) {
                w0.p1_2 scope = composer.throws_();
                if (scope != null) {
                    scope.case_ = new ToolbarLambda(onReconnect, companion, $changed, 3);
                    return;
                }
                return;
            }
            // Both buttons share this padding, 10 horizontally and 6 vertically in s.f1_2's
            // argument order; the 6 also sets the row spacing.
            float horizontalPadding = 10;
            float verticalPadding = 6;
            s.f1_2 padding = new s.f1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            k1.k_2 intrinsicHeight = s.o_2.import_(companion, s.s0_2.Min);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(verticalPadding), centerVertically, composer, 54);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(intrinsicHeight, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            j2.ly_2 setLocalMap = j2.ja_2.else_;
            w0.j_2.private_(setLocalMap, localMap, composer);
            Integer hashKey = hash;
            j2.ly_2 setHash = j2.ja_2.this_;
            w0.j_2.import_(composer, hashKey, setHash);
            j2.e_2 applyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            // The reconnect button fills the width given by s.o1_2.try_(companion, 1.0F); its
            // flags carry onReconnect's slot from $dirty & 0xe.
            if (onReconnect != null) {
                composer.t(314978966);
                HudButtons.HudButton(onReconnect, ju.o_2.d(R.string.hud_video_reconnect, composer),
                        s.o1_2.try_(companion, 1.0F), false, false, false, null, 0.0F, padding, composer,
                        $dirty & 0xe | 0x6000180, 248);
                composer.public_(false);
            } else {
                composer.t(315228826);
                composer.public_(false);
            }
            // The profile button and its menu sit in their own full-width box node, opened under
            // group key 315305117.
            if (hasMultipleProfiles) {
                composer.t(315305117);
                Object menuHolder = composer.g();
                w0.ly_2 empty = w0.d_2.for_;
                if (menuHolder == empty) {
                    menuHolder = w0.j_2.static_(Boolean.FALSE);
                    composer.C(menuHolder);
                }
                w0.v0_2 menuExpanded = (w0.v0_2) menuHolder;
                k1.k_2 fillWidth = s.o1_2.try_(companion, 1.0F);
                h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
                int boxHash = Long.hashCode(composer.i);
                e1.d_2 boxLocalMap = composer.throw_();
                k1.k_2 boxMaterialized = k1.l_2.try_(fillWidth, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, boxPolicy, composer);
                w0.j_2.private_(setLocalMap, boxLocalMap, composer);
                l0.ba_2.switch_(boxHash, composer, setHash, composer, applyHash);
                w0.j_2.private_(setModifier, boxMaterialized, composer);
                Object openHolder = composer.g();
                if (openHolder == empty) {
                    // ToggleAction variants 3 and 4 act on menuExpanded for opening and
                    // dismissing, mirroring VehicleSelector's variants 1 and 2.
                    openHolder = new ToggleAction(menuExpanded, 3);
                    composer.C(openHolder);
                }
                // The label is the video_source_quick_switch string with " ▾" appended through
                // l0.ba_2.abstract_.
                HudButtons.HudButton((db.l_2) openHolder,
                        l0.ba_2.abstract_(ju.o_2.d(R.string.video_source_quick_switch, composer), " \u25be"),
                        s.o1_2.try_(companion, 1.0F), false, false, false, null, 0.0F, padding, composer, 100663686,
                        248);
                boolean isExpanded = (Boolean) menuExpanded.getValue();
                Object dismissHolder = composer.g();
                if (dismissHolder == empty) {
                    dismissHolder = new ToggleAction(menuExpanded, 4);
                    composer.C(dismissHolder);
                }
                // Menu modifier: m.h_2.this_ with menuBackground, then m.h_2.catch_ with width 1,
                // menuBorder and menuShape; content comes from both profile flows and menuExpanded
                // with selector 3.
                t0.e_2.for_(isExpanded, (db.l_2) dismissHolder,
                        m.h_2.catch_(m.h_2.this_(companion, ThemeColors.menuBackground, r1.w_2.new_), 1,
                                ThemeColors.menuBorder, ThemeShapes.menuShape),
                        0L, null, null, null, 0L, 0.0F, 0.0F,
                        e1.g_2.try_(415708549,
                                new kotlinx.coroutines.channels.l_2(videoSourceProfiles, selectedVideoSourceProfile,
                                        menuExpanded, 3),
                                composer), composer, 432, 2040);
                // public_(true) closes the box node; public_(false) then closes the group opened
                // with key 315305117.
                composer.public_(true);
                composer.public_(false);
            } else {
                composer.t(316870586);
                composer.public_(false);
            }
            composer.public_(true);
            restartModifier = companion;
        } else {
            composer.m();
            restartModifier = modifier;
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ToolbarLambda(onReconnect, restartModifier, $changed, 4);
        }
    }

    /**
     * Lays out tracking buttons in a column of rows. isTracking and both stop/start labels go to
     * the first button's FailureResult content; the second button's content gets onModeChange, the
     * current trackMode and warningColor.
     */
    public static final void TrackingStatusPanel(TrackMode trackMode, Feedback status, boolean detectionActive,
            db.d_2 onModeChange, w0.i_2 composer, int $changed) {
        composer.u(310024793);
        // trackMode is checked by its ordinal, so a null trackMode would throw from ordinal();
        // status and detectionActive fill the next two slots.
        int $dirty = $changed | (composer.goto_(trackMode.ordinal()) ? 4 : 2) | (composer.break_(status) ? 32 : 16)
                | (composer.catch_(detectionActive) ? 256 : 128);
        // Worked case from MapOverlay, which passes 3072: with all three checks false, $dirty is
        // 3072|2|16|128 and & 0x493 keeps 1024+146 = 1170, so composer.j's second argument is
        // false. A true check replaces 2, 16 or 128 with a bit outside the mask, so the sum drops
        // below 1170.
        if (composer.j($dirty & 1, ($dirty & 0x493) != 1170)) {
            // A null status counts as not tracking; otherwise isTracking needs status.mode to
            // equal 23.
            boolean isTracking = status != null && status.mode == 23;
            long warningColor = ThemeColors.warning;
            long successColor = ThemeColors.success;
            String stopLabel = ju.o_2.d(R.string.xf_track_stop, composer);
            String startLabel = ju.o_2.d(R.string.xf_track_start, composer);
            // Three entries: the FailureResult content, the b0.v_2 content and SpacerBlock. Split
            // two per row, they give one row with both buttons and a second row holding
            // SpacerBlock alone.
            List buttons = j9.l_2.protected_(new db.i_2[]{e1.g_2.try_(-1550418984,
                    new FailureResult(isTracking, detectionActive, stopLabel, startLabel, successColor, trackMode,
                            warningColor, onModeChange), composer),
                    e1.g_2.try_(1782923097, new b0.v_2(onModeChange, trackMode, warningColor), composer),
                    HudComponents.SpacerBlock});
            s.i0_2 defaultArrangement = s.ne.for_;
            float gap = 4;
            // Column spacing is gap 4 times UiScale.factor, aligned with k1.v_2.static_; the rows
            // below reuse the same scaled gap between items.
            s.q_2 columnPolicy = s.n_2.for_(s.ne.break_(UiScale.factor(composer) * gap), k1.v_2.static_, composer,
                    48);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(companion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            composer.t(-2073769472);
            // Buttons are laid out two per row.
            ArrayList rows = qa.f_2.u(2, buttons);
            int size = rows.size();
            int index = 0;
            // Walks the rows by index; each row is a full node block with its own composer.t group
            // under key 651018906 around its items.
            while (index < size) {
                Object row = rows.get(index);
                index++;
                Iterable rowItems = (List) row;
                s.i0_2 rowArrangement = s.ne.for_;
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(UiScale.factor(composer) * gap), k1.v_2.while_, composer,
                        0);
                int rowHash = Long.hashCode(composer.i);
                e1.d_2 rowLocalMap = composer.throw_();
                k1.k_2 rowMaterialized = k1.l_2.try_(companion, composer);
                j2.ba_2 rowNodeFactory = j2.ja_2.new_;
                composer.w();
                if (composer.h_3) {
                    composer.super_(rowNodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
                w0.j_2.private_(j2.ja_2.else_, rowLocalMap, composer);
                w0.j_2.import_(composer, rowHash, j2.ja_2.this_);
                w0.j_2.extends_(composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, rowMaterialized, composer);
                composer.t(651018906);
                // Each item is invoked with composer and 0, the same way for the content lambdas
                // and for SpacerBlock.
                for (db.i_2 item : (Iterable<db.i_2>) rowItems) {
                    item.invoke(composer, 0);
                }
                // public_(false) closes the item group and public_(true) this row's node; the pair
                // after the loop closes the rows group and the column.
                composer.public_(false);
                composer.public_(true);
            }
            composer.public_(false);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new PanelRestartLambda(trackMode, status, detectionActive, onModeChange, $changed, 3);
        }
    }

    /**
     * Draws a button of height 36 scaled, shaped by recordingButtonShape on buttonBackground,
     * whose content row shows an icon plus either the elapsed time in ThemeColors.error or the
     * hud_recording_button label.
     */
    public static final void RecordingButton(boolean isRecording, long elapsedSeconds, db.l_2 onClick,
            k1.k_2 modifier, w0.i_2 composer, int $changed) {
        composer.u(127742496);
        int $dirty;
        // Each slot is checked only when $changed leaves it clear: isRecording uses 6,
        // elapsedSeconds 0x30, onClick 0x180 and modifier 0xc00, each getting the higher of its
        // two values when the composer check is true.
        if (($changed & 6) == 0) {
            $dirty = (composer.catch_(isRecording) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.this_(elapsedSeconds) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.class_(onClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.break_(modifier) ? 2048 : 1024;
        }
        // With $changed 0 and no check true, $dirty is 2|16|128|1024 = 1170, equal to its masked
        // value, so composer.j gets false as its second argument.
        if (composer.j($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The chain starts from the caller's modifier, sets height 36 times UiScale.factor,
            // applies o1.ja_2.new_ with recordingButtonShape, the buttonBackground colour and
            // onClick, then padding values 4 and 12 scaled by UiScale.factor.
            k1.k_2 buttonModifier = s.o_2.abstract_(m.h_2.super_(null, onClick, false,
                    m.h_2.this_(o1.ja_2.new_(s.o1_2.break_(modifier, UiScale.factor(composer) * 36),
                            ThemeShapes.recordingButtonShape),
                            ThemeColors.buttonBackground, r1.w_2.new_), 15), UiScale.factor(composer) * 4, 0.0F,
                    UiScale.factor(composer) * 12, 0.0F, 10);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(buttonModifier, composer);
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
            Integer hashKey = hash;
            j2.ly_2 setHash = j2.ja_2.this_;
            w0.j_2.import_(composer, hashKey, setHash);
            j2.e_2 applyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.i0_2 defaultArrangement = s.ne.for_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(UiScale.factor(composer) * 2), centerVertically, composer,
                    48);
            int rowHash = Long.hashCode(composer.i);
            e1.d_2 rowLocalMap = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 rowMaterialized = k1.l_2.try_(companion, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocalMap, rowLocalMap, composer);
            l0.ba_2.switch_(rowHash, composer, setHash, composer, applyHash);
            w0.j_2.private_(setModifier, rowMaterialized, composer);
            // Recording state: ic_recording icon described by alert_recording_stop, followed by
            // the timer text.
            if (isRecording) {
                composer.t(1024473189);
                w1.o_2 icon = ju.l_2.volatile_(R.drawable.ic_recording, composer, 0);
                String description = ju.o_2.d(R.string.alert_recording_stop, composer);
                long tint = r1.n_2.class_;
                t0.u1_2.for_(icon, description, s.o1_2.import_(companion, UiScale.factor(composer) * 40), tint,
                        composer, 3080, 0);
                Object[] formatArgs = new Object[1];
                long secondsPerMinute = 60;
                // Minutes are unpadded and not capped at 60, seconds padded to two digits: 125
                // gives "2:05" and 3725 gives "62:05". Locale.US keeps ASCII digits whatever the
                // device locale.
                long minutes = elapsedSeconds / secondsPerMinute;
                Locale locale = Locale.US;
                formatArgs[0] = elapsedSeconds % secondsPerMinute;
                String elapsedText = minutes + ":" + String.format(locale, "%02d", Arrays.copyOf(formatArgs, 1));
                long errorColor = ThemeColors.error;
                y2.n_2 fontWeight = y2.n_2.throw_;
                fb.l_2.new_(elapsedText, null, errorColor, UiScale.scaledSp(j9.l_2.strictfp_(16), composer),
                        fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262058);
                composer.public_(false);
            } else {
                // Idle state: ic_record icon described by alert_recording_start and the
                // hud_recording_button label in textPrimary, at the same scaled 16sp and weight as
                // the timer.
                composer.t(1025088446);
                w1.o_2 icon = ju.l_2.volatile_(R.drawable.ic_record, composer, 0);
                String description = ju.o_2.d(R.string.alert_recording_start, composer);
                long tint = r1.n_2.class_;
                t0.u1_2.for_(icon, description, s.o1_2.import_(companion, UiScale.factor(composer) * 40), tint,
                        composer, 3080, 0);
                String label = ju.o_2.d(R.string.hud_recording_button, composer);
                long labelColor = ThemeColors.textPrimary;
                y2.n_2 fontWeight = y2.n_2.throw_;
                fb.l_2.new_(label, null, labelColor, UiScale.scaledSp(j9.l_2.strictfp_(16), composer), fontWeight,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1573248, 0, 262058);
                composer.public_(false);
            }
            // Closes the content row, then the outer box.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // DualModeAction carries the same four arguments and $changed.
            scope.case_ = new DualModeAction(isRecording, elapsedSeconds, onClick, modifier, $changed);
        }
    }

    /**
     * Square icon button of 36 scaled units; text serves as both the click label and the icon's
     * content description, and enabled decides the icon tint below.
     */
    public static final void ActionButton(x1.ba_2 icon, db.l_2 onClick, String text, long textColor,
            boolean enabled, w0.i_2 composer, int $changed, int $default) {
        composer.u(-1269335165);
        // icon and text slots are checked unconditionally, onClick only when $changed leaves 0x30
        // clear; a defaulted textColor or enabled forces its slot to 0xc00 or 0x6000 instead of
        // being checked.
        int $dirty = $changed | (composer.break_(icon) ? 4 : 2);
        int $dirty2 = (($changed & 0x30) == 0 ? $dirty | (composer.class_(onClick) ? 32 : 16) : $dirty)
                | (composer.break_(text) ? 256 : 128);
        int colorDefaulted = $default & 8;
        int $dirty3;
        // $default bit 8 means textColor was not supplied; bit 0x10 plays the same role for
        // enabled.
        if (colorDefaulted != 0) {
            $dirty3 = $dirty2 | 0xc00;
        } else {
            $dirty3 = $dirty2 | (composer.this_(textColor) ? 2048 : 1024);
        }
        int enabledDefaulted = $default & 0x10;
        int $dirty4;
        if (enabledDefaulted != 0) {
            $dirty4 = $dirty3 | 0x6000;
        } else {
            $dirty4 = $dirty3 | (composer.catch_(enabled) ? 16384 : 8192);
        }
        // With $changed 0, nothing changed and nothing defaulted, $dirty4 is 2|16|128|1024|8192 =
        // 9362, equal to its masked value, so composer.j receives false.
        if (composer.j($dirty4 & 1, ($dirty4 & 0x2493) != 9362)) {
            // Defaults overwrite the parameters themselves, so the object stored at the end
            // receives textPrimary and true along with the original $default.
            if (colorDefaulted != 0) {
                textColor = ThemeColors.textPrimary;
            }
            if (enabledDefaulted != 0) {
                enabled = true;
            }
            float buttonSize = 36;
            float buttonSizePx = UiScale.factor(composer) * buttonSize;
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 buttonModifier = m.h_2.super_(text, onClick, enabled,
                    m.h_2.this_(o1.ja_2.new_(s.o1_2.import_(companion, buttonSizePx), ThemeShapes.actionButtonShape),
                            ThemeColors.buttonBackground, r1.w_2.new_), 12);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(buttonModifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // Enabled draws in textColor; disabled passes textColor through r1.n_2.try_ with 0.4F.
            long tint = enabled ? textColor : r1.n_2.try_(0.4F, textColor);
            float iconSize = 20;
            t0.u1_2.new_(icon, text, s.o1_2.import_(companion, UiScale.factor(composer) * iconSize), tint, composer,
                    $dirty4 & 0xe | $dirty4 >> 3 & 0x70, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new DeferredCallback(icon, onClick, text, textColor, enabled, $changed, $default);
        }
    }

    /**
     * Fills a box shaped by modifier with a WallRunPainter built from width and height.
     */
    public static final void SizedBox(k1.k_2 modifier, float width, float height, w0.i_2 composer, int $changed) {
        composer.u(-1266022158);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = (composer.break_(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.else_(width) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.else_(height) ? 256 : 128;
        }
        if (composer.j($dirty & 1, ($dirty & 0x93) != 146)) {
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            k1.k_2 fillMod = o1.ja_2.try_(s.o1_2.try_);
            // sizeChanged is 1 when height's slot reads 256 or width's reads 32. For example
            // $dirty 4|32|128 = 164 gives 128 for height but 32 for width, so the painter is
            // rebuilt.
            int sizeChanged = (($dirty & 0x380) == 256 ? 1 : 0) | (($dirty & 0x70) == 32 ? 1 : 0);
            Object painter = composer.g();
            if (sizeChanged != 0 || painter == w0.d_2.for_) {
                // Constructor order is height then width, the reverse of SizedBox's parameters.
                painter = new WallRunPainter(height, width);
                composer.C(painter);
            }
            // The painter goes on a modifier built from s.o1_2.try_, while the caller's modifier
            // was applied to the enclosing box.
            m.h_2.new_(fillMod, (db.d_2) painter, composer, 6);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new PanelDrawAction(modifier, width, height, $changed);
        }
    }

    /**
     * Opens a full-size parameter editor for mode: starts a load effect keyed on mode, turns the
     * view model's parameter list into a name-to-value map, and hands that map with viewModel to
     * ArmingArgs, which feeds ParamEditorContent. The pointer handler over the area is built from
     * onClose, and a null mode returns before drawing anything.
     */
    public static final void MavParamEditor(TelemetryItem mode, MainViewModel viewModel, db.l_2 onClose,
            w0.i_2 composer, int $changed) {
        composer.u(-396127767);
        int $dirty;
        if (($changed & 6) == 0) {
            // mode is compared by ordinal, with null checked as -1.
            $dirty = (composer.goto_(mode == null ? -1 : mode.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.class_(viewModel) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.class_(onClose) ? 256 : 128;
        }
        w0.p1_2 scope;
        ModeAction restart;
        if (composer.j($dirty & 1, ($dirty & 0x93) != 146)) {
            if (mode == null) {
                scope = composer.throws_();
                if (scope != null) {
                    restart = new ModeAction(mode, viewModel, onClose, $changed, 0);
                    scope.case_ = restart;
                    return;
                }
                return;
            }
            // loadKeysChanged is true when mode's slot reads 4 or viewModel reports a change; the
            // effect androidx.lifecycle.j_2 with selector 16 is then rebuilt and passed to
            // w0.e0_2.case_ with mode as key.
            boolean loadKeysChanged = ($dirty & 0xe) == 4 | composer.class_(viewModel);
            Object loadEffect = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (loadKeysChanged || loadEffect == empty) {
                loadEffect = new androidx.lifecycle.j_2(mode, viewModel, null, 16);
                composer.C(loadEffect);
            }
            w0.e0_2.case_((db.i_2) loadEffect, mode, composer);
            s2_2 params = w0.j_2.break_(viewModel.parameters, composer);
            // The map is rebuilt when the composer reports a different list object from
            // params.getValue().
            boolean paramsChanged = composer.break_((List) params.getValue());
            Object valuesHolder = composer.g();
            if (paramsChanged || valuesHolder == empty) {
                Iterable paramList = (List) params.getValue();
                // Capacity comes from the qa helpers applied to the list, floored at 16.
                int mapCapacity = qa.s_2.d(qa.g_2.m(paramList, 10));
                int capacity = mapCapacity >= 16 ? mapCapacity : 16;
                LinkedHashMap valuesByName = new LinkedHashMap<>(capacity);
                valuesHolder = valuesByName;
                // Entries follow the parameter list's order; a repeated name overwrites the
                // earlier value but keeps the first position, as LinkedHashMap does on a re-put.
                for (MavParameter parameter : (Iterable<MavParameter>) paramList) {
                    valuesByName.put(parameter.getName(), parameter.getValue());
                }
                composer.C(valuesHolder);
            }
            Map paramValues = (Map) valuesHolder;
            boolean valuesChanged = composer.break_(paramValues);
            Object argsHolder = composer.g();
            if (valuesChanged || argsHolder == empty) {
                // ArmingArgs is rebuilt when the map object changes, so a new parameter list leads
                // to a new ArmingArgs.
                argsHolder = new ArmingArgs(paramValues, viewModel);
                composer.C(argsHolder);
            }
            ArmingArgs armingArgs = (ArmingArgs) argsHolder;
            // Colours go in the order textPrimary, textSecondary, textMuted, warning, success,
            // error; the style is built again on each run of the body.
            StatusDetailStyle style = new StatusDetailStyle(ThemeColors.textPrimary, ThemeColors.textSecondary,
                    ThemeColors.textMuted, ThemeColors.warning, ThemeColors.success, ThemeColors.error);
            String language = (String) SettingsStore.INSTANCE.getAppLanguage().getValue();
            // A null app language falls back to "ko".
            if (language == null) {
                language = "ko";
            }
            s.w_2 fillMaxSize = s.o1_2.try_;
            boolean onCloseChanged = ($dirty & 0x380) == 256;
            Object pointerHandler = composer.g();
            // The pointer handler is rebuilt when onClose's slot reads 256; both it and onClose go
            // to e2.h0_2.for_ on the full-size modifier.
            if (onCloseChanged || pointerHandler == empty) {
                pointerHandler = new TapPointerHandler(1, onClose);
                composer.C(pointerHandler);
            }
            // ParamEditorContent receives mode, armingArgs, style, language and onClose under key
            // 187518419.
            s.o_2.for_(e2.h0_2.for_(fillMaxSize, onClose, (PointerInputEventHandler) pointerHandler), null,
                    e1.g_2.try_(187518419, new ParamEditorContent(mode, armingArgs, style, language, onClose),
                            composer), composer, 3072, 6);
        } else {
            composer.m();
        }
        scope = composer.throws_();
        if (scope == null) {
            return;
        }
        // ModeAction gets selector 1 on this path; the early null-mode path stores selector 0.
        restart = new ModeAction(mode, viewModel, onClose, $changed, 1);
        scope.case_ = restart;
    }

    /**
     * Wraps OverlayComposables.content in a box whose modifier is extended by h2.s_2.super_ with
     * one callback built from onBoundsChanged, and registers a w0.e0_2.for_ effect with another.
     */
    public static final void IconAction(k1.k_2 modifier, db.d_2 onBoundsChanged, w0.i_2 composer, int $changed) {
        e1.ne content = OverlayComposables.content;
        composer.u(337827482);
        // Only modifier enters $dirty; onBoundsChanged is not checked, and its two callbacks are
        // created only when their holders are empty.
        int $dirty = (composer.break_(modifier) ? 4 : 2) | $changed;
        if (composer.j($dirty & 1, ($dirty & 0x93) != 146)) {
            Object disposeHolder = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (disposeHolder == empty) {
                disposeHolder = new i1.f_2(7, onBoundsChanged);
                composer.C(disposeHolder);
            }
            db.d_2 onDispose = (db.d_2) disposeHolder;
            // The effect's key is the constant pa.r_2.for_ rather than an argument.
            w0.e0_2.for_(pa.r_2.for_, onDispose, composer);
            Object positionHolder = composer.g();
            if (positionHolder == empty) {
                positionHolder = new i1.f_2(8, onBoundsChanged);
                composer.C(positionHolder);
            }
            k1.k_2 positioned = h2.s_2.super_(modifier, (db.d_2) positionHolder);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(positioned, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, boxPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // content is invoked with 6 as its flags, inside the box.
            content.invoke(composer, Integer.valueOf(6));
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ca.p_2(modifier, onBoundsChanged, $changed, 27);
        }
    }

    /**
     * Builds a column of chips in this order: mode hint, detection-off warning, tracking or lost
     * state, zoom; with none it returns without a node. Example: ordinal 1, detection off, status
     * mode 23 with podStatus bit 1 clear and no zoom gives xf_hint_track, xf_hint_detection_off
     * and xf_status_track_lost.
     */
    public static final void StatusList(TrackMode trackMode, Feedback status, boolean detectionActive,
            w0.i_2 composer, int $changed) {
        composer.u(1148808959);
        int $dirty = $changed | (composer.goto_(trackMode.ordinal()) ? 4 : 2) | (composer.break_(status) ? 32 : 16)
                | (composer.catch_(detectionActive) ? 256 : 128);
        w0.p1_2 scope;
        ActionInvoker restart;
        if (composer.j($dirty & 1, ($dirty & 0x93) != 146)) {
            // Ordinal 0 gives no hint, 1 the track hint and 2 the aim hint; any other ordinal
            // reaches the throw built by l0.ba_2.case_.
            int ordinal = trackMode.ordinal();
            Number zoom = null;
            String hint;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw l0.ba_2.case_(198818460, composer, false);
                    }
                    hint = a5.ly_2.native_(composer, 198821955, R.string.xf_hint_aim, composer, false);
                } else {
                    hint = a5.ly_2.native_(composer, 198819845, R.string.xf_hint_track, composer, false);
                }
            } else {
                composer.t(1868576798);
                composer.public_(false);
                hint = null;
            }
            composer.t(198825541);
            // parts collects label and colour pairs (pa.ne of a String and a boxed r1.n_2);
            // j9.l_2.class_ turns it into visibleParts below.
            ra.o_2 parts = j9.l_2.public_();
            if (hint != null) {
                long color = ThemeColors.warning;
                r1.n_2 boxedColor = new r1.n_2(color);
                parts.add(new pa.ne(hint, boxedColor));
            }
            if (!detectionActive) {
                composer.t(1207069048);
                String detectionOff = ju.o_2.d(R.string.xf_hint_detection_off, composer);
                long color = ThemeColors.warning;
                r1.n_2 boxedColor = new r1.n_2(color);
                parts.add(new pa.ne(detectionOff, boxedColor));
            } else {
                composer.t(-1235495982);
            }
            composer.public_(false);
            // The same mode 23 test as TrackingStatusPanel's isTracking, so the tracking chip and
            // the stop label go together.
            if (status != null && status.mode == 23) {
                composer.t(-1235447808);
                pa.ne trackPart;
                // Bit 1 of podStatus set gives the success-coloured tracking chip; clear gives the
                // warning-coloured lost chip.
                if ((status.podStatus & 1) != 0) {
                    composer.t(1207074736);
                    String tracking = ju.o_2.d(R.string.xf_status_tracking, composer);
                    long color = ThemeColors.success;
                    r1.n_2 boxedColor = new r1.n_2(color);
                    trackPart = new pa.ne(tracking, boxedColor);
                    composer.public_(false);
                } else {
                    composer.t(1207077490);
                    String trackLost = ju.o_2.d(R.string.xf_status_track_lost, composer);
                    long color = ThemeColors.warning;
                    r1.n_2 boxedColor = new r1.n_2(color);
                    trackPart = new pa.ne(trackLost, boxedColor);
                    composer.public_(false);
                }
                parts.add(trackPart);
                composer.public_(false);
            } else {
                composer.t(-1235215246);
                composer.public_(false);
            }
            if (status != null) {
                Number visibleZoom = status.visibleZoom;
                // Only a positive zoom is shown; null or 0 leaves zoom null and skips the chip.
                if (visibleZoom != null && visibleZoom.floatValue() > 0.0F) {
                    zoom = visibleZoom;
                }
            }
            if (zoom == null) {
                composer.t(-1235159478);
                composer.public_(false);
            } else {
                composer.t(-1235159477);
                Object[] resourceArgs = new Object[1];
                Object[] formatArgs = new Object[1];
                float zoomValue = zoom.floatValue();
                Locale locale = Locale.US;
                formatArgs[0] = zoomValue;
                // One decimal in Locale.US: a zoom of 1.5 becomes "1.5" and 3 becomes "3.0", then
                // goes into xf_status_zoom.
                resourceArgs[0] = String.format(locale, "%.1f", Arrays.copyOf(formatArgs, 1));
                String zoomText = ju.o_2.e(R.string.xf_status_zoom, resourceArgs, composer);
                long color = ThemeColors.textPrimary;
                r1.n_2 boxedColor = new r1.n_2(color);
                parts.add(new pa.ne(zoomText, boxedColor));
                composer.public_(false);
            }
            ra.o_2 visibleParts = j9.l_2.class_(parts);
            composer.public_(false);
            // Empty after all checks, for example ordinal 0, detection on, no mode 23 and no zoom:
            // returns early after storing ActionInvoker with selector 0.
            if (visibleParts.isEmpty()) {
                scope = composer.throws_();
                if (scope != null) {
                    restart = new ActionInvoker(trackMode, status, detectionActive, $changed, 0);
                    scope.case_ = restart;
                    return;
                }
                return;
            }
            k1.ne centerHorizontally = k1.v_2.static_;
            s.i0_2 defaultArrangement = s.ne.for_;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.break_(UiScale.factor(composer) * 4), centerHorizontally, composer,
                    48);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.h_2 companion = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(companion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            composer.t(-1453126764);
            // Walks visibleParts through its list iterator, cast to i1.t_2 for hasNext and next.
            ListIterator iterator = visibleParts.listIterator(0);
            while (true) {
                i1.t_2 partIterator = (i1.t_2) iterator;
                if (!partIterator.hasNext()) {
                    break;
                }
                pa.ne part = (pa.ne) partIterator.next();
                String label = (String) part.goto_;
                long color = ((r1.n_2) part.this_).for_;
                y2.n_2 fontWeight = y2.n_2.super_;
                long fontSize = UiScale.scaledSp(j9.l_2.strictfp_(12), composer);
                // Each chip is scaled 12sp text in its part's colour, on chipBackground passed
                // through r1.n_2.try_ with 0.85F and chipShape, padded 10 and 5 times
                // UiScale.factor.
                fb.l_2.new_(label,
                        s.o_2.finally_(m.h_2.this_(o1.ja_2.new_(companion, ThemeShapes.chipShape),
                                r1.n_2.try_(0.85F, ThemeColors.chipBackground), r1.w_2.new_),
                                UiScale.factor(composer) * 10, UiScale.factor(composer) * 5),
                        color, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0,
                        262056);
            }
            composer.public_(false);
            composer.public_(true);
        } else {
            composer.m();
        }
        scope = composer.throws_();
        if (scope == null) {
            return;
        }
        restart = new ActionInvoker(trackMode, status, detectionActive, $changed, 1);
        scope.case_ = restart;
    }

    /**
     * Draws a dot of 9 times UiScale.factor; its colour comes from VehicleColor.argbFor(sysId)
     * converted by r1.w_2.case_, or r1.n_2.try_ when sysId is null.
     */
    public static final void VehicleColorDot(Integer sysId, w0.i_2 composer, int $changed) {
        composer.u(-124301566);
        int $dirty = (composer.break_(sysId) ? 4 : 2) | $changed;
        if (composer.j($dirty & 1, ($dirty & 3) != 2)) {
            long dotColor;
            if (sysId != null) {
                int id = sysId.intValue();
                dotColor = r1.w_2.case_(VehicleColor.INSTANCE.argbFor(id));
            } else {
                dotColor = r1.n_2.try_;
            }
            float dotSize = 9;
            float dotSizePx = UiScale.factor(composer) * dotSize;
            k1.k_2 dotModifier = s.o1_2.import_(k1.h_2.for_, dotSizePx);
            // The painter b0.ba_2 with selector 7 is rebuilt when the composer reports a different
            // colour.
            boolean colorChanged = composer.this_(dotColor);
            Object painter = composer.g();
            if (colorChanged || painter == w0.d_2.for_) {
                painter = new b0.ba_2(7, dotColor);
                composer.C(painter);
            }
            m.h_2.new_(dotModifier, (db.d_2) painter, composer, 0);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // p2_2 receives $changed, 1 and sysId.
            scope.case_ = new p2_2($changed, 1, sysId);
        }
    }

    /**
     * Combines three MavlinkStore flows into a NavHoldState2: the connection flag, the current
     * NavStatus together with the time kept in lastUpdate, and whether navState equals 23.
     */
    public static final NavHoldState2 rememberNavFeed(w0.i_2 composer) {
        MavlinkStore store = MavlinkStore.INSTANCE;
        s2_2 mavlinkConnected = store.isMavlinkConnected();
        s2_2 navStatus = store.getNavStatus();
        s2_2 navState = store.getNavState();
        Object timestampHolder = composer.g();
        w0.ly_2 empty = w0.d_2.for_;
        // lastUpdate starts at System.nanoTime() when its holder is empty; StatusThrottleCoroutine
        // later receives it with the navStatus flow.
        if (timestampHolder == empty) {
            long nanoTime = System.nanoTime();
            timestampHolder = new w0.e1_2(nanoTime);
            composer.C(timestampHolder);
        }
        w0.u0_2 lastUpdate = (w0.u0_2) timestampHolder;
        NavStatus currentStatus = (NavStatus) navStatus.getValue();
        // The effect is rebuilt when the composer reports a different navStatus flow object, and
        // w0.e0_2.case_ gets the current status value as its key.
        boolean statusChanged = composer.break_(navStatus);
        Object throttleEffect = composer.g();
        if (statusChanged || throttleEffect == empty) {
            throttleEffect = new StatusThrottleCoroutine(lastUpdate, navStatus, null, 1);
            composer.C(throttleEffect);
        }
        w0.e0_2.case_((db.i_2) throttleEffect, currentStatus, composer);
        // navStatusFeed receives the connection flag unboxed from its flow, the status read again
        // from the flow, and lastUpdate's long value via break_().
        NavStatusFeed feed = NavStatusKt.navStatusFeed((Boolean) mavlinkConnected.getValue(),
                (NavStatus) navStatus.getValue(), ((w0.e1_2) lastUpdate).break_());
        Integer currentMode = (Integer) navState.getValue();
        // A null navState gives false for the hold flag; only 23 gives true.
        return NavHoldMapper.toSnapshot(feed, currentMode != null && currentMode.intValue() == 23);
    }

    /**
     * Full-size overlay: keeps a track mode and the measured view size, runs effects keyed on the
     * overlay and detection flags, installs one set of gesture handlers, and while the overlay is
     * active draws telemetry shapes inside the aspect-fitted frame plus a top-centre row with
     * StatusList and TrackingStatusPanel.
     */
    public static final void MapOverlay(k1.k_2 modifier, Float aspectRatio, w0.i_2 composer, int $changed) {
        composer.u(2080294826);
        int $dirty = $changed | (composer.break_(aspectRatio) ? 32 : 16);
        if (composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            // basePx is density.t applied to HudDimens.baseSize; it feeds the transform callback
            // and the pointer input.
            float basePx = density.t(HudDimens.baseSize);
            CoroutineScope podScope = ChartScope.scope;
            w0.g1_2 overlayEnabled = ChartScope.overlayEnabled;
            w0.g1_2 telemetryState = ChartScope.status;
            boolean overlayActive;
            // overlayActive needs both ChartScope.isConnected() and the overlayEnabled flag;
            // either false hides the drawing and the panel row.
            if (ChartScope.isConnected() && (Boolean) overlayEnabled.getValue()) {
                overlayActive = true;
            } else {
                overlayActive = false;
            }
            Feedback telemetry = (Feedback) telemetryState.getValue();
            Number flags;
            boolean detectionActive;
            // detectionActive is bit 0x8000 of the pod status word (its camera status). Null telemetry or null flags
            // count as inactive.
            if (telemetry != null && (flags = telemetry.cameraStatus) != null && (flags.intValue() & 0x8000) != 0) {
                detectionActive = true;
            } else {
                detectionActive = false;
            }
            Object modeHolder = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (modeHolder == empty) {
                // trackMode starts as TrackMode.NONE and viewSize as g3.d_2(0L), which
                // computeAspectFit turns into an all-zero rect until sizeCallback supplies a size.
                modeHolder = w0.j_2.static_(TrackMode.NONE);
                composer.C(modeHolder);
            }
            w0.v0_2 trackMode = (w0.v0_2) modeHolder;
            Object sizeHolder = composer.g();
            if (sizeHolder == empty) {
                sizeHolder = w0.j_2.static_(new g3.d_2(0L));
                composer.C(sizeHolder);
            }
            w0.v0_2 viewSize = (w0.v0_2) sizeHolder;
            Boolean overlayKey = overlayActive;
            boolean overlayChanged = composer.catch_(overlayActive);
            Object overlayEffect = composer.g();
            if (overlayChanged || overlayEffect == empty) {
                // Two effects share StateUpdateContinuation with selectors 1 and 2, keyed on
                // overlayActive and detectionActive respectively; both receive the trackMode
                // holder.
                overlayEffect = new StateUpdateContinuation(overlayActive, trackMode, null, 1);
                composer.C(overlayEffect);
            }
            w0.e0_2.case_((db.i_2) overlayEffect, overlayKey, composer);
            Boolean detectionKey = detectionActive;
            boolean detectionChanged = composer.catch_(detectionActive);
            Object detectionEffect = composer.g();
            if (detectionChanged || detectionEffect == empty) {
                detectionEffect = new StateUpdateContinuation(detectionActive, trackMode, null, 2);
                composer.C(detectionEffect);
            }
            w0.e0_2.case_((db.i_2) detectionEffect, detectionKey, composer);
            Object disposeHolder = composer.g();
            if (disposeHolder == empty) {
                disposeHolder = new ValueMapper(9);
                composer.C(disposeHolder);
            }
            db.d_2 onDispose = (db.d_2) disposeHolder;
            // Dispose callback ValueMapper(9), keyed on the constant pa.r_2.for_.
            w0.e0_2.for_(pa.r_2.for_, onDispose, composer);
            // The gesture handler set is remembered once; its callbacks are refreshed below.
            Object handlersHolder = composer.g();
            if (handlersHolder == empty) {
                // startHandler is set only here; transform, end, tap and cancel are replaced just
                // below on each run of the body, so their initial values here are overwritten
                // before use.
                OverlayGestureHandlers created = new OverlayGestureHandlers();
                handlersHolder = created;
                created.startHandler = new com.seldetec.drtview.mavlink.protocol.ValueMapper(6);
                created.transformHandler = new b0.ly_2(11);
                created.endHandler = new DefaultHandlerLambda(3);
                created.tapHandler = new ValueMapper(8);
                created.cancelHandler = new DefaultHandlerLambda(3);
                composer.C(handlersHolder);
            }
            OverlayGestureHandlers handlers = (OverlayGestureHandlers) handlersHolder;
            boolean basePxChanged = composer.else_(basePx);
            Object transformHolder = composer.g();
            if (basePxChanged || transformHolder == empty) {
                // ScaledLayoutLambda(basePx, 1) is rebuilt when basePx changes.
                transformHolder = new ScaledLayoutLambda(basePx, 1);
                composer.C(transformHolder);
            }
            db.j_2 onTransform = (db.j_2) transformHolder;
            handlers.transformHandler = onTransform;
            Object endHolder = composer.g();
            if (endHolder == empty) {
                endHolder = new ActionDispatcher(4);
                composer.C(endHolder);
            }
            db.l_2 onEnd = (db.l_2) endHolder;
            handlers.endHandler = onEnd;
            // The tap handler is rebuilt when overlayActive, detectionActive or aspectRatio's slot
            // (32) change; it receives the trackMode and viewSize holders cast to
            // app.compose2.MutableState, so those holders must be of that type.
            boolean tapKeysChanged = composer.catch_(overlayActive) | composer.catch_(detectionActive)
                    | ($dirty & 0x70) == 32;
            Object tapHolder = composer.g();
            Object tapHandler;
            boolean showOverlay;
            // showOverlay equals overlayActive on both paths.
            if (!tapKeysChanged && tapHolder != empty) {
                tapHandler = tapHolder;
                showOverlay = overlayActive;
            } else {
                showOverlay = overlayActive;
                tapHandler = new AimModeHandler(overlayActive, (app.compose2.MutableState) trackMode, detectionActive, aspectRatio,
                        (app.compose2.MutableState) viewSize);
                composer.C(tapHandler);
            }
            db.d_2 onTap = (db.d_2) tapHandler;
            handlers.tapHandler = onTap;
            Object cancelHolder = composer.g();
            if (cancelHolder == empty) {
                cancelHolder = new ActionDispatcher(5);
                composer.C(cancelHolder);
            }
            db.l_2 onCancel = (db.l_2) cancelHolder;
            handlers.cancelHandler = onCancel;
            s.w_2 fillMaxSize = s.o1_2.try_;
            k1.k_2 filled = modifier.else_(fillMaxSize);
            Object sizeCallback = composer.g();
            if (sizeCallback == empty) {
                // t0.s_2(viewSize, 7) is attached through h2.s_2.throw_ to modifier plus
                // fill-max-size, and viewSize is what computeAspectFit reads below.
                sizeCallback = new t0.s_2(viewSize, 7);
                composer.C(sizeCallback);
            }
            k1.k_2 measured = h2.s_2.throw_(filled, (db.d_2) sizeCallback);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int hash = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(measured, composer);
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
            Integer hashKey = hash;
            j2.ly_2 setHash = j2.ja_2.this_;
            w0.j_2.import_(composer, hashKey, setHash);
            j2.e_2 applyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            Float basePxKey = basePx;
            // The pointer handler holds the handlers object itself, so the field updates above
            // reach it as long as that object is kept.
            boolean handlersChanged = composer.class_(handlers);
            Object pointerHandler = composer.g();
            if (handlersChanged || pointerHandler == empty) {
                pointerHandler = new b0.v0_2(8, handlers);
                composer.C(pointerHandler);
            }
            // The pointer input sits on a separate full-size box built with basePx and
            // aspectRatio.
            s.g_2.for_(e2.h0_2.new_(fillMaxSize, basePxKey, aspectRatio, (PointerInputEventHandler) pointerHandler),
                    composer, 0);
            if (showOverlay) {
                composer.t(-1905356124);
                Feedback currentTelemetry = (Feedback) telemetryState.getValue();
                // Stroke 2 and label 14 go through density.t like basePx; the frame reflects the
                // last viewSize and aspectRatio.
                float strokePx = density.t(2);
                float labelPx = density.t(14);
                FrameRect frame = computeAspectFit(aspectRatio, viewSize);
                boolean drawKeysChanged = composer.break_(currentTelemetry) | composer.break_(frame)
                        | composer.else_(labelPx) | composer.else_(strokePx);
                Object drawer = composer.g();
                // ShapeDrawer is rebuilt when telemetry, the frame, labelPx or strokePx report a
                // change.
                if (drawKeysChanged || drawer == empty) {
                    drawer = new ShapeDrawer(currentTelemetry, frame, labelPx, strokePx, 1);
                    composer.C(drawer);
                }
                m.h_2.new_(fillMaxSize, (db.d_2) drawer, composer, 6);
                composer.public_(false);
            } else {
                composer.t(-1904266350);
                composer.public_(false);
            }
            if (showOverlay) {
                composer.t(-1904095323);
                k1.b topCenter = k1.v_2.const_;
                // Panel row aligned to top centre with a padding argument of 12 and items spaced 8
                // times UiScale.factor.
                k1.k_2 panelModifier = s.o_2.abstract_(s.j_2.for_.for_(k1.h_2.for_, topCenter), 0.0F, 0.0F, 12,
                        0.0F, 11);
                k1.a_2 centerVertically = k1.v_2.import_;
                s.i0_2 defaultArrangement = s.ne.for_;
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(UiScale.factor(composer) * 8), centerVertically,
                        composer, 48);
                int rowHash = Long.hashCode(composer.i);
                e1.d_2 rowLocalMap = composer.throw_();
                k1.k_2 rowMaterialized = k1.l_2.try_(panelModifier, composer);
                composer.w();
                if (composer.h_3) {
                    composer.super_(nodeFactory);
                } else {
                    composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
                w0.j_2.private_(setLocalMap, rowLocalMap, composer);
                l0.ba_2.switch_(rowHash, composer, setHash, composer, applyHash);
                w0.j_2.private_(setModifier, rowMaterialized, composer);
                // StatusList and TrackingStatusPanel read the same trackMode and telemetry values,
                // so chips and buttons agree on the mode.
                StatusList((TrackMode) trackMode.getValue(), (Feedback) telemetryState.getValue(),
                        detectionActive, composer, 0);
                TrackMode currentMode = (TrackMode) trackMode.getValue();
                Feedback currentStatus = (Feedback) telemetryState.getValue();
                Object modeSetter = composer.g();
                if (modeSetter == empty) {
                    modeSetter = new t0.s_2(trackMode, 8);
                    composer.C(modeSetter);
                }
                // modeSetter t0.s_2(trackMode, 8) is the mode callback for the panel; 3072 sets
                // its 0xc00 slot, which TrackingStatusPanel does not check itself (see its worked
                // value 1170).
                TrackingStatusPanel(currentMode, currentStatus, detectionActive, (db.d_2) modeSetter, composer, 3072);
                composer.public_(true);
                composer.public_(false);
            } else {
                composer.t(-1903457870);
                composer.public_(false);
            }
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // ca.p_2 gets selector 28 here and 27 in IconAction.
            scope.case_ = new ca.p_2(modifier, aspectRatio, $changed, 28);
        }
    }

    // The mission item editor's icons (rest): back (Icons.AutoMirrored.Filled.ArrowBack) and delete, placeholders.
    public static final app.vector.ImageVector TEXT_COLOR = PlanIcons.placeholder("AutoMirrored.Filled.ArrowBack");
    /**
     * Like TEXT_COLOR, set after the static block because static initialisers run in textual
     * order; neither icon depends on the blocks built there.
     */
    public static final app.vector.ImageVector TEXT_ITEM = PlanIcons.DELETE;

    // ---- the home guide's HUD layout (HomeScreenKt3): its panels' width, look and mode labels ----

    /** Width of the HUD's bars and panels in the guide's layout: 360 dp (the width of its horizon panel), HUD-scaled. */
    public static final float panelWidth(w0.i_2 composer) {
        // Scales by HudScale.factor rather than the UiScale.factor used elsewhere in this class; a
        // factor of 1.5 gives 540.
        return HudScale.factor(composer) * 360;
    }

    /** A HUD panel's place: below the status bar (StatusHud.withPadding), as the flight screen lays its panels out. */
    public static final k1.k_2 panelStyle(k1.k_2 modifier, w0.i_2 composer) {
        // Casts its arguments: modifier must be a ui.Modifier2 and composer an
        // app.compose2.Composer, or a ClassCastException is thrown.
        return StatusHud.withPadding((ui.Modifier2) modifier, (app.compose2.Composer) composer);
    }

    /** The icon of a flight-mode label (as the status bar shows it). */
    public static final x1.ba_2 iconFor(String mode) {
        // iconFor and colorFor both defer to StatusHud, so a label's icon and colour come from the
        // same mapping.
        return StatusHud.modeIcon(mode);
    }

    /** The colour of a flight-mode label (as the status bar shows it). */
    public static final long colorFor(String mode) {
        return StatusHud.modeColor(mode);
    }
}
