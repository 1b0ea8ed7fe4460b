/*
 * Builds the main map screen as composable functions around one SimulationController, whose
 * simulation holds the camera center (momentumX, momentumY) and scale. mapScreen creates that
 * controller the first time its slot is empty. It passes it to the label layer, flight path,
 * vehicle and mission markers, home marker, airspaces, search pin and obstacle radar. Telemetry,
 * mission and settings values come from singleton stores and serve as keys, so each coroutine
 * object is rebuilt only when its inputs change. Some objects are created once and shared across
 * objects: viewSize, mapReady, lastInteraction, an AtomicReference and the userMoved flag. Most
 * functions here build a dirty bitmask from their arguments, run or skip their body, then attach a
 * callback with their arguments to the scope from composer.throws_().
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.feed.sync.VehicleCoroutine;
import app.drawing2.TransformUtil;
import app.geo.PositionFilter;
import app.hud.ObstacleRadarKt;
import app.map.util.MapUtils;
import app.mapview.LatLng2;
import app.mapview.MapCanvas;
import app.mapview.MapInitializer;
import app.mapview.MapLabelToggle;
import app.mapview.MapPoint;
import app.mapview.ZoomLevels;
import app.telemetry2.TaskCoroutine;
import app.tiles.Simulation;
import app.tiles.SimulationController;
import app.ui.MarkerDrawLambda;
import app.ui.TileStreamRefresh;
import app.ui.components.PointerTaskHandler;
import app.ui.components.ServoCommandLambda;
import app.ui.theme.ThemeColors;
import app.ui2.StreamViewKt;
import app.vehicle2.MainViewModel;
import audiofocus.CloseSuppressor;
import tiles.TileSource;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.AirspaceManager;
import com.seldetec.drtview.data.AndroidTileCache;
import com.seldetec.drtview.data.GoogleLabels;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.TileDiskCache;
import com.seldetec.drtview.data.geo.MapSearchStore;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.link.signing.SigningDispatcher;
import com.seldetec.drtview.mavlink.mission.MissionStore;
import com.seldetec.drtview.mavlink.vehicle.Vehicle;
import com.seldetec.drtview.mavlink.vehicle.VehicleColor;
import com.seldetec.drtview.mavlink.vehicle.VehicleManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.sync.Mutex;

/**
 * Holds only static functions, and being abstract it cannot be instantiated directly.
 */
