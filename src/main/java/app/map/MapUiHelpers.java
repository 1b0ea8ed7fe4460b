/*
 * Draws map marker images on an Android Canvas and lays out the map's menu, dialogs and provider
 * switch as composable functions. The three bitmap builders scale dp sizes by the display density
 * and return new ARGB_8888 bitmaps. settingsPanel keeps the dialog flags and input values as
 * remembered states and builds the callbacks bound to the selected point and the view model. It
 * hands them to contextMenu, which draws one row per action through menuItem, and it shows dialog
 * content while a flag is true. Each function that takes a changed argument folds argument
 * comparisons into a dirty bitmask, passes a skip test to j and ends by storing a restart object
 * holding its original arguments.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.AirspaceManager;
import com.seldetec.drtview.data.MapProvider;
import com.seldetec.drtview.data.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.motor.e5_2;
import app.motor.h5_2;
import app.motor.m5_2;

import app.vehicle2.MainViewModel;
import app.compose.lambdas.StateMachineTask;
import app.ui.ActionAdapter;
import app.ui.RfuWifiContentLambda;
import app.ui.SliderValueSetter;
import app.ui.initializeScope1Block;
import app.ui.components.AlertComposables;
import app.ui.components.FloatCallbackRestarter;
import app.ui.components.FloatStateSelector;
import app.ui.theme.Spacing;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import ui.runtime.ComposeLambda;

/**
 * Holds only static members; because the class is abstract it cannot be instantiated directly.
 */