public abstract class MapScreenKt {
    /**
     * Casts the state's value to Boolean and unboxes it, so a null value throws
     * NullPointerException and a non-Boolean value throws ClassCastException.
     */
    public static final boolean unboxBoolean(w0.s2_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Projects the vehicle position to screen pixels and hands it, with heading, obstacle ranges
     * and the arrow bitmap, to ObstacleRadarKt.drawRadar. Nothing is drawn when position is null
     * or when the g3.d_2.for_ check of viewSize against 0L is true. mapScreen passes a null
     * position until the map is ready.
     */
    public static final void drawObstacleRing(SimulationController mapState, long viewSize, LatLng2 position,
            int heading, float angleOffset, float increment, float cpDistance, List ranges, float maxMeters,
            Bitmap arrow, w0.i_2 composer, int changed) {
        composer.u(-1917374657);
        // Each argument owns a three-bit group starting at bit 1. The composer check on that
        // argument picks the higher value (4, 32, 256 and so on) when it returns true and the
        // lower value (2, 16, 128 and so on) otherwise. changed is ORed in as well.
        int dirty = changed | (composer.class_(mapState) ? 4 : 2) | (composer.this_(viewSize) ? 32 : 16)
                | (composer.break_(position) ? 256 : 128) | (composer.goto_(heading) ? 2048 : 1024)
                | (composer.else_(angleOffset) ? 16384 : 8192) | (composer.else_(increment) ? 131072 : 65536)
                | (composer.else_(cpDistance) ? 1048576 : 524288) | (composer.class_(ranges) ? 8388608 : 4194304)
                | (composer.else_(maxMeters) ? 67108864 : 33554432) | (composer.class_(arrow) ? 536870912 : 268435456);
        w0.p1_2 scope;
        TileOverlayCallback callback;
        draw: {
            // 0x12492493 is bit 0 plus the lower value of all ten groups. The second argument to
            // composer.j is false exactly when the masked bits equal 0x12492492, meaning every
            // check returned false and bit 0 is clear. When composer.j returns false, control goes
            // to composer.m() instead of drawing.
            if (composer.j(dirty & 1, (0x12492493 & dirty) != 306783378)) {
                if (position != null) {
                    double latitude = position.latitude;
                    // viewSize is read as two halves: the high 32 bits give the width and the low
                    // 32 bits the height. Both are halved below to find the view center.
                    if (!g3.d_2.for_(viewSize, 0L)) {
                        double scale = TransformUtil.getScale(mapState);
                        Simulation simulation = mapState.simulation;
                        pa.ne world = MercatorUtil.latLngToWorld(latitude, position.longitude);
                        double worldX = ((Number) world.goto_).doubleValue();
                        double worldY = ((Number) world.this_).doubleValue();
                        double centerX = simulation.momentumX.break_();
                        double centerY = simulation.momentumY.break_();
                        double worldSize = MercatorUtil.WORLD_SIZE;
                        // A point at the simulation center lands in the middle of the view. If
                        // worldX equals centerX and the width is 1080, screenX is 0 + 540 = 540.
                        // Any other offset is scaled by WORLD_SIZE times the current scale.
                        double screenX = (worldX - centerX) * worldSize * scale + (int) (viewSize >> 32) / 2.0;
                        double screenY = (worldY - centerY) * worldSize * scale
                                + (int) (viewSize & 0xffffffffL) / 2.0;
                        // Pack the screen position into an Offset value
                        long xBits = Float.floatToRawIntBits((float) screenX);
                        // The y bits are masked to 32 bits before the OR. Without the mask, a y
                        // float with its sign bit set would sign-extend and overwrite the x bits
                        // in the high half.
                        long offset = Float.floatToRawIntBits((float) screenY) & 0xffffffffL | xBits << 32;
                        // 4.0075016686E07 is the Earth's equatorial circumference in meters
                        float metersPerPixel = (float) (worldSize * scale
                                / (Math.cos(Math.toRadians(latitude)) * 4.0075016686E07));
                        // The flags passed to drawRadar are rebuilt from dirty with shifts and
                        // masks, so each argument's group moves to the slot of that argument in
                        // drawRadar's parameter list.
                        int shifted = dirty >> 9;
                        // metersPerPixel is the world width in pixels at this scale divided by the
                        // length in meters of the parallel at this latitude. That length is the
                        // circumference times cos(latitude). At latitude 60 it is about 2.0e7
                        // meters, half the equatorial value, so the ratio is twice what it would
                        // be at the equator.
                        ObstacleRadarKt.drawRadar(offset, heading, angleOffset, increment, ranges, maxMeters,
                                cpDistance, metersPerPixel, arrow, composer,
                                dirty >> 6 & 0x1ff0 | 0xe000 & shifted | shifted & 0x70000 | dirty & 0x380000
                                        | dirty >> 3 & 0xe000000);
                        // Leaves the labelled block so the callback below is built with last
                        // argument 1.
                        break draw;
                    }
                }
                // Reached when position is null or the view-size check stops drawing. The callback
                // is built with last argument 0 instead of 1, and the method returns at once in
                // either case.
                scope = composer.throws_();
                if (scope != null) {
                    callback = new TileOverlayCallback(mapState, viewSize, position, heading, angleOffset, increment,
                            cpDistance, ranges, maxMeters, arrow, changed, 0);
                    scope.case_ = callback;
                    return;
                }
                return;
            }
            composer.m();
        }
        // Reached both after drawing and after the composer.m() branch. The callback captures
        // every argument plus changed and is attached only if composer.throws_() returns a scope.
        scope = composer.throws_();
        if (scope == null) {
            return;
        }
        callback = new TileOverlayCallback(mapState, viewSize, position, heading, angleOffset, increment, cpDistance,
                ranges, maxMeters, arrow, changed, 1);
        scope.case_ = callback;
    }

    /**
     * Same unboxing as unboxBoolean, for the w0.v0_2 state type that mapReady and overlayVisible
     * use.
     */
    public static final boolean unboxBooleanState(w0.v0_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Saves the map center and zoom through SettingsStore.setLastMapState. It does this only while
     * ready holds true and the g3.d_2.for_ check of the view size against 0L is false. insets must
     * hold at least four numbers, as the list built in mapScreen does.
     */
    public static final void persistMapState(SimulationController mapState, double baseScale, w0.v0_2 ready,
            w0.v0_2 viewSize, w0.v0_2 insets) {
        if (unboxBooleanState(ready) && !g3.d_2.for_(((g3.d_2) viewSize.getValue()).for_, 0L)) {
            List padding = (List) insets.getValue();
            double halfWidth = (int) (((g3.d_2) viewSize.getValue()).for_ >> 32) / 2.0;
            // The saved point is the middle of the padded area: insets 0 and 1 shift x by half
            // their difference, and insets 2 and 3 shift y. With width 1080, inset 0 = 100 and
            // inset 1 = 0, centerX is 50 + 540 = 590.
            double centerX = (((Number) padding.get(0)).intValue() - ((Number) padding.get(1)).intValue()) / 2.0
                    + halfWidth;
            double halfHeight = (int) (((g3.d_2) viewSize.getValue()).for_ & 0xffffffffL) / 2.0;
            double centerY = (((Number) padding.get(2)).intValue() - ((Number) padding.get(3)).intValue()) / 2.0
                    + halfHeight;
            Mutex mutex = TransformUtil.mutex;
            Simulation simulation = mapState.simulation;
            double worldX = simulation.momentumX.break_();
            w0.b1_2 momentumY = simulation.momentumY;
            w0.b1_2 scaleState = simulation.scale;
            double worldY = momentumY.break_();
            double scale = scaleState.break_();
            int width = (int) (((g3.d_2) viewSize.getValue()).for_ >> 32);
            int height = (int) (((g3.d_2) viewSize.getValue()).for_ & 0xffffffffL);
            double pixelsPerUnit = MercatorUtil.WORLD_SIZE * scale;
            // Converts the target from screen to world space. Its offset from the view center (590
            // - 540 = 50 pixels in the example) is divided by pixels per world unit and added to
            // the simulation center. MercatorUtil.worldToLatLng then turns that into latitude and
            // longitude.
            pa.ne latLng = MercatorUtil.worldToLatLng((centerX - width / 2.0) / pixelsPerUnit + worldX,
                    (centerY - height / 2.0) / pixelsPerUnit + worldY);
            double latitude = ((Number) latLng.goto_).doubleValue();
            double longitude = ((Number) latLng.this_).doubleValue();
            // Zoom is stored as 18 plus log2(scale / baseScale). A scale equal to baseScale stores
            // 18, four times baseScale stores 20, and half of it stores 17.
            SettingsStore.INSTANCE.setLastMapState(latitude, longitude,
                    (float) (Math.log(scaleState.break_() / baseScale) / Math.log(2.0) + 18));
        }
    }

    /**
     * Keeps the label layer in step with the map. The label language comes from
     * GoogleLabels.language, given the app setting and the device locale. A layer state and a
     * visibility state are kept per mapState and passed to three coroutine objects with their
     * keys.
     */
    public static final void drawMapLabels(SimulationController mapState, double baseScale, w0.i_2 composer,
            int changed) {
        composer.u(100468288);
        // Only mapState and baseScale feed the dirty mask, so the skip test compares against 18,
        // the sum of the lower values 2 and 16.
        int dirty = (composer.class_(mapState) ? 4 : 2) | changed | (composer.case_(baseScale) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.final_(k2.j0_2.new_);
            SettingsStore store = SettingsStore.INSTANCE;
            w0.s2_2 showMapLabels = store.getShowMapLabels();
            w0.s2_2 appLanguage = store.getAppLanguage();
            GoogleLabels labels = GoogleLabels.INSTANCE;
            String value = (String) appLanguage.getValue();
            String language = Locale.getDefault().getLanguage();
            String labelLanguage = labels.language(value, language);
            int stateBits = dirty & 0xe;
            // invalid is 1 when the mapState group equals 4 or the composer check on mapState is
            // true. The layer state is then recreated starting at null, so a new mapState starts
            // without the previous layer.
            int invalid = stateBits != 4 && !composer.break_(mapState) ? 0 : 1;
            Object slot = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (invalid != 0 || slot == empty) {
                slot = w0.j_2.static_(null);
                composer.C(slot);
            }
            w0.v0_2 labelLayer = (w0.v0_2) slot;
            int baseLevel = ZoomLevels.baseLevel;
            // zoomLevel is floor(log2(baseScale)) passed to ju.o_2.throw_ together with 0 and 2.
            // For baseScale 2.75, log2 is about 1.46 and the floor is 1.
            int zoomLevel = ju.o_2.throw_((int) Math.floor(Math.log(baseScale) / Math.log(2.0)), 0, 2);
            int invalid2 = stateBits != 4 && !composer.break_(mapState) ? 0 : 1;
            Object slot2 = composer.g();
            if (invalid2 != 0 || slot2 == empty) {
                // The starting visibility comes from ZoomLevels.labelsVisible, using the level,
                // the map's current scale and baseScale. CollectFlowLambda receives this state
                // object for later updates.
                slot2 = w0.j_2.static_(ZoomLevels.labelsVisible(zoomLevel, TransformUtil.getScale(mapState),
                        baseScale));
                composer.C(slot2);
            }
            w0.v0_2 labelsVisible = (w0.v0_2) slot2;
            boolean mapChanged = stateBits == 4 || composer.class_(mapState);
            int scaleBits = dirty & 0x70;
            // scaleBits == 32 means the baseScale group holds its higher value. The collector
            // object is rebuilt when that is set, or when the map, the zoom level or the
            // visibility state changes.
            boolean collectChanged = mapChanged | scaleBits == 32 | composer.goto_(zoomLevel)
                    | composer.break_(labelsVisible);
            Object slot3 = composer.g();
            if (collectChanged || slot3 == empty) {
                slot3 = new CollectFlowLambda(mapState, baseScale, zoomLevel, labelsVisible, null);
                composer.C(slot3);
            }
            w0.e0_2.case_((db.i_2) slot3, mapState, composer);
            // The keys passed with TileCacheCoroutine are the map, the show-labels value, the
            // language and the visibility value. The object is rebuilt when the composer reports a
            // change in the layer state, the map, the setting, the context, the language or the
            // visibility state.
            Object[] keys = new Object[4];
            keys[0] = mapState;
            keys[1] = (Boolean) showMapLabels.getValue();
            keys[2] = labelLanguage;
            keys[3] = (Boolean) labelsVisible.getValue();
            boolean layerChanged = composer.break_(labelLayer) | (stateBits == 4 || composer.class_(mapState))
                    | composer.break_(showMapLabels) | composer.class_(context) | composer.break_(labelLanguage)
                    | composer.break_(labelsVisible);
            Object slot4 = composer.g();
            if (layerChanged || slot4 == empty) {
                slot4 = new TileCacheCoroutine(mapState, context, labelLanguage, labelLayer, showMapLabels,
                        labelsVisible, null);
                composer.C(slot4);
            }
            w0.e0_2.this_(keys, (db.i_2) slot4, composer);
            // The current layer string is read here and passed as a key with SearchQueryCoroutine,
            // which also holds baseScale and the labelLayer state itself.
            String layer = (String) labelLayer.getValue();
            boolean queryChanged = composer.break_(labelLayer) | (stateBits == 4 || composer.class_(mapState))
                    | scaleBits == 32;
            Object slot5 = composer.g();
            if (queryChanged || slot5 == empty) {
                slot5 = new SearchQueryCoroutine(baseScale, null, mapState, labelLayer);
                composer.C(slot5);
            }
            w0.e0_2.else_(mapState, layer, (db.i_2) slot5, composer);
        } else {
            composer.m();
        }
        // The callback captures both arguments and changed for this scope.
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new DrawMapLabelsCallback(mapState, baseScale, changed);
        }
    }

    /**
     * Draws a bitmap with alpha and rotation applied through its modifier. Bit 2 of defaults
     * selects alpha 1.0 and bit 4 selects rotation 0.0, so defaults = 6 ignores both passed
     * values.
     */
    public static final void drawBitmapOverlay(Bitmap bitmap, float alpha, float rotation, w0.i_2 composer,
            int changed, int defaults) {
        composer.u(-1596470774);
        int dirty = (composer.class_(bitmap) ? 4 : 2) | changed;
        int alphaDefault = defaults & 2;
        // With a default alpha the group is forced to 0x30 without asking the composer. When the
        // caller already set bits in 0x30, the composer is not asked either.
        if (alphaDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.else_(alpha) ? 32 : 16;
        }
        int rotationDefault = defaults & 4;
        int dirty2;
        if (rotationDefault != 0) {
            dirty2 = dirty | 0x180;
        } else {
            dirty2 = dirty | (composer.else_(rotation) ? 256 : 128);
        }
        w0.p1_2 scope;
        BitmapDrawCallback callback;
        // 146 is 0x92, the lower values 2, 16 and 128 of the three groups. The body is skipped
        // through composer.m() when composer.j returns false.
        if (composer.j(dirty2 & 1, (dirty2 & 0x93) != 146)) {
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (rotationDefault != 0) {
                rotation = 0.0F;
            }
            // A null bitmap returns before drawing and attaches a callback with last argument 0.
            if (bitmap == null) {
                scope = composer.throws_();
                if (scope != null) {
                    callback = new BitmapDrawCallback(bitmap, alpha, rotation, changed, defaults, 0);
                    scope.case_ = callback;
                    return;
                }
                return;
            }
            boolean bitmapChanged = composer.break_(bitmap);
            Object slot = composer.g();
            // The r1.ba_2 wrapper is rebuilt only when composer.break_(bitmap) is true or the slot
            // still holds the empty marker w0.d_2.for_. Otherwise the stored wrapper is reused.
            if (bitmapChanged || slot == w0.d_2.for_) {
                slot = new r1.ba_2(bitmap);
                composer.C(slot);
            }
            m.h_2.case_((r1.ba_2) slot, null, o1.ja_2.break_(o1.ja_2.for_(k1.h_2.for_, alpha), rotation), null,
                    0.0F, composer, 48, 248);
        } else {
            composer.m();
        }
        scope = composer.throws_();
        if (scope == null) {
            return;
        }
        callback = new BitmapDrawCallback(bitmap, alpha, rotation, changed, defaults, 1);
        scope.case_ = callback;
    }

    /**
     * Renders MapLabelToggle with the current value of SettingsStore's show-labels setting,
     * passing 48 as its first argument.
     */
    public static final void applyMapLabels(k1.k_2 modifier, w0.i_2 composer, int changed) {
        composer.u(-1761609270);
        int dirty = changed | 6;
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            MapLabelToggle.render(48, composer, (Boolean) SettingsStore.INSTANCE.getShowMapLabels().getValue());
            modifier = k1.h_2.for_;
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new ServoCommandLambda(modifier, changed, 1);
        }
    }

    /**
     * Draws a 24 by 36 marker in the given color. The MarkerDrawLambda is rebuilt only when the
     * color group of dirty equals 4 or the slot is still empty.
     */
    public static final void drawCoordinate(long color, w0.i_2 composer, int changed) {
        composer.u(-612778680);
        int dirty = (composer.this_(color) ? 4 : 2) | changed;
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            k1.k_2 size = s.o1_2.native_(k1.h_2.for_, 24, 36);
            int invalid = (dirty & 0xe) == 4 ? 1 : 0;
            Object slot = composer.g();
            if (invalid != 0 || slot == w0.d_2.for_) {
                slot = new MarkerDrawLambda(3, color);
                composer.C(slot);
            }
            m.h_2.new_(size, (db.d_2) slot, composer, 6);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = new SignalGate(changed, color);
        }
    }

    /**
     * Builds the whole map screen for one viewModel. It creates the map controller once and
     * creates every layer's coroutine object with its keys. It then emits the map canvas, the
     * gesture layer, the obstacle radar and the settings panel inside one layout node.
     */
    public static final void mapScreen(k1.k_2 modifier, MainViewModel viewModel, s.f1_2 padding, boolean visible,
            db.l_2 callback, w0.i_2 composer, int changed) {
        composer.u(-855113278);
        int dirty;
        // A parameter is checked by the composer only when the caller left its group empty.
        // Otherwise the caller's bits for that parameter are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(padding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.catch_(visible) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.class_(callback) ? 16384 : 8192;
        }
        // 9362 is 0x2492, the lower value of each of the five groups. The body is skipped through
        // composer.m() when composer.j returns false.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            Context context = (Context) composer.final_(k2.j0_2.new_);
            g3.v_2 density = (g3.v_2) composer.final_(k2.f1_2.break_);
            g3.f_2 layoutDirection = (g3.f_2) composer.final_(k2.f1_2.throw_);
            // baseScale is the density value from density.for_(). The zoom-level math, the scale
            // range and the saved zoom are all relative to it.
            double baseScale = density.for_();
            w0.v0_2 callbackState = w0.j_2.finally_(callback, composer);
            Object slot = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // This slot has no keys, so the block runs only while it holds the empty marker. The
            // controller, its tile source and the starting camera are built here.
            if (slot == empty) {
                int baseLevel = ZoomLevels.baseLevel;
                // The allowed scale range spans zoom 17 to 21, each converted with baseScale by
                // MercatorUtil.worldToPixel.
                double minScale = MercatorUtil.worldToPixel(17.0, baseScale);
                double maxScale = MercatorUtil.worldToPixel(21.0, baseScale);
                TileDiskCache cache = AndroidTileCache.INSTANCE.disk(context);
                m.r1_2 loader = new m.r1_2(26);
                // The TileSource pairs a new m.r1_2 instance with the disk cache from
                // AndroidTileCache. It is attached to the controller through
                // CloseSuppressor.addTileLayer before the controller is stored.
                TileSource source = new TileSource();
                source.source = loader;
                source.store = cache;
                int zoomLevel = ju.o_2.throw_((int) Math.floor(Math.log(baseScale) / Math.log(2.0)), 0, 2);
                // Initial map center
                pa.ne start = MercatorUtil.latLngToWorld(37.5665, 126.978);
                double startX = ((Number) start.goto_).doubleValue();
                double startY = ((Number) start.this_).doubleValue();
                // fullSize is 2^18 * 256 = 67,108,864, used for both dimensions of the controller.
                int fullSize = (int) Math.pow(2.0, 18) * 256;
                SimulationController created = new SimulationController(fullSize, fullSize,
                        new MapInitializer(startX, startY, minScale, maxScale, zoomLevel));
                slot = created;
                CloseSuppressor.addTileLayer(created, source);
                composer.C(slot);
            }
            SimulationController mapState = (SimulationController) slot;
            // changed = 8 sets bit 3 of drawMapLabels' mapState group, so that group becomes 0xA
            // or 0xC and never equals 4. As a result, the composer checks on mapState alone decide
            // its slot rebuilds.
            drawMapLabels(mapState, baseScale, composer, 8);
            MavlinkStore store = MavlinkStore.INSTANCE;
            w0.s2_2 latitude = store.getLatitude();
            w0.s2_2 longitude = store.getLongitude();
            w0.s2_2 heading = store.getHeading();
            w0.s2_2 flightPath = store.getFlightPath();
            w0.s2_2 homeLatitude = store.getHomeLatitude();
            w0.s2_2 homeLongitude = store.getHomeLongitude();
            w0.s2_2 markerStates = w0.j_2.break_(viewModel.markerStates, composer);
            w0.s2_2 panelState = w0.j_2.break_(viewModel.panelState, composer);
            w0.v0_2 overlayVisible = w0.j_2.break_(viewModel.overlayVisible, composer);
            MissionStore missions = MissionStore.INSTANCE;
            w0.s2_2 missionItems = missions.getMissionItems();
            w0.s2_2 currentSeq = missions.getCurrentSeq();
            w0.s2_2 selectedItemIndex = missions.getSelectedItemIndex();
            SettingsStore settings = SettingsStore.INSTANCE;
            settings.getShowMapLabels();
            VehicleManager manager = VehicleManager.INSTANCE;
            // The active vehicle is read once per pass. Its system id sets both the arrow tint and
            // the flight-path color, and with no active vehicle the tint is null.
            Vehicle activeVehicle = (Vehicle) manager.getActiveVehicleState().getValue();
            Integer vehicleColor;
            if (activeVehicle != null) {
                vehicleColor = (int) VehicleColor.INSTANCE.argbFor(activeVehicle.getSysId());
            } else {
                vehicleColor = null;
            }
            boolean colorChanged = composer.break_(vehicleColor);
            Object slot2 = composer.g();
            // The 42 by 42 compass arrow is redrawn when the tint changes. The 32 by 32 home icon
            // below is built only once, with no tint.
            if (colorChanged || slot2 == empty) {
                slot2 = MapUiHelpers.createTintedDrawableBitmap(context, R.drawable.ic_compass_arrow, 42, 42, -1,
                        10.0F, vehicleColor);
                composer.C(slot2);
            }
            Bitmap arrowBitmap = (Bitmap) slot2;
            Object slot3 = composer.g();
            if (slot3 == empty) {
                slot3 = MapUiHelpers.createTintedDrawableBitmap(context, R.drawable.ic_home, 32, 32, 0, 0.0F, null);
                composer.C(slot3);
            }
            Bitmap homeBitmap = (Bitmap) slot3;
            w0.s2_2 iconState = MapUiHelpers.rememberMapIconState(context, composer);
            double vehicleLatitude = ((Number) latitude.getValue()).doubleValue();
            double vehicleLongitude = ((Number) longitude.getValue()).doubleValue();
            LatLng2 iconPosition = (LatLng2) iconState.getValue();
            boolean latitudeChanged = composer.case_(vehicleLatitude);
            boolean positionChanged = composer.case_(vehicleLongitude) | latitudeChanged
                    | composer.break_(iconPosition);
            Object slot4 = composer.g();
            // The displayed position is recomputed when the telemetry latitude or longitude, or
            // the icon position, changes. PositionFilter.resolve gets the telemetry pair and the
            // icon's coordinates, which are null when there is no icon. A null result leaves
            // position null, and drawObstacleRing then draws nothing.
            if (positionChanged || slot4 == empty) {
                double currentLatitude = ((Number) latitude.getValue()).doubleValue();
                double currentLongitude = ((Number) longitude.getValue()).doubleValue();
                LatLng2 icon = (LatLng2) iconState.getValue();
                Double iconLatitude = icon != null ? Double.valueOf(icon.latitude) : null;
                LatLng2 icon2 = (LatLng2) iconState.getValue();
                MapPoint point = PositionFilter.resolve(currentLatitude, currentLongitude, iconLatitude,
                        icon2 != null ? Double.valueOf(icon2.longitude) : null);
                if (point != null) {
                    slot4 = new LatLng2(point.x, point.y);
                } else {
                    slot4 = null;
                }
                composer.C(slot4);
            }
            LatLng2 position = (LatLng2) slot4;
            // Four values are taken through density.E in a fixed order: two layout-direction-aware
            // calls first, then padding.new_ and padding.case_. persistMapState reads entries 0
            // and 1 for x and entries 2 and 3 for y.
            List insets = j9.l_2.protected_(new Integer[]{density.E(padding.for_(layoutDirection)),
                    density.E(padding.new_(layoutDirection)), density.E(padding.new_), density.E(padding.case_)});
            w0.v0_2 insetsState = w0.j_2.finally_(insets, composer);
            boolean insetsChanged = composer.class_(mapState) | composer.class_(insets);
            Object slot5 = composer.g();
            if (insetsChanged || slot5 == empty) {
                slot5 = new androidx.lifecycle.j_2(mapState, insets, null, 10);
                composer.C(slot5);
            }
            w0.e0_2.case_((db.i_2) slot5, insets, composer);
            Boolean visibleKey = visible;
            int visibleBits = dirty & 0x1c00;
            // visibleBits == 2048 means the visible group holds its higher value.
            // VisibilityCoroutine is rebuilt with the new flag and mapState, and visible is its
            // key.
            boolean visibilityChanged = visibleBits == 2048 | composer.class_(mapState);
            Object slot6 = composer.g();
            if (visibilityChanged || slot6 == empty) {
                slot6 = new VisibilityCoroutine(visible, mapState, null, 0);
                composer.C(slot6);
            }
            w0.e0_2.case_((db.i_2) slot6, visibleKey, composer);
            Object slot7 = composer.g();
            if (slot7 == empty) {
                // viewSize starts at g3.d_2(0L) and mapReady at false. TileStreamRefresh later
                // gets viewSize through the layout modifier, and ZoomCoroutine, ResetCoroutine and
                // ScaleCoroutine all receive mapReady.
                slot7 = w0.j_2.static_(new g3.d_2(0L));
                composer.C(slot7);
            }
            w0.v0_2 viewSize = (w0.v0_2) slot7;
            Object slot8 = composer.g();
            if (slot8 == empty) {
                slot8 = w0.j_2.static_(Boolean.FALSE);
                composer.C(slot8);
            }
            w0.v0_2 mapReady = (w0.v0_2) slot8;
            boolean zoomChanged = composer.class_(mapState) | composer.case_(baseScale);
            Object slot9 = composer.g();
            if (zoomChanged || slot9 == empty) {
                // Three camera objects are built in order: ZoomCoroutine keyed on the unit value,
                // then ResetCoroutine keyed on mapState, then ScaleCoroutine. ScaleCoroutine is a
                // db.d_2 passed to w0.e0_2.for_, not a db.i_2. The last two also get viewSize and
                // insetsState, the inputs persistMapState reads.
                slot9 = new ZoomCoroutine(baseScale, null, mapState, mapReady);
                composer.C(slot9);
            }
            db.i_2 zoomEffect = (db.i_2) slot9;
            Object unit = pa.r_2.for_;
            w0.e0_2.case_(zoomEffect, unit, composer);
            boolean resetChanged = composer.class_(mapState) | composer.break_(insetsState)
                    | composer.case_(baseScale);
            Object slot10 = composer.g();
            if (resetChanged || slot10 == empty) {
                slot10 = new ResetCoroutine(mapState, baseScale, mapReady, viewSize, insetsState, null);
                composer.C(slot10);
            }
            w0.e0_2.case_((db.i_2) slot10, mapState, composer);
            boolean scaleChanged = composer.break_(insetsState) | composer.class_(mapState)
                    | composer.case_(baseScale);
            Object slot11 = composer.g();
            if (scaleChanged || slot11 == empty) {
                slot11 = new ScaleCoroutine(mapState, baseScale, mapReady, viewSize, insetsState);
                composer.C(slot11);
            }
            w0.e0_2.for_(unit, (db.d_2) slot11, composer);
            Object slot12 = composer.g();
            if (slot12 == empty) {
                slot12 = w0.j_2.static_(0L);
                composer.C(slot12);
            }
            // lastInteraction starts at 0, the AtomicReference at null and userMoved at false, and
            // all three are kept across passes. The reference goes to TaskCoroutine,
            // CameraFollowCoroutine, RefreshCoroutine, SearchPinCoroutine and the pointer handler.
            // userMoved goes to the follow coroutine and the pointer handler.
            w0.v0_2 lastInteraction = (w0.v0_2) slot12;
            Object slot13 = composer.g();
            if (slot13 == empty) {
                slot13 = new AtomicReference<>(null);
                composer.C(slot13);
            }
            AtomicReference reference = (AtomicReference) slot13;
            Object slot14 = composer.g();
            if (slot14 == empty) {
                slot14 = new AtomicBoolean(false);
                composer.C(slot14);
            }
            AtomicBoolean userMoved = (AtomicBoolean) slot14;
            boolean taskChanged = composer.class_(mapState) | composer.class_(reference);
            Object slot15 = composer.g();
            if (taskChanged || slot15 == empty) {
                slot15 = new TaskCoroutine(mapState, reference, lastInteraction, null);
                composer.C(slot15);
            }
            w0.e0_2.case_((db.i_2) slot15, mapState, composer);
            // The follow coroutine's keys are position, readiness, visibility and the search
            // focus. A new focus, or the map becoming ready, changes its keys just as movement
            // does.
            Object[] followKeys = new Object[4];
            followKeys[0] = position;
            w0.v0_2 focusState = w0.j_2.break_(MapSearchStore.INSTANCE.getFocus(), composer);
            followKeys[1] = unboxBooleanState(mapReady);
            followKeys[2] = visible;
            followKeys[3] = (MapSearchStore.Focus) focusState.getValue();
            boolean followChanged = visibleBits == 2048
                    | (composer.break_(position) | composer.break_(overlayVisible) | composer.break_(focusState))
                    | composer.class_(userMoved) | composer.class_(reference) | composer.class_(mapState);
            Object slot16 = composer.g();
            if (followChanged || slot16 == empty) {
                slot16 = new CameraFollowCoroutine(position, visible, userMoved, reference, mapState, mapReady,
                        overlayVisible, focusState, lastInteraction, null);
                composer.C(slot16);
            }
            w0.e0_2.this_(followKeys, (db.i_2) slot16, composer);
            w0.s2_2 showKoreaAirspace = settings.getShowKoreaAirspace();
            w0.v0_2 airspaces = w0.j_2.break_(AirspaceManager.INSTANCE.getAirspaces(), composer);
            Object slot17 = composer.g();
            if (slot17 == empty) {
                slot17 = w0.j_2.static_(null);
                composer.C(slot17);
            }
            w0.v0_2 selectedAirspace = (w0.v0_2) slot17;
            boolean refreshChanged = composer.class_(mapState) | composer.class_(reference)
                    | composer.class_(viewModel) | composer.break_(callbackState);
            Object slot18 = composer.g();
            if (refreshChanged || slot18 == empty) {
                slot18 = new RefreshCoroutine(mapState, reference, viewModel, callbackState, selectedAirspace, null);
                composer.C(slot18);
            }
            w0.e0_2.case_((db.i_2) slot18, mapState, composer);
            long pathColor;
            if (activeVehicle != null) {
                pathColor = VehicleColor.INSTANCE.argbFor(activeVehicle.getSysId());
            } else {
                // Fallback ARGB value for the flight path when no vehicle is active.
                pathColor = 4278229503L;
            }
            List path = (List) flightPath.getValue();
            Boolean overlayKey = unboxBoolean(overlayVisible);
            Long pathColorKey = pathColor;
            boolean pathChanged = composer.class_(mapState) | composer.break_(flightPath)
                    | composer.break_(overlayVisible) | composer.break_(density) | composer.this_(pathColor);
            Object slot19 = composer.g();
            if (pathChanged || slot19 == empty) {
                slot19 = new FlightPathRenderer(mapState, density, pathColor, flightPath, overlayVisible, null);
                composer.C(slot19);
            }
            w0.e0_2.goto_(path, overlayKey, pathColorKey, (db.i_2) slot19, composer);
            w0.v0_2 vehicles = w0.j_2.break_(manager.getVehiclesFlow(), composer);
            // The vehicle marker set and the two mission lists are recreated only when
            // composer.break_(mapState) is true. They are then handed to the marker and route
            // objects below.
            boolean markersReset = composer.break_(mapState);
            Object slot20 = composer.g();
            if (markersReset || slot20 == empty) {
                slot20 = new LinkedHashSet<>();
                composer.C(slot20);
            }
            Set vehicleMarkers = (Set) slot20;
            List vehicleList = (List) vehicles.getValue();
            Boolean overlayShown = (Boolean) overlayVisible.getValue();
            boolean vehiclesChanged = composer.class_(vehicleMarkers) | composer.class_(mapState)
                    | composer.break_(vehicles) | composer.class_(activeVehicle) | composer.class_(context)
                    | composer.break_(overlayVisible) | composer.break_(density);
            Object slot21 = composer.g();
            if (vehiclesChanged || slot21 == empty) {
                slot21 = new VehicleMarkerCoroutine(vehicleMarkers, mapState, vehicles, activeVehicle, context,
                        density, overlayVisible, null);
                composer.C(slot21);
            }
            w0.e0_2.goto_(vehicleList, activeVehicle, overlayShown, (db.i_2) slot21, composer);
            boolean missionMarkersReset = composer.break_(mapState);
            Object slot22 = composer.g();
            if (missionMarkersReset || slot22 == empty) {
                slot22 = new ArrayList<>();
                composer.C(slot22);
            }
            List missionMarkers = (List) slot22;
            boolean missionLinesReset = composer.break_(mapState);
            Object slot23 = composer.g();
            if (missionLinesReset || slot23 == empty) {
                slot23 = new ArrayList<>();
                composer.C(slot23);
            }
            List missionLines = (List) slot23;
            // The mission keys cover the item list, the overlay flag, the current sequence, the
            // selected index and both home coordinates. Moving only the home point therefore
            // changes the route loader's keys.
            Object[] missionKeys = new Object[6];
            missionKeys[0] = (List) missionItems.getValue();
            missionKeys[1] = (Boolean) overlayVisible.getValue();
            missionKeys[2] = ((Number) currentSeq.getValue()).intValue();
            missionKeys[3] = ((Number) selectedItemIndex.getValue()).intValue();
            missionKeys[4] = ((Number) homeLatitude.getValue()).doubleValue();
            missionKeys[5] = ((Number) homeLongitude.getValue()).doubleValue();
            boolean missionChanged = composer.class_(missionMarkers) | composer.class_(mapState)
                    | composer.class_(missionLines) | composer.break_(missionItems) | composer.break_(homeLatitude)
                    | composer.break_(homeLongitude) | composer.break_(overlayVisible) | composer.class_(context)
                    | composer.break_(density) | composer.break_(selectedItemIndex) | composer.break_(currentSeq);
            Object slot24 = composer.g();
            if (missionChanged || slot24 == empty) {
                slot24 = new MissionRouteLoader(missionMarkers, missionLines, context, mapState, density,
                        missionItems, homeLatitude, homeLongitude, overlayVisible, selectedItemIndex, currentSeq,
                        null);
                composer.C(slot24);
            }
            w0.e0_2.this_(missionKeys, (db.i_2) slot24, composer);
            MapSearchStore.Focus focus = (MapSearchStore.Focus) focusState.getValue();
            Long focusNonce = focus != null ? Long.valueOf(focus.getNonce()) : null;
            Boolean ready = (Boolean) mapReady.getValue();
            boolean pinChanged = composer.break_(focusState) | composer.class_(mapState)
                    | composer.class_(reference) | composer.case_(baseScale);
            Object slot25 = composer.g();
            if (pinChanged || slot25 == empty) {
                slot25 = new SearchPinCoroutine(mapState, reference, baseScale, focusState, mapReady, null);
                composer.C(slot25);
            }
            w0.e0_2.else_(focusNonce, ready, (db.i_2) slot25, composer);
            boolean hasHome;
            // Home counts as unset when either coordinate is exactly 0.0. A home at latitude 0.0
            // and longitude 127.0 is therefore treated as absent.
            if (((Number) homeLatitude.getValue()).doubleValue() == 0.0
                    || ((Number) homeLongitude.getValue()).doubleValue() == 0.0) {
                hasHome = false;
            } else {
                hasHome = true;
            }
            Boolean hasHomeKey = hasHome;
            Double homeLatitudeKey = ((Number) homeLatitude.getValue()).doubleValue();
            Double homeLongitudeKey = ((Number) homeLongitude.getValue()).doubleValue();
            boolean homeChanged = composer.catch_(hasHome) | composer.class_(homeBitmap) | composer.class_(mapState)
                    | composer.break_(homeLatitude) | composer.break_(homeLongitude);
            Object slot26 = composer.g();
            if (homeChanged || slot26 == empty) {
                slot26 = new HomeMarkerCoroutine(hasHome, homeBitmap, mapState, homeLatitude, homeLongitude, null, 0);
                composer.C(slot26);
            }
            w0.e0_2.goto_(hasHomeKey, homeLatitudeKey, homeLongitudeKey, (db.i_2) slot26, composer);
            boolean airspaceReset = composer.break_(mapState);
            Object slot27 = composer.g();
            if (airspaceReset || slot27 == empty) {
                // airspaceVersion is an integer state starting at 0 and recreated per mapState. It
                // is handed to AirspaceLayerSync with the airspace list, the Korea-airspace
                // setting and density.
                slot27 = w0.j_2.static_(0);
                composer.C(slot27);
            }
            w0.v0_2 airspaceVersion = (w0.v0_2) slot27;
            List airspaceList = (List) airspaces.getValue();
            Boolean showKorea = (Boolean) showKoreaAirspace.getValue();
            boolean airspaceChanged = composer.break_(airspaceVersion) | composer.class_(mapState)
                    | composer.break_(showKoreaAirspace) | composer.break_(airspaces) | composer.break_(density);
            Object slot28 = composer.g();
            if (airspaceChanged || slot28 == empty) {
                slot28 = new AirspaceLayerSync(airspaceVersion, mapState, showKoreaAirspace, airspaces, density, null);
                composer.C(slot28);
            }
            w0.e0_2.else_(airspaceList, showKorea, (db.i_2) slot28, composer);
            AirspaceCallout selection = (AirspaceCallout) selectedAirspace.getValue();
            // The callout object is keyed on the selected airspace's nonce. A new nonce on the
            // same airspace gives a new key, and no selection gives a null key.
            Long selectionKey = selection != null ? Long.valueOf(selection.nonce) : null;
            boolean calloutChanged = composer.class_(mapState) | composer.break_(density);
            Object slot29 = composer.g();
            if (calloutChanged || slot29 == empty) {
                slot29 = new AirspaceCalloutCoroutine(mapState, density, selectedAirspace, null);
                composer.C(slot29);
            }
            w0.e0_2.case_((db.i_2) slot29, selectionKey, composer);
            Map markerMap = (Map) markerStates.getValue();
            boolean actionChanged = composer.class_(mapState) | composer.break_(markerStates)
                    | composer.break_(density);
            Object slot30 = composer.g();
            if (actionChanged || slot30 == empty) {
                slot30 = new VehicleCoroutine(mapState, markerStates, density, null, 6);
                composer.C(slot30);
            }
            // The marker-action object is keyed on the current marker map and rebuilt when the
            // map, the markerStates state or density changes.
            w0.e0_2.case_((db.i_2) slot30, markerMap, composer);
            w0.s2_2 obstacleRanges = store.getObstacleRanges();
            w0.s2_2 obstacleMaxMeters = store.getObstacleMaxMeters();
            w0.s2_2 cpDist = store.getCpDist();
            w0.s2_2 showObstacleDistance = settings.getShowObstacleDistance();
            s.w_2 fillMaxSize = s.o1_2.try_;
            k1.k_2 filled = modifier.else_(fillMaxSize);
            Object slot31 = composer.g();
            if (slot31 == empty) {
                slot31 = new TileStreamRefresh(viewSize, 23);
                composer.C(slot31);
            }
            // The screen fills its available size. TileStreamRefresh is created once with viewSize
            // and attached through h2.s_2.throw_, before the layout node takes its measure policy,
            // locals, key and modifier.
            k1.k_2 sized = h2.s_2.throw_(filled, (db.d_2) slot31);
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(sized, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // Children are emitted in this order: the tile canvas, the gesture-handling map UI,
            // the obstacle radar, then the settings panel.
            MapCanvas.render(mapState, null, composer, 8);
            boolean pointerChanged = composer.class_(userMoved) | composer.class_(reference)
                    | composer.class_(mapState);
            Object slot32 = composer.g();
            // The pointer handler shares userMoved and the reference with the follow coroutine. It
            // is rebuilt when either object or the map changes.
            if (pointerChanged || slot32 == empty) {
                slot32 = new PointerTaskHandler(userMoved, reference, mapState, 1);
                composer.C(slot32);
            }
            StreamViewKt.mapUi(e2.h0_2.for_(fillMaxSize, mapState, (PointerInputEventHandler) slot32), mapState, null,
                    composer, 64);
            // The radar gets a position only once mapReady is true. With obstacle distance hidden,
            // it receives cpDistance -1, the list qa.n_2.goto_ and 0 meters in place of the store
            // values.
            drawObstacleRing(mapState, ((g3.d_2) viewSize.getValue()).for_,
                    ((Boolean) mapReady.getValue()).booleanValue() ? position : null,
                    ((Number) heading.getValue()).intValue(), ((Number) store.getObstacleAngleOffset().getValue()).floatValue(),
                    ((Number) store.getObstacleIncrement().getValue()).floatValue(),
                    ((Boolean) showObstacleDistance.getValue()).booleanValue()
                    ? ((Number) cpDist.getValue()).floatValue() : -1.0F,
                    ((Boolean) showObstacleDistance.getValue()).booleanValue() ? (List) obstacleRanges.getValue()
                    : qa.n_2.goto_,
                    ((Boolean) showObstacleDistance.getValue()).booleanValue()
                    ? ((Number) obstacleMaxMeters.getValue()).floatValue() : 0.0F, arrowBitmap, composer, 8);
            // Passes the viewModel's group from dirty (mask 0x70) with 6 ORed in.
            MapUiHelpers.settingsPanel(viewModel, (pa.ne) panelState.getValue(), composer, dirty & 0x70 | 6);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // The callback captures all five arguments and changed, with selector 2.
            scope.case_ = new DelegatingComposable(modifier, viewModel, padding, visible, callback, changed, 2);
        }
    }

    /**
     * Draws a map pin as two copies of MapUtils.getFilledPlace. The first is 44 units with color
     * r1.n_2.try_(0.55F, r1.n_2.new_). The second is 40 units, tinted ThemeColors.primary and
     * aligned by k1.v_2.this_ over the first.
     */
    public static final void drawScaleBar(int changed, w0.i_2 composer) {
        composer.u(1209619521);
        // There are no arguments besides changed, so the skip test uses changed directly instead
        // of a dirty mask.
        if (composer.j(changed & 1, changed != 0)) {
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
            int compositeKey = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(modifierCompanion, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, compositeKey, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            x1.ba_2 shadowIcon = MapUtils.getFilledPlace();
            long shadowColor = r1.n_2.try_(0.55F, r1.n_2.new_);
            t0.u1_2.new_(shadowIcon, null, s.o1_2.import_(modifierCompanion, 44), shadowColor, composer, 3504, 0);
            x1.ba_2 icon = MapUtils.getFilledPlace();
            long tint = ThemeColors.primary;
            k1.k_2 iconSize = s.o1_2.import_(modifierCompanion, 40);
            k1.b center = k1.v_2.this_;
            t0.u1_2.new_(icon, null, s.j_2.for_.for_(iconSize, center), tint, composer, 3120, 0);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            // SigningDispatcher captures changed with selector 24.
            scope.case_ = new SigningDispatcher(changed, 24);
        }
    }
}