public abstract class MapUiHelpers {
    /**
     * Returns a pin marker: a filled circle with a white outline and a centred white bold label,
     * above a triangular tip. The bitmap is circleSize wide and circleSize plus 20 dp tall, so the
     * tip has room below the circle. At density 2 the bitmap is 72 by 112 pixels.
     */
    public static final Bitmap createLabelBitmap(Context context, String label, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // 36 dp is rounded down to whole pixels by the int cast; at density 2.625 that is 94.5,
        // giving 94.
        int circleSize = (int) (36 * density);
        int height = circleSize + ((int) (20 * density));
        Bitmap bitmap = Bitmap.createBitmap(circleSize, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint strokePaint = new Paint();
        // -1 is 0xFFFFFFFF, opaque white, used for the outline here and again for the label text.
        strokePaint.setColor(-1);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f * density);
        Paint fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // Pin tip below the circle
        Path path = new Path();
        float size = (float) circleSize;
        float center = size / 2.0f;
        // pinTop is 8 dp below the circle centre. The tip's flat edge starts there, so the circle
        // drawn later hides that edge.
        float pinTop = (8 * density) + center;
        path.moveTo(center - (8 * density), pinTop);
        // The x coordinate reuses pinTop, which equals center plus 8 dp, so the base runs
        // symmetrically from center minus 8 dp to center plus 8 dp. At density 2 the base runs
        // from (20, 52) to (52, 52) and the tip is at (36, 102), 10 pixels above the bitmap
        // bottom.
        path.lineTo(pinTop, pinTop);
        path.lineTo(center, size + (15 * density));
        path.close();
        // Fill is drawn before stroke so that the white outline stays visible on top of the fill.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Dividing by 2.2 rather than 2 leaves room for the stroke. At density 2 the radius is
        // about 32.7 px, and half of the 4 px stroke brings the outer edge to about 34.7, inside
        // the 36 px half width.
        float radius = size / 2.2f;
        // The circle is drawn after the triangle, so it covers the triangle's base and that part
        // of its outline, leaving only the tip visible below.
        canvas.drawCircle(center, center, radius, fillPaint);
        canvas.drawCircle(center, center, radius, strokePaint);
        Paint textPaint = new Paint();
        textPaint.setColor(-1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(density * 10);
        textPaint.setFakeBoldText(true);
        textPaint.setAntiAlias(true);
        // With centred alignment the x coordinate is the middle of the text. The baseline sits 4
        // dp below the centre so that 10 dp text looks vertically centred. The label is not
        // measured, so long labels can run past the circle or the bitmap.
        canvas.drawText(label, center, (density * 4.0f) + center, textPaint);
        return bitmap;
    }

    /**
     * Composes the panel for the selected point. With a non-null selectedPoint it shows
     * contextMenu wired to five callbacks, and it shows orbit or altitude dialog content while the
     * matching remembered flag is true. selectedPoint's goto_ and this_ must hold Numbers, which
     * are read as latitude and longitude.
     */
    public static final void settingsPanel(MainViewModel viewModel, pa.ne selectedPoint, w0.i_2 composer, int changed) {
        // A single boxed 0.0 is reused as the initial value of both orbit coordinate states.
        Double zero = 0.0;
        composer.u(-1634603650);
        // boxScope is the fixed instance s.j_2.for_, not a parameter, yet it is compared and given
        // bits 4/2 like an argument.
        s.j_2 boxScope = s.j_2.for_;
        int dirty;
        // Bits 1–2 hold the first slot, 0x30 the view model and 0x180 selectedPoint. A slot is
        // compared here only when the caller left its bits at zero; otherwise the caller's bits
        // are kept. A comparison that returns true sets the higher bit of the pair (4, 32, 256),
        // and one that returns false sets the lower bit (2, 16, 128).
        if ((changed & 6) == 0) {
            dirty = (composer.break_(boxScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(selectedPoint) ? 256 : 128;
        }
        // The second argument is false only when bit 0 is clear and every slot carries its lower
        // bit: 2 | 16 | 128 = 146, and 146 & 0x93 = 146. Any slot with its higher bit set makes
        // the masked value differ from 146.
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            // Each remembered value follows the same pattern. The read result is compared against
            // the sentinel in empty, and only on a match is a new state built and passed to C;
            // otherwise the earlier object is cast and used. Both dialog flags start false and the
            // altitude starts at 0.0F.
            Object rememberedShowAltitude = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (rememberedShowAltitude == empty) {
                rememberedShowAltitude = w0.j_2.static_(Boolean.FALSE);
                composer.C(rememberedShowAltitude);
            }
            w0.v0_2 showAltitudeDialog = (w0.v0_2) rememberedShowAltitude;
            Object rememberedAltitude = composer.g();
            if (rememberedAltitude == empty) {
                rememberedAltitude = w0.j_2.static_(0.0F);
                composer.C(rememberedAltitude);
            }
            w0.v0_2 altitude = (w0.v0_2) rememberedAltitude;
            Object rememberedShowOrbit = composer.g();
            if (rememberedShowOrbit == empty) {
                rememberedShowOrbit = w0.j_2.static_(Boolean.FALSE);
                composer.C(rememberedShowOrbit);
            }
            w0.v0_2 showOrbitDialog = (w0.v0_2) rememberedShowOrbit;
            Object rememberedOrbitLatitude = composer.g();
            if (rememberedOrbitLatitude == empty) {
                rememberedOrbitLatitude = w0.j_2.static_(zero);
                composer.C(rememberedOrbitLatitude);
            }
            w0.v0_2 orbitLatitude = (w0.v0_2) rememberedOrbitLatitude;
            Object rememberedOrbitLongitude = composer.g();
            if (rememberedOrbitLongitude == empty) {
                rememberedOrbitLongitude = w0.j_2.static_(zero);
                composer.C(rememberedOrbitLongitude);
            }
            w0.v0_2 orbitLongitude = (w0.v0_2) rememberedOrbitLongitude;
            // Without a selected point no menu is drawn. The remembered states above and the
            // dialog checks below still run, so a dialog whose flag is true is still shown after
            // the selection becomes null.
            if (selectedPoint == null) {
                composer.t(-137654322);
                composer.public_(false);
            } else {
                composer.t(-137654321);
                // Both components are cast to Number, so a non-numeric value throws
                // ClassCastException here.
                double latitude = ((Number) selectedPoint.goto_).doubleValue();
                double longitude = ((Number) selectedPoint.this_).doubleValue();
                // The non-short-circuit | runs all three comparisons on every pass, even after an
                // earlier one returns true.
                boolean gotoChanged = composer.class_(viewModel) | composer.case_(latitude) | composer.case_(longitude);
                Object gotoAction = composer.g();
                // The callback is rebuilt when the view model or either coordinate differs, or on
                // a pass where the read still returns the sentinel.
                if (gotoChanged || gotoAction == empty) {
                    // The goto callback and the set-home callback below both use MapHomeAction and
                    // differ only in the third argument, 0 here and 1 there.
                    MapHomeAction action = new MapHomeAction(latitude, longitude, 0, viewModel);
                    composer.C(action);
                    gotoAction = action;
                }
                db.l_2 onGoto = (db.l_2) gotoAction;
                boolean orbitChanged = composer.case_(latitude) | composer.case_(longitude) | composer.class_(viewModel);
                Object orbitAction = composer.g();
                if (orbitChanged || orbitAction == empty) {
                    // Besides the point and the view model, the orbit callback receives the same
                    // three state objects that the orbit dialog content is given further down.
                    ClearSearchAction action = new ClearSearchAction(latitude, longitude, viewModel, orbitLatitude,
                            orbitLongitude, showOrbitDialog);
                    composer.C(action);
                    orbitAction = action;
                }
                db.l_2 onOrbit = (db.l_2) orbitAction;
                boolean homeChanged = composer.class_(viewModel) | composer.case_(latitude) | composer.case_(longitude);
                Object homeAction = composer.g();
                if (homeChanged || homeAction == empty) {
                    MapHomeAction action = new MapHomeAction(latitude, longitude, 1, viewModel);
                    composer.C(action);
                    homeAction = action;
                }
                db.l_2 onSetHome = (db.l_2) homeAction;
                // The altitude and dismiss callbacks are keyed only on the view model. They do not
                // receive the coordinates, so a new point alone does not rebuild them.
                boolean altitudeActionChanged = composer.class_(viewModel);
                Object altitudeAction = composer.g();
                if (altitudeActionChanged || altitudeAction == empty) {
                    altitudeAction = new StateMachineTask(viewModel, altitude, showAltitudeDialog, 4);
                    composer.C(altitudeAction);
                }
                db.l_2 onChangeAltitude = (db.l_2) altitudeAction;
                boolean dismissChanged = composer.class_(viewModel);
                Object dismissAction = composer.g();
                if (dismissChanged || dismissAction == empty) {
                    dismissAction = new StateActionCallable(7, viewModel);
                    composer.C(dismissAction);
                }
                // changed is 0, so contextMenu compares every argument itself. The modifier comes
                // from boxScope.for_ with two fixed values.
                contextMenu(latitude, longitude, onGoto, onOrbit, onSetHome, onChangeAltitude, (db.l_2) dismissAction,
                        boxScope.for_(k1.h_2.for_, k1.v_2.super_), composer, 0);
                composer.public_(false);
            }
            // The flag is read as a Boolean on each pass. Both branches open with their own key
            // and close with public_(false), so the two sides stay paired whether or not anything
            // is shown.
            if ((Boolean) showOrbitDialog.getValue()) {
                composer.t(-136863077);
                Object closeOrbit = composer.g();
                if (closeOrbit == empty) {
                    // This callback is built only once, with no key, because it holds nothing but
                    // the flag state object. The altitude one below differs only in its second
                    // argument, 2 instead of 1.
                    closeOrbit = new MutableStateSetter(showOrbitDialog, 1);
                    composer.C(closeOrbit);
                }
                // Both dialogs use the same call shape: the stored callback, null, content built
                // from a keyed lambda holding the view model and that dialog's states, and 390 as
                // the last argument.
                q9.v_2.try_((db.l_2) closeOrbit, null, e1.g_2.try_(-628409972,
                        new ComposeLambda(viewModel, orbitLatitude, orbitLongitude, showOrbitDialog, 2), composer),
                        composer, 390);
                composer.public_(false);
            } else {
                composer.t(-136393148);
                composer.public_(false);
            }
            if ((Boolean) showAltitudeDialog.getValue()) {
                composer.t(-136301915);
                Object closeAltitude = composer.g();
                if (closeAltitude == empty) {
                    closeAltitude = new MutableStateSetter(showAltitudeDialog, 2);
                    composer.C(closeAltitude);
                }
                q9.v_2.try_((db.l_2) closeAltitude, null, e1.g_2.try_(-1945781451,
                        new RfuWifiContentLambda(viewModel, altitude, showAltitudeDialog, 5), composer), composer, 390);
                composer.public_(false);
            } else {
                composer.t(-135903100);
                composer.public_(false);
            }
        } else {
            composer.m();
        }
        // Runs after both outcomes of the j test. The restart object captures the original changed
        // value rather than dirty, together with the same view model and point.
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new ActionAdapter(viewModel, selectedPoint, changed, 4);
        }
    }

    /**
     * Returns a round dot 20 dp square: a disc filled with color, a thin white ring at its rim and
     * a white plus sign in the middle. At density 2 it is 40 by 40 pixels with its centre at 20.
     */
    public static final Bitmap createDotBitmap(Context context, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fillPaint = new Paint();
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        float sizeF = size;
        float center = sizeF / 2.0f;
        // The radius equals the centre coordinate, so the disc touches all four bitmap edges.
        canvas.drawCircle(center, center, center, fillPaint);
        Paint ringPaint = new Paint();
        ringPaint.setColor(-1);
        ringPaint.setStrokeWidth(1.2f * density);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        // The ring radius is pulled in by 0.6 dp, exactly half of the 1.2 dp stroke, so the ring's
        // outer edge lands on the disc's rim instead of being clipped. At density 2, a radius of
        // 18.8 with a 2.4 px stroke reaches 20.0.
        canvas.drawCircle(center, center, center - (0.6f * density), ringPaint);
        // White cross in the middle
        Paint crossPaint = new Paint();
        crossPaint.setColor(-1);
        crossPaint.setStrokeWidth(2.0f * density);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setAntiAlias(true);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
        // Each arm runs from 5 dp to size minus 5 dp, which is 10 to 30 px at density 2. Round
        // caps add half of the 2 dp stroke, so the arms reach from 9 to 31 px.
        canvas.drawLine(5 * density, center, sizeF - (5 * density), center, crossPaint);
        canvas.drawLine(center, 5 * density, center, sizeF - (5 * density), crossPaint);
        return bitmap;
    }

    /**
     * Rasterises a drawable resource at widthDp by heightDp, optionally tinted and optionally with
     * a solid outline. The bitmap adds the outline on every side, so its size is width + 2·outline
     * by height + 2·outline pixels. Returns null when the resource yields no drawable.
     */
    public static final Bitmap createTintedDrawableBitmap(Context context, int drawableRes, int widthDp, int heightDp,
            int outlineColor, float outlineDp, Integer tint) {
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable == null) {
            // Callers must handle this null; in this case no bitmap is allocated.
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (widthDp * density);
        int height = (int) (heightDp * density);
        // The int cast truncates, so an outlineDp below 1 / density becomes 0, which skips the
        // outline step.
        int outline = (int) (outlineDp * density);
        // Bitmap.createBitmap throws IllegalArgumentException for zero or negative sizes, so each
        // dimension is raised to at least one pixel. A widthDp of 0 still yields an image one
        // pixel wide.
        if (width <= 0) {
            width = 1;
        }
        if (height <= 0) {
            height = 1;
        }
        int outlineTotal = outline * 2;
        Bitmap bitmap = Bitmap.createBitmap(width + outlineTotal, height + outlineTotal, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (outline > 0) {
            // Draw an enlarged, single-colored copy behind the drawable as its outline
            int outlineWidth = width + outline;
            // offset works out to outline / 2 with integer division, and it applies to both axes
            // because the same value is used for y. Example: width 48 and outline 4 give a bitmap
            // 56 wide, outlineWidth 52 and offset 2, so the silhouette bounds are (2, 2, 54, 54)
            // around the drawable at (4, 4, 52, 52) and it shows 2 px on each side. With an odd
            // outline of 3, the margin is 2 on the left and 1 on the right.
            int offset = (bitmap.getWidth() - outlineWidth) / 2;
            drawable.setBounds(offset, offset, outlineWidth + offset, height + outline + offset);
            // SRC_IN keeps the drawable's alpha but replaces its colours with outlineColor, which
            // produces a single-colour silhouette.
            drawable.setColorFilter(new PorterDuffColorFilter(outlineColor, PorterDuff.Mode.SRC_IN));
            drawable.draw(canvas);
        }
        // This replaces the outline filter set earlier on the same drawable. With no tint the
        // filter is cleared, so the drawable draws in its own colours.
        drawable.setColorFilter(tint != null ? new PorterDuffColorFilter(tint.intValue(), PorterDuff.Mode.SRC_IN) : null);
        // Drawn last and inset by outline on every side, so it sits centred over the silhouette.
        drawable.setBounds(outline, outline, width + outline, height + outline);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a state whose value starts as null, so callers must handle null at least at first.
     * The LocationStarter effect (kind 1: the phone location into this state) is rebuilt whenever context changes.
     */
    public static final w0.v0_2 rememberMapIconState(Context context, w0.i_2 composer) {
        Object rememberedState = composer.g();
        w0.ly_2 empty = w0.d_2.for_;
        if (rememberedState == empty) {
            rememberedState = w0.j_2.static_(null);
            composer.C(rememberedState);
        }
        w0.v0_2 iconState = (w0.v0_2) rememberedState;
        // Only the loader is keyed on context. The state object is not, so the same state object
        // is returned before and after a context change.
        boolean contextChanged = composer.class_(context);
        Object rememberedLoader = composer.g();
        if (contextChanged || rememberedLoader == empty) {
            rememberedLoader = new LocationStarter(context, iconState, 1);
            composer.C(rememberedLoader);
        }
        db.d_2 loader = (db.d_2) rememberedLoader;
        // The loader is passed together with the fixed value pa.r_2.for_, not with context.
        w0.e0_2.for_(pa.r_2.for_, loader, composer);
        return iconState;
    }

    /**
     * Draws a column with the selected coordinates followed by four action rows (goto, orbit, set
     * home and change altitude), each drawn through menuItem with its own icon, label resource,
     * tint and callback. The caller's modifier is extended with the values 16 and 8 and a
     * background of ThemeColors.surface with Spacing.spacingLarge.
     */
    public static final void contextMenu(double latitude, double longitude, db.l_2 onGoto, db.l_2 onOrbit,
            db.l_2 onSetHome, db.l_2 onChangeAltitude, db.l_2 onDismiss, k1.k_2 modifier, w0.i_2 composer,
            int changed) {
        composer.u(254099571);
        // Every compared argument is compared regardless of changed, and onDismiss is not
        // compared. The slot pairs are latitude 4/2, longitude 32/16, onGoto 256/128, onOrbit
        // 2048/1024, onSetHome 16384/8192, onChangeAltitude 131072/65536 and modifier
        // 8388608/4194304.
        int dirty = changed | (composer.case_(latitude) ? 4 : 2) | (composer.case_(longitude) ? 32 : 16)
                | (composer.class_(onGoto) ? 256 : 128) | (composer.class_(onOrbit) ? 2048 : 1024)
                | (composer.class_(onSetHome) ? 16384 : 8192) | (composer.class_(onChangeAltitude) ? 131072 : 65536)
                | (composer.break_(modifier) ? 8388608 : 4194304);
        // 0x412493 is 4269203, the sum of bit 0 and each lower slot bit. The test is false only
        // when all seven comparisons returned false and bit 0 is clear, which gives exactly
        // 4269202.
        if (composer.j(dirty & 1, (0x412493 & dirty) != 4269202)) {
            float padding = 16;
            k1.k_2 menuModifier = s.o_2.package_(m.h_2.this_(s.o_2.volatile_(s.o_2.abstract_(modifier, 0.0F, 0.0F,
                    0.0F, padding, 7)), ThemeColors.surface, Spacing.spacingLarge), 0.0F, 8, 1);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(menuModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            // This block (a hash of composer.i, a read of locals, a materialised modifier, then w,
            // the h_3 branch and the setter calls) opens each column and row in this file, and a
            // matching public_(true) closes it.
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // Six decimals are used: 48.1234567 and 11.5 become "48.123457, 11.500000".
            // String.format without a Locale uses the default locale, so the decimal separator can
            // be a comma.
            String coordinates = String.format("%.6f, %.6f",
                    Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2));
            long coordinatesColor = ThemeColors.onSurface;
            u2.k0_2 coordinatesStyle = TextStyles.labelStyle;
            fb.l_2.new_(coordinates, s.o_2.finally_(k1.h_2.for_, padding, 4), coordinatesColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, coordinatesStyle, composer, 432, 12582912, 131064);
            // Vector icons are built once and cached in static fields
            x1.ba_2 navigationIcon = ju.o_2.this_;
            // The field is checked for null on each pass. When it is null the path is built from
            // seven nodes and stored in ju.o_2.this_, so later passes, and any other code reading
            // that field, skip the build.
            if (navigationIcon == null) {
                x1.ly_2 builder = new x1.ly_2("Filled.Navigation", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = x1.c0_2.for_;
                r1.n0 fill = new r1.n0(r1.n_2.new_);
                ArrayList nodes = new ArrayList<>(32);
                nodes.add(new x1.g_2(12.0F, 2.0F));
                nodes.add(new x1.f_2(4.5F, 20.29F));
                nodes.add(new x1.p_2(0.71F, 0.71F));
                nodes.add(new x1.f_2(12.0F, 18.0F));
                nodes.add(new x1.p_2(6.79F, 3.0F));
                nodes.add(new x1.p_2(0.71F, -0.71F));
                nodes.add(x1.b.try_);
                x1.ly_2.case_(builder, nodes, fill);
                navigationIcon = builder.else_();
                ju.o_2.this_ = navigationIcon;
            }
            // menuItem keeps onClick's bits in 0xc00, so each action's pair is shifted there.
            // onGoto's 0x380 shifted left by 3 lands in 0x1c00, so 256 becomes 2048. The added
            // 0x180 fills the tint slot, so menuItem does not compare the tint.
            menuItem(navigationIcon, ju.o_2.d(R.string.context_menu_goto, composer), r1.w_2.case_(4283215696L),
                    onGoto, composer, dirty << 3 & 0x1c00 | 0x180);
            x1.ba_2 rotateIcon = y4.ly_2.else_;
            if (rotateIcon == null) {
                x1.ly_2 builder = new x1.ly_2("Filled.RotateRight", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = x1.c0_2.for_;
                r1.n0 fill = new r1.n0(r1.n_2.new_);
                ac.o_2 path = new ac.o_2(2);
                path.while_(15.55F, 5.55F);
                path.super_(11.0F, 1.0F);
                path.return_(3.07F);
                path.break_(7.06F, 4.56F, 4.0F, 7.92F, 4.0F, 12.0F);
                path.native_(3.05F, 7.44F, 7.0F, 7.93F);
                path.return_(-2.02F);
                path.catch_(-2.84F, -0.48F, -5.0F, -2.94F, -5.0F, -5.91F);
                path.native_(2.16F, -5.43F, 5.0F, -5.91F);
                path.super_(11.0F, 10.0F);
                path.throw_(4.55F, -4.45F);
                path.this_();
                path.while_(19.93F, 11.0F);
                path.catch_(-0.17F, -1.39F, -0.72F, -2.73F, -1.62F, -3.89F);
                path.throw_(-1.42F, 1.42F);
                path.catch_(0.54F, 0.75F, 0.88F, 1.6F, 1.02F, 2.47F);
                path.final_(2.02F);
                path.this_();
                path.while_(13.0F, 17.9F);
                path.return_(2.02F);
                path.catch_(1.39F, -0.17F, 2.74F, -0.71F, 3.9F, -1.61F);
                path.throw_(-1.44F, -1.44F);
                path.catch_(-0.75F, 0.54F, -1.59F, 0.89F, -2.46F, 1.03F);
                path.this_();
                path.while_(16.89F, 15.48F);
                path.throw_(1.42F, 1.41F);
                path.catch_(0.9F, -1.16F, 1.45F, -2.5F, 1.62F, -3.89F);
                path.final_(-2.02F);
                path.catch_(-0.14F, 0.87F, -0.48F, 1.72F, -1.02F, 2.48F);
                path.this_();
                x1.ly_2.case_(builder, path.for_, fill);
                rotateIcon = builder.else_();
                y4.ly_2.else_ = rotateIcon;
            }
            // onOrbit's bits already sit at 2048/1024, so no shift is needed.
            menuItem(rotateIcon, ju.o_2.d(R.string.context_menu_orbit, composer), r1.w_2.case_(4289415100L),
                    onOrbit, composer, dirty & 0x1c00 | 0x180);
            // onSetHome's bits 16384/8192 are shifted right by 3 to 2048/1024. Its icon comes from
            // r9.ly_2.import_() rather than from a field cached in this function.
            menuItem(r9.ly_2.import_(), ju.o_2.d(R.string.context_menu_set_home, composer),
                    r1.w_2.case_(4294930499L), onSetHome, composer, dirty >> 3 & 0x1c00 | 0x180);
            // Cached the same way as the two icons above, in q9.v_2.class_.
            x1.ba_2 heightIcon = q9.v_2.class_;
            if (heightIcon == null) {
                x1.ly_2 builder = new x1.ly_2("Filled.Height", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = x1.c0_2.for_;
                r1.n0 fill = new r1.n0(r1.n_2.new_);
                ac.o_2 path = new ac.o_2(2);
                path.while_(13.0F, 6.99F);
                path.throw_(3.0F, 0.0F);
                path.throw_(-4.0F, -3.99F);
                path.throw_(-4.0F, 3.99F);
                path.throw_(3.0F, 0.0F);
                path.throw_(0.0F, 10.02F);
                path.throw_(-3.0F, 0.0F);
                path.throw_(4.0F, 3.99F);
                path.throw_(4.0F, -3.99F);
                path.throw_(-3.0F, 0.0F);
                path.this_();
                x1.ly_2.case_(builder, path.for_, fill);
                heightIcon = builder.else_();
                q9.v_2.class_ = heightIcon;
            }
            // onChangeAltitude's bits 131072/65536 shifted right by 6 become 2048/1024.
            menuItem(heightIcon, ju.o_2.d(R.string.context_menu_change_alt, composer), r1.w_2.case_(4282557941L),
                    onChangeAltitude, composer, dirty >> 6 & 0x1c00 | 0x180);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // A restart reruns contextMenu with the same values, including onDismiss, and with the
            // original changed.
            restartScope.case_ = new MapLayerContent(latitude, longitude, onGoto, onOrbit, onSetHome, onChangeAltitude,
                    onDismiss, modifier, changed);
        }
    }

    /**
     * Draws a pill-shaped label for one airspace: the name above a row holding a dot in the type's
     * colour and the type's description text. The border and the dot both use the type's colour.
     */
    public static final void airspaceItem(AirspaceManager.AirspaceInfo info, w0.i_2 composer, int changed) {
        composer.u(-882171206);
        // Only info is compared (4/2), and changed is OR-ed in unconditionally. The test below is
        // false only when dirty & 3 equals 2, that is, info compared as unchanged and bit 0 clear.
        int dirty = changed | (composer.class_(info) ? 4 : 2);
        if (composer.j(dirty & 1, (dirty & 3) != 2)) {
            // getColorArgb is converted with r1.w_2.case_ once and reused for the border and the
            // dot.
            long typeColor = r1.w_2.case_(info.getType().getColorArgb());
            long background = r1.n_2.try_(0.95F, r1.n_2.case_);
            a0.e_2 circleShape = a0.ly_2.for_;
            // The same value 50 builds both the background shape and the border shape, with four
            // identical corners each.
            float cornerRadius = 50;
            a0.v_2 corner = new a0.v_2(cornerRadius);
            a0.e_2 pillShape = new a0.e_2(corner, corner, corner, corner);
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 backgroundModifier = m.h_2.this_(modifierCompanion, background, pillShape);
            a0.v_2 borderCorner = new a0.v_2(cornerRadius);
            k1.k_2 borderModifier = m.h_2.catch_(backgroundModifier, 2, typeColor,
                    new a0.e_2(borderCorner, borderCorner, borderCorner, borderCorner));
            // padding 8 is reused as the second padding value here and as the dot's size argument
            // below.
            float padding = 8;
            k1.k_2 paddedModifier = s.o_2.finally_(borderModifier, 14, padding);
            k1.ne horizontalAlignment = k1.v_2.return_;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, horizontalAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(paddedModifier, composer);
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
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            String name = info.getName();
            long nameColor = r1.n_2.new_;
            y2.n_2 boldWeight = y2.n_2.throw_;
            fb.l_2.new_(name, null, nameColor, j9.l_2.strictfp_(14), boldWeight, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 1597824, 0, 262058);
            k1.a_2 centerVertically = k1.v_2.import_;
            // Row children are spaced by 4 and centred vertically.
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(4), centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.i);
            e1.d_2 rowLocals = composer.throw_();
            k1.k_2 rowModifier = k1.l_2.try_(modifierCompanion, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocals, rowLocals, composer);
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, rowModifier, composer);
            // Colored dot for the airspace type
            s.g_2.for_(m.h_2.this_(s.o1_2.import_(modifierCompanion, padding), typeColor, a0.ly_2.for_), composer, 0);
            // The description text comes from the type's string resource, so it follows the app's
            // locale.
            fb.l_2.new_(ju.o_2.d(info.getType().getDescriptionRes(), composer), null, r1.w_2.case_(4282664004L),
                    j9.l_2.strictfp_(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0,
                    262122);
            // Two closing calls: the first ends the row and the second ends the column.
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new initializeScope1Block(changed, 17, info);
        }
    }

    /**
     * Chooses the map implementation from the map-provider setting: TILE draws
     * MapScreenKt.mapScreen and GOOGLE draws MapOverlaysKt.MapScreen, both with the same five
     * arguments. The setting is read again on every pass that is not skipped.
     */
    public static final void mapForProvider(k1.k_2 modifier, MainViewModel viewModel, s.f1_2 boxScope, boolean enabled,
            db.l_2 onSearch, w0.i_2 composer, int changed) {
        composer.u(-1597511684);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.break_(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.class_(viewModel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.break_(boxScope) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.catch_(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.class_(onSearch) ? 16384 : 8192;
        }
        // 0x2493 is 9363, bit 0 plus the five lower slot bits. 9362 means all five slots compared
        // as unchanged.
        if (composer.j(dirty & 1, (dirty & 0x2493) != 9362)) {
            MapProvider mapProvider = (MapProvider) SettingsStore.INSTANCE.getMapProvider().getValue();
            // A null setting value makes this switch throw NullPointerException. Any constant
            // other than TILE and GOOGLE reaches default, which throws whatever l0.ba_2.case_
            // returns.
            switch (mapProvider) {
                case TILE:
                    composer.t(-1905394841);
                    // 0xfffe & dirty clears bit 0 and keeps the slot bits, so the chosen screen
                    // sees which arguments differed; for example, 9363 becomes 9362.
                    MapScreenKt.mapScreen(modifier, viewModel, boxScope, enabled, onSearch, composer, 0xfffe & dirty);
                    composer.public_(false);
                    break;
                case GOOGLE:
                    composer.t(-1905391447);
                    MapOverlaysKt.MapScreen(modifier, viewModel, boxScope, enabled, onSearch, composer, 0xfffe & dirty);
                    composer.public_(false);
                    break;
                default:
                    throw l0.ba_2.case_(-1905396153, composer, false);
            }
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            restartScope.case_ = new DelegatingComposable(modifier, viewModel, boxScope, enabled, onSearch, changed, 1);
        }
    }

    /**
     * Dialog for choosing a new altitude, with a slider over 2 to 120 and a text field edited
     * together, plus cancel and apply buttons. currentAltitude seeds both inputs and is shown in a
     * one-decimal line. onApply is reached only through the apply button and onDismiss only
     * through cancel.
     */
    public static final void altitudeDialog(float currentAltitude, db.d_2 onApply, db.l_2 onDismiss, w0.i_2 composer,
            int changed) {
        composer.u(1985658977);
        // Only currentAltitude (4/2) and onApply (32/16) are compared. onDismiss gets no bits
        // here, so the 128 bit in the 0x93 test below can only come from changed.
        int dirty = changed | (composer.else_(currentAltitude) ? 4 : 2) | (composer.class_(onApply) ? 32 : 16);
        if (composer.j(dirty & 1, (dirty & 0x93) != 146)) {
            // altitudeBits equals 4 when the altitude comparison returned true and the caller's
            // bits in that slot were 0 or 4. For example, an altitude going from 30 to 45 rebuilds
            // both states from 45, discarding any edits that were not applied.
            int altitudeBits = dirty & 0xe;
            boolean resetSlider = altitudeBits == 4;
            Object rememberedSlider = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (resetSlider || rememberedSlider == empty) {
                // The slider state starts from currentAltitude passed through ju.o_2.super_ with
                // the slider's own bounds, 2 and 120. The text state below is built from the raw
                // value without that call.
                rememberedSlider = w0.j_2.static_(ju.o_2.super_(currentAltitude, 2.0F, 120.0F));
                composer.C(rememberedSlider);
            }
            w0.v0_2 sliderAltitude = (w0.v0_2) rememberedSlider;
            boolean resetText = altitudeBits == 4;
            Object rememberedText = composer.g();
            if (resetText || rememberedText == empty) {
                // Zero decimals with rounding, so 45.6 becomes "46".
                rememberedText = w0.j_2.static_(String.format("%.0f",
                        Arrays.copyOf(new Object[]{Float.valueOf(currentAltitude)}, 1)));
                composer.C(rememberedText);
            }
            w0.v0_2 altitudeText = (w0.v0_2) rememberedText;
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 dialogModifier = s.o_2.extends_(m.h_2.this_(s.o1_2.static_(modifierCompanion, 280),
                    ThemeColors.surface, Spacing.spacingLarge), 20);
            k1.ne horizontalAlignment = k1.v_2.return_;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.break_(12), horizontalAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(dialogModifier, composer);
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
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            String title = ju.o_2.d(R.string.context_menu_change_alt, composer);
            long primary = ThemeColors.primary;
            fb.l_2.new_(title, null, primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.titleStyle,
                    composer, 384, 12582912, 131066);
            // One decimal for the current-value line, so 45.6 stays "45.6". The formatted string
            // is the format argument of the context_menu_current_alt resource.
            String currentText = ju.o_2.e(R.string.context_menu_current_alt,
                    new Object[]{String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(currentAltitude)}, 1))},
                    composer);
            long secondary = ThemeColors.onSurface;
            fb.l_2.new_(currentText, null, secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyles.captionStyle, composer, 384, 12582912, 131066);
            // The slider state is read on each pass and passed through ju.o_2.super_ with 2 and
            // 120 again before Gauge receives it.
            float sliderValue = ju.o_2.super_(((Number) sliderAltitude.getValue()).floatValue(), 2.0F, 120.0F);
            jb.o_2 sliderRange = new jb.o_2(2.0F, 120.0F);
            k1.k_2 sliderModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            // The slider callback is keyed on both states it receives. The text field callback
            // below gets the same two states in reverse order and 1 instead of 0.
            boolean sliderStatesChanged = composer.break_(sliderAltitude) | composer.break_(altitudeText);
            Object sliderCallback = composer.g();
            if (sliderStatesChanged || sliderCallback == empty) {
                sliderCallback = new ClampedDragLambda(0, sliderAltitude, altitudeText);
                composer.C(sliderCallback);
            }
            AlertComposables.Gauge(sliderValue, (db.d_2) sliderCallback, sliderModifier, sliderRange, 0, false, null,
                    composer, 384, 112);
            // The int cast truncates toward zero, so a slider value of 45.9 is shown as 45.
            String valueText = v7.l_2.case_((int) ((Number) sliderAltitude.getValue()).floatValue(), " m");
            long accent = ThemeColors.accent;
            u2.k0_2 bodyStyle = TextStyles.bodyStyle;
            y2.n_2 boldWeight = y2.n_2.throw_;
            fb.l_2.new_(valueText, null, accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(bodyStyle, 0L, 0L, boldWeight, null, 0L, null, null, 0L, null, 16777211), composer,
                    384, 0, 131066);
            String fieldText = (String) altitudeText.getValue();
            b0.n1_2 keyboardOptions = new b0.n1_2(9, 0, 123);
            h5_2 textFieldDefaults = h5_2.for_;
            long transparent = r1.n_2.catch_;
            long unspecified = r1.n_2.class_;
            e5_2 fieldColors = h5_2.try_((t0.k_2) composer.final_(t0.m_2.for_), (m0.q1_2) composer.final_(m0.r1_2.for_))
                    .for_(primary, primary, unspecified, unspecified, transparent, transparent, unspecified,
                    unspecified, unspecified, unspecified, null, accent, secondary, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, accent, secondary, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                    unspecified, unspecified, unspecified, unspecified, unspecified, unspecified);
            k1.k_2 fieldModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            boolean fieldStatesChanged = composer.break_(altitudeText) | composer.break_(sliderAltitude);
            Object fieldCallback = composer.g();
            if (fieldStatesChanged || fieldCallback == empty) {
                fieldCallback = new ClampedDragLambda(1, altitudeText, sliderAltitude);
                composer.C(fieldCallback);
            }
            m5_2.for_(fieldText, (db.d_2) fieldCallback, fieldModifier, false, null,
                    MapComposableSingletons.altitudeFieldContent, null, keyboardOptions, null, true, 0, 0, null,
                    fieldColors, composer, 1573248);
            k1.k_2 buttonRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            float buttonSpacing = 8;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.catch_(buttonSpacing, k1.v_2.static_), k1.v_2.while_, composer, 6);
            int rowKeyHash = Long.hashCode(composer.i);
            e1.d_2 rowLocals = composer.throw_();
            k1.k_2 rowModifier = k1.l_2.try_(buttonRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, composer);
            w0.j_2.private_(setLocals, rowLocals, composer);
            l0.ba_2.switch_(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, rowModifier, composer);
            fb.l_2.new_(ju.o_2.d(R.string.common_cancel, composer),
                    s.o_2.extends_(m.h_2.super_(null, onDismiss, false, modifierCompanion, 15), buttonSpacing),
                    secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384, 12582912,
                    131064);
            String applyLabel = ju.o_2.d(R.string.common_apply, composer);
            u2.k0_2 applyStyle = u2.k0_2.for_(bodyStyle, 0L, 0L, boldWeight, null, 0L, null, null, 0L, null, 16777211);
            // The apply callback is rebuilt when the text state differs or when onApply compared
            // as changed; (dirty & 0x70) == 32 holds when only the higher bit of onApply's pair is
            // set.
            boolean applyChanged = composer.break_(altitudeText) | (dirty & 0x70) == 32;
            Object applyAction = composer.g();
            if (applyChanged || applyAction == empty) {
                // ThresholdAction receives the text state and onApply, not the slider state.
                applyAction = new ThresholdAction(altitudeText, onApply);
                composer.C(applyAction);
            }
            fb.l_2.new_(applyLabel,
                    s.o_2.extends_(m.h_2.super_(null, (db.l_2) applyAction, false, modifierCompanion, 15),
                    buttonSpacing), accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, applyStyle, composer, 384, 0,
                    131064);
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // The restart uses the original changed together with all three arguments, including
            // onDismiss.
            restartScope.case_ = new FloatCallbackRestarter(currentAltitude, onApply, onDismiss, changed);
        }
    }

    /**
     * Dialog for configuring an orbit around a coordinate. It offers a radius slider over 10 to
     * 200, a speed slider over 1 to 15, a clockwise or counter-clockwise choice, four yaw mode
     * chips, and cancel and execute buttons. Its four settings live in remembered states local to
     * this dialog, starting at radius 50, speed 5, clockwise true and yaw mode 0.
     */
    public static final void orbitDialog(double latitude, double longitude, db.j_2 onExecute, db.l_2 onDismiss,
            w0.i_2 composer, int changed) {
        k1.a_2 centerVertically = k1.v_2.import_;
        k1.a_2 top = k1.v_2.while_;
        Float zero = 0.0F;
        composer.u(1128089328);
        // latitude takes 4/2, longitude 32/16 and onExecute 256/128. onDismiss is not compared, so
        // its bit 1024 in the 0x493 test can only come from changed; 1170 is 2 + 16 + 128 + 1024.
        int dirty = changed | (composer.case_(latitude) ? 4 : 2) | (composer.case_(longitude) ? 32 : 16)
                | (composer.class_(onExecute) ? 256 : 128);
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            Object rememberedRadius = composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (rememberedRadius == empty) {
                rememberedRadius = w0.j_2.static_(50.0F);
                composer.C(rememberedRadius);
            }
            w0.v0_2 radius = (w0.v0_2) rememberedRadius;
            Object rememberedSpeed = composer.g();
            if (rememberedSpeed == empty) {
                rememberedSpeed = w0.j_2.static_(5.0F);
                composer.C(rememberedSpeed);
            }
            w0.v0_2 speed = (w0.v0_2) rememberedSpeed;
            Object rememberedClockwise = composer.g();
            if (rememberedClockwise == empty) {
                rememberedClockwise = w0.j_2.static_(Boolean.TRUE);
                composer.C(rememberedClockwise);
            }
            w0.s2_2 clockwise = (w0.v0_2) rememberedClockwise;
            Object rememberedYawMode = composer.g();
            if (rememberedYawMode == empty) {
                rememberedYawMode = w0.j_2.static_(zero);
                composer.C(rememberedYawMode);
            }
            w0.v0_2 yawMode = (w0.v0_2) rememberedYawMode;
            // Each yaw option pairs a label with a Float code. The chips compare the state against
            // these codes with ==, which is exact because 0, 1, 2 and 3 are exactly representable
            // as floats.
            pa.ne[] yawModes = new pa.ne[4];
            yawModes[0] = new pa.ne("Center", zero);
            Float hold = 1.0F;
            yawModes[1] = new pa.ne("Hold", hold);
            Float free = 2.0F;
            yawModes[2] = new pa.ne("Free", free);
            Float tangent = 3.0F;
            yawModes[3] = new pa.ne("Tangent", tangent);
            Iterable yawModeOptions = j9.l_2.protected_(yawModes);
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 dialogModifier = m.h_2.throws_(s.o_2.extends_(m.h_2.this_(s.o1_2.static_(modifierCompanion, 280),
                    ThemeColors.surface, Spacing.spacingLarge), 20), m.h_2.return_(composer));
            k1.ne horizontalAlignment = k1.v_2.return_;
            float spacing = 12;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.break_(spacing), horizontalAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(dialogModifier, composer);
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
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, locals, composer);
            Integer boxedKeyHash = keyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, boxedKeyHash, setKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, composer);
            fb.l_2.new_(ju.o_2.d(R.string.orbit_title, composer), null, ThemeColors.primary, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, TextStyles.titleStyle, composer, 384, 12582912, 131066);
            // The coordinates use the same six-decimal, default-locale format as the context menu
            // header.
            fb.l_2.new_(String.format("%.6f, %.6f",
                    Arrays.copyOf(new Object[]{Double.valueOf(latitude), Double.valueOf(longitude)}, 2)), null,
                    ThemeColors.onSurface, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.labelStyle,
                    composer, 384, 12582912, 131066);
            // Radius header row
            k1.k_2 radiusRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            s.e_2 spaceBetween = s.ne.goto_;
            s.k1_2 radiusRowPolicy = s.j1_2.for_(spaceBetween, top, composer, 6);
            int radiusKeyHash = Long.hashCode(composer.i);
            e1.d_2 radiusLocals = composer.throw_();
            k1.k_2 radiusMaterialized = k1.l_2.try_(radiusRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, radiusRowPolicy, composer);
            w0.j_2.private_(setLocals, radiusLocals, composer);
            l0.ba_2.switch_(radiusKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, radiusMaterialized, composer);
            String radiusLabel = ju.o_2.d(R.string.orbit_radius, composer);
            long labelColor = ThemeColors.labelColor;
            u2.k0_2 captionStyle = TextStyles.captionStyle;
            fb.l_2.new_(radiusLabel, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle,
                    composer, 384, 12582912, 131066);
            // Truncated by the int cast, so 57.8 shows as "57" before the " m" suffix.
            String radiusText = v7.l_2.case_((int) ((Number) radius.getValue()).floatValue(), " m");
            long accent = ThemeColors.accent;
            y2.n_2 boldWeight = y2.n_2.throw_;
            fb.l_2.new_(radiusText, null, accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(captionStyle, 0L, 0L, boldWeight, null, 0L, null, null, 0L, null, 16777211),
                    composer, 384, 0, 131066);
            composer.public_(true);
            float radiusValue = ((Number) radius.getValue()).floatValue();
            // The radius range is 10 to 200, and the starting value of 50 lies inside it.
            jb.o_2 radiusRange = new jb.o_2(10.0F, 200.0F);
            k1.k_2 radiusSliderModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            // Built with no key, since it holds only the radius state, which this function creates
            // once. The speed setter below follows the same pattern with 17.
            Object radiusCallback = composer.g();
            if (radiusCallback == empty) {
                radiusCallback = new SliderValueSetter(radius, 16);
                composer.C(radiusCallback);
            }
            AlertComposables.Gauge(radiusValue, (db.d_2) radiusCallback, radiusSliderModifier, radiusRange, 0, false,
                    null, composer, 432, 112);
            // Speed header row
            k1.k_2 speedRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            s.k1_2 speedRowPolicy = s.j1_2.for_(spaceBetween, top, composer, 6);
            int speedKeyHash = Long.hashCode(composer.i);
            e1.d_2 speedLocals = composer.throw_();
            k1.k_2 speedMaterialized = k1.l_2.try_(speedRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, speedRowPolicy, composer);
            w0.j_2.private_(setLocals, speedLocals, composer);
            l0.ba_2.switch_(speedKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, speedMaterialized, composer);
            fb.l_2.new_(ju.o_2.d(R.string.orbit_speed, composer), null, labelColor, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, captionStyle, composer, 384, 12582912, 131066);
            // One decimal with a fixed unit, so 5.0 gives "5.0 m/s".
            fb.l_2.new_(String.format("%.1f m/s",
                    Arrays.copyOf(new Object[]{Float.valueOf(((Number) speed.getValue()).floatValue())}, 1)), null,
                    accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(captionStyle, 0L, 0L, boldWeight, null, 0L, null, null, 0L, null, 16777211),
                    composer, 384, 0, 131066);
            composer.public_(true);
            float speedValue = ((Number) speed.getValue()).floatValue();
            // The speed range is 1 to 15, and the starting value of 5 lies inside it.
            jb.o_2 speedRange = new jb.o_2(1.0F, 15.0F);
            k1.k_2 speedSliderModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            Object speedCallback = composer.g();
            if (speedCallback == empty) {
                speedCallback = new SliderValueSetter(speed, 17);
                composer.C(speedCallback);
            }
            AlertComposables.Gauge(speedValue, (db.d_2) speedCallback, speedSliderModifier, speedRange, 0, false,
                    null, composer, 432, 112);
            // Direction row
            k1.k_2 directionRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            s.k1_2 directionRowPolicy = s.j1_2.for_(spaceBetween, centerVertically, composer, 54);
            int directionKeyHash = Long.hashCode(composer.i);
            e1.d_2 directionLocals = composer.throw_();
            k1.k_2 directionMaterialized = k1.l_2.try_(directionRowModifier, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, directionRowPolicy, composer);
            w0.j_2.private_(setLocals, directionLocals, composer);
            l0.ba_2.switch_(directionKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, directionMaterialized, composer);
            fb.l_2.new_(ju.o_2.d(R.string.orbit_direction, composer), null, labelColor, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, captionStyle, composer, 384, 12582912, 131066);
            float chipSpacing = 4;
            s.k1_2 directionChipsPolicy = s.j1_2.for_(s.ne.break_(chipSpacing), top, composer, 6);
            int directionChipsKeyHash = Long.hashCode(composer.i);
            e1.d_2 directionChipsLocals = composer.throw_();
            k1.k_2 directionChipsModifier = k1.l_2.try_(modifierCompanion, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, directionChipsPolicy, composer);
            w0.j_2.private_(setLocals, directionChipsLocals, composer);
            l0.ba_2.switch_(directionChipsKeyHash, composer, setKeyHash, composer, applyKeyHash);
            w0.j_2.private_(setModifier, directionChipsModifier, composer);
            composer.t(-1413279833);
            pa.ne[] directions = new pa.ne[2];
            Boolean clockwiseValue = Boolean.TRUE;
            directions[0] = new pa.ne("CW", clockwiseValue);
            Boolean counterClockwiseValue = Boolean.FALSE;
            directions[1] = new pa.ne("CCW", counterClockwiseValue);
            // Two chips: CW for true and CCW for false. A chip is highlighted, with primary text
            // and a 0.3 accent background, when its value equals the clockwise state, so exactly
            // one of the two is highlighted at any time.
            for (pa.ne direction : (List<pa.ne>) j9.l_2.protected_(directions)) {
                String directionLabel = (String) direction.goto_;
                boolean directionValue = (Boolean) direction.this_;
                long chipColor = ((Boolean) clockwise.getValue()).booleanValue() == directionValue
                        ? ThemeColors.primary : ThemeColors.onSurface;
                u2.k0_2 chipStyle = u2.k0_2.for_(TextStyles.captionStyle, 0L, 0L, y2.n_2.throw_, null, 0L, null, null,
                        0L, null, 16777211);
                k1.k_2 chipBackground = m.h_2.this_(modifierCompanion,
                        ((Boolean) clockwise.getValue()).booleanValue() == directionValue
                        ? r1.n_2.try_(0.3F, ThemeColors.accent) : r1.n_2.catch_, Spacing.spacingMedium);
                // Each chip's select action is keyed on its own Boolean, so the two chips keep
                // separate callbacks that share the clockwise state.
                boolean directionChanged = composer.catch_(directionValue);
                Object selectAction = composer.g();
                if (directionChanged || selectAction == empty) {
                    selectAction = new DirectionSelectAction(directionValue, clockwise, 0);
                    composer.C(selectAction);
                }
                k1.k_2 chipModifier = s.o_2.finally_(m.h_2.super_(null, (db.l_2) selectAction, false, chipBackground,
                        15), spacing, 6);
                fb.l_2.new_(directionLabel, chipModifier, chipColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        chipStyle, composer, 0, 0, 131064);
            }
            a5.ly_2.abstract_(composer, false, true, true);
            // Yaw mode row
            k1.k_2 yawRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            s.k1_2 yawRowPolicy = s.j1_2.for_(s.ne.goto_, centerVertically, composer, 54);
            int yawKeyHash = Long.hashCode(composer.i);
            e1.d_2 yawLocals = composer.throw_();
            k1.k_2 yawMaterialized = k1.l_2.try_(yawRowModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 yawNodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(yawNodeFactory);
            } else {
                composer.F();
            }
            j2.ly_2 yawSetMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(yawSetMeasurePolicy, yawRowPolicy, composer);
            j2.ly_2 yawSetLocals = j2.ja_2.else_;
            w0.j_2.private_(yawSetLocals, yawLocals, composer);
            Integer yawBoxedKeyHash = yawKeyHash;
            j2.ly_2 yawSetKeyHash = j2.ja_2.this_;
            w0.j_2.import_(composer, yawBoxedKeyHash, yawSetKeyHash);
            j2.e_2 yawApplyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_(composer, yawApplyKeyHash);
            j2.ly_2 yawSetModifier = j2.ja_2.case_;
            w0.j_2.private_(yawSetModifier, yawMaterialized, composer);
            fb.l_2.new_(ju.o_2.d(R.string.orbit_yaw_mode, composer), null, ThemeColors.labelColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer, 384, 12582912, 131066);
            composer.public_(true);
            s.k1_2 yawChipsPolicy = s.j1_2.for_(s.ne.break_(chipSpacing), top, composer, 6);
            int yawChipsKeyHash = Long.hashCode(composer.i);
            e1.d_2 yawChipsLocals = composer.throw_();
            k1.k_2 yawChipsModifier = k1.l_2.try_(modifierCompanion, composer);
            composer.w();
            if (composer.h_3) {
                composer.super_(yawNodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(yawSetMeasurePolicy, yawChipsPolicy, composer);
            w0.j_2.private_(yawSetLocals, yawChipsLocals, composer);
            l0.ba_2.switch_(yawChipsKeyHash, composer, yawSetKeyHash, composer, yawApplyKeyHash);
            w0.j_2.private_(yawSetModifier, yawChipsModifier, composer);
            composer.t(-1396016029);
            // Uses the same highlight rule as the direction chips, comparing the yaw state with
            // each option's code. If the state held a code outside 0 to 3, no chip would be
            // highlighted.
            for (pa.ne option : (Iterable<pa.ne>) yawModeOptions) {
                String modeLabel = (String) option.goto_;
                float modeValue = ((Number) option.this_).floatValue();
                long chipColor = ((Number) yawMode.getValue()).floatValue() == modeValue
                        ? ThemeColors.primary : ThemeColors.onSurface;
                u2.k0_2 chipStyle = u2.k0_2.for_(TextStyles.labelStyle, 0L, 0L, y2.n_2.throw_, null, 0L, null, null,
                        0L, null, 16777211);
                k1.k_2 chipBackground = m.h_2.this_(modifierCompanion,
                        ((Number) yawMode.getValue()).floatValue() == modeValue
                        ? r1.n_2.try_(0.3F, ThemeColors.accent) : r1.n_2.catch_, Spacing.spacingMedium);
                // Keyed on the option's float code. FloatStateSelector gets the code, the yaw
                // state and 1.
                boolean modeChanged = composer.else_(modeValue);
                Object selectAction = composer.g();
                if (modeChanged || selectAction == empty) {
                    selectAction = new FloatStateSelector(modeValue, yawMode, 1);
                    composer.C(selectAction);
                }
                k1.k_2 chipModifier = s.o_2.finally_(m.h_2.super_(null, (db.l_2) selectAction, false, chipBackground,
                        15), 8, 6);
                fb.l_2.new_(modeLabel, chipModifier, chipColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        chipStyle, composer, 0, 0, 131064);
            }
            composer.public_(false);
            composer.public_(true);
            // Cancel / execute buttons
            k1.k_2 buttonRowModifier = s.o1_2.goto_(modifierCompanion, 1.0F);
            s.i0_2 arrangementStart = s.ne.for_;
            float buttonSpacing = 8;
            s.k1_2 buttonRowPolicy = s.j1_2.for_(s.ne.catch_(buttonSpacing, k1.v_2.static_), top, composer, 6);
            int buttonKeyHash = Long.hashCode(composer.i);
            e1.d_2 buttonLocals = composer.throw_();
            k1.k_2 buttonMaterialized = k1.l_2.try_(buttonRowModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 buttonNodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(buttonNodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, buttonRowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, buttonLocals, composer);
            w0.j_2.import_(composer, buttonKeyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, buttonMaterialized, composer);
            String cancelLabel = ju.o_2.d(R.string.common_cancel, composer);
            long secondary = ThemeColors.onSurface;
            u2.k0_2 bodyStyle = TextStyles.bodyStyle;
            fb.l_2.new_(cancelLabel, s.o_2.extends_(m.h_2.super_(null, onDismiss, false, modifierCompanion, 15),
                    buttonSpacing), secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 384,
                    12582912, 131064);
            String executeLabel = ju.o_2.d(R.string.orbit_execute, composer);
            long executeColor = r1.w_2.case_(4289415100L);
            u2.k0_2 executeStyle = u2.k0_2.for_(bodyStyle, 0L, 0L, y2.n_2.throw_, null, 0L, null, null, 0L, null,
                    16777211);
            // Rebuilt only when onExecute compared as changed (256 within 0x380) or on a pass
            // where the read returns the sentinel.
            boolean executeChanged = (dirty & 0x380) == 256;
            Object executeAction = composer.g();
            if (executeChanged || executeAction == empty) {
                // The action receives the state objects for direction, radius, speed and yaw mode,
                // not their current values, alongside onExecute.
                EntryListActionListImpl action = new EntryListActionListImpl((Object) onExecute, (Object) clockwise,
                        (Object) radius, (Object) speed, (Object) yawMode, 0);
                composer.C(action);
                executeAction = action;
            }
            fb.l_2.new_(executeLabel, s.o_2.extends_(m.h_2.super_(null, (db.l_2) executeAction, false,
                    modifierCompanion, 15), buttonSpacing), executeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    executeStyle, composer, 384, 0, 131064);
            composer.public_(true);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // The restart keeps latitude, longitude, both callbacks and the original changed.
            restartScope.case_ = new VolumeAction(latitude, longitude, onExecute, onDismiss, changed);
        }
    }

    /**
     * Draws one clickable full-width row: an icon of size 22 in tint, followed by the label in the
     * primary colour, with spacing values 16 and 12. Taps anywhere on the row, not only on the
     * icon, reach onClick.
     */
    public static final void menuItem(x1.ba_2 icon, String label, long tint, db.l_2 onClick, w0.i_2 composer,
            int changed) {
        composer.u(587799583);
        int dirty;
        // Slots are icon 4/2, label 32/16, tint 256/128 and onClick 2048/1024, each compared only
        // when the caller left it at zero. contextMenu always sets 0x180, so its tints are never
        // compared here.
        if ((changed & 6) == 0) {
            dirty = (composer.break_(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.break_(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.this_(tint) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.class_(onClick) ? 2048 : 1024;
        }
        // 0x493 is 1171; 1170 means icon, label, tint and onClick all report unchanged and bit 0
        // is clear.
        if (composer.j(dirty & 1, (dirty & 0x493) != 1170)) {
            k1.h_2 modifierCompanion = k1.h_2.for_;
            k1.k_2 clickable = m.h_2.super_(null, onClick, false, s.o1_2.goto_(modifierCompanion, 1.0F), 15);
            float spacing = 12;
            k1.k_2 itemModifier = s.o_2.finally_(clickable, 16, spacing);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.break_(spacing), centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.i);
            e1.d_2 locals = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(itemModifier, composer);
            j2.ne.for_.getClass();
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, locals, composer);
            w0.j_2.import_(composer, keyHash, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            // The icon call gets the icon's own bits in its first slot (dirty & 0xe), fixed bits
            // 0x1b0 for its two middle slots, and the tint bits moved up by 3 from 0x380 to
            // 0x1c00, so 256 becomes 2048.
            t0.u1_2.new_(icon, null, s.o1_2.import_(modifierCompanion, 22), tint, composer,
                    dirty & 0xe | 0x1b0 | dirty << 3 & 0x1c00, 0);
            // The label's bits move down by 3 from 0x70 to 0xe, so 32 becomes 4 in the text call's
            // first slot; 0x180 is added as fixed bits.
            fb.l_2.new_(label, null, ThemeColors.primary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    u2.k0_2.for_(TextStyles.bodyStyle, 0L, 0L, y2.n_2.final_, null, 0L, null, null, 0L, null,
                    16777211), composer, dirty >> 3 & 0xe | 0x180, 0, 131066);
            composer.public_(true);
        } else {
            composer.m();
        }
        w0.p1_2 restartScope = composer.throws_();
        if (restartScope != null) {
            // The restart captures icon, label, tint, onClick and the original changed.
            restartScope.case_ = new RetryAction(icon, label, tint, onClick, changed);
        }
    }
}
