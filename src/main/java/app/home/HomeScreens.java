/*
 * Builds the all-apps screen from composable functions driven by a composer. AppsGrid keeps a
 * per-Context ContextCoroutine loader and a back action. It draws a full-size box holding a column
 * that starts with HomeTopBar. Below the bar it shows a loading text, an empty text or a grid,
 * depending on the value in the shared StateLoader.apps. AppItem draws one entry as a clickable
 * card with a cached icon bitmap or a letter placeholder, followed by its label. Each function
 * opens a restart group and may skip its body when its change bits show unchanged inputs. At the
 * end it stores a holder object with its arguments so the group can be rerun alone.
 */
package app.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.seldetec.drtview.R;

import app.map.AgreementScreenContent;
import app.ui.components.ActionWrapper;
import app.ui.components.GlobalFontsKt;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.ui.theme.ThemeShapes;
import callbacks.RecomposeAction;

import java.util.List;
import java.util.Locale;

public abstract class HomeScreens {

    /**
     * Cell width handed to v.l_2 when AppsGrid builds the grid's column spec.
     */
    public static final float ITEM_WIDTH;

    /**
     * Icon edge length, used in two ways: as the drawn icon or placeholder size, and, after
     * conversion to whole pixels, as the width and height of the rasterized bitmap.
     */
    public static final float ICON_SIZE;

    static {
        ITEM_WIDTH = 112;
        ICON_SIZE = 52;
    }

    /**
     * Draws one entry as a card column holding the icon or placeholder, a spacer and the label.
     * launchedApp adds change bit 4 (changed) or 2 (same), and onClick adds 32 or 16.
     */
    public static final void AppItem(LauncherAppEntry launchedApp, db.l_2 onClick, w0.i_2 $composer, int $changed) {
        $composer.u(392915911);
        int $dirty = $changed | ($composer.class_(launchedApp) ? 4 : 2) | ($composer.class_(onClick) ? 32 : 16);
        // The second argument is false only when the masked bits equal 18, meaning both arguments
        // are reported the same and bit 1 is clear. For example, $changed 0 with both unchanged
        // gives 0|2|16 = 18, so the body may be skipped.
        if ($composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            g3.v_2 density = (g3.v_2) $composer.final_(k2.f1_2.break_);
            float iconSize = ICON_SIZE;
            // ICON_SIZE is converted to an integer pixel count through the value read above. That
            // count sets both the bitmap's width and its height.
            int iconPx = density.E(iconSize);
            String packageName = launchedApp.packageName;
            String label = launchedApp.label;
            // The non-short-circuit | makes both composer checks run every time. The cached bitmap
            // is rebuilt only when the package name or pixel size changes. A new drawable under
            // the same package name and size keeps the old bitmap.
            boolean invalid = $composer.break_(packageName) | $composer.goto_(iconPx);
            Object remembered = $composer.g();
            // w0.d_2.for_ marks an empty slot, so the first composition always computes the
            // bitmap.
            if (invalid || remembered == w0.d_2.for_) {
                Drawable drawable = launchedApp.icon;
                if (drawable != null) {
                    // Scale the icon to the item size; a failed conversion leaves no bitmap
                    Object iconResult;
                    try {
                        Bitmap bitmap = r9.ly_2.i(drawable, iconPx, iconPx);
                        iconResult = new r1.ba_2(bitmap);
                    } catch (Throwable th) {
                        iconResult = new pa.a_2(th);
                    }
                    // Any Throwable from the conversion becomes a pa.a_2, which this line turns
                    // into null, so the placeholder is drawn instead of composition failing.
                    remembered = (r1.ba_2) (iconResult instanceof pa.a_2 ? null : iconResult);
                } else {
                    remembered = null;
                }
                // null is stored too, so a missing or failed icon is not retried until the package
                // name or size changes.
                $composer.C(remembered);
            }
            r1.ba_2 iconPainter = (r1.ba_2) remembered;
            a0.e_2 shape = ThemeShapes.card;
            k1.h_2 base = k1.h_2.for_;
            // The click target is built on a modifier shaped with ThemeShapes.card, the same shape
            // the placeholder uses below.
            k1.k_2 itemModifier = s.o_2.finally_(m.h_2.super_(null, onClick, false, o1.ja_2.new_(base, shape), 15), 6, 12);
            k1.ne centerHorizontally = k1.v_2.return_;
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, centerHorizontally, $composer, 48);
            int currentCompositeKeyHash = Long.hashCode($composer.i);
            e1.d_2 localMap = $composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(itemModifier, $composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            // Node emission order: start the node, create it from constructor or reuse it, then
            // set measure policy, locals, composite key hash and modifier. A matching close must
            // follow later.
            $composer.w();
            // When h_3 is set, a new node is created from constructor; otherwise F() is called for
            // the existing one.
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, $composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, localMap, $composer);
            Integer keyHash = currentCompositeKeyHash;
            j2.ly_2 setCompositeKeyHash = j2.ja_2.this_;
            w0.j_2.import_($composer, keyHash, setCompositeKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_($composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, $composer);
            if (iconPainter != null) {
                // Each branch opens a group with its own key, so switching between icon and
                // placeholder replaces the other branch's content rather than reusing it.
                $composer.t(-1778125060);
                m.h_2.case_(iconPainter, null, s.o1_2.import_(base, iconSize), null, 0.0F, $composer, 432, 248);
                $composer.public_(false);
            } else {
                // Without an icon, show the first letter of the label on a placeholder
                $composer.t(-1777927807);
                // The placeholder is sized with iconSize, shaped like the card and filled with
                // ThemeColors.iconBackground, so it takes the icon's place.
                k1.k_2 placeholderModifier = m.h_2.this_(o1.ja_2.new_(s.o1_2.import_(base, iconSize), shape), ThemeColors.iconBackground, r1.w_2.new_);
                h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.class_, false);
                int currentCompositeKeyHash2 = Long.hashCode($composer.i);
                e1.d_2 localMap2 = $composer.throw_();
                k1.k_2 materialized2 = k1.l_2.try_(placeholderModifier, $composer);
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(constructor);
                } else {
                    $composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, boxPolicy, $composer);
                w0.j_2.private_(setLocals, localMap2, $composer);
                l0.ba_2.switch_(currentCompositeKeyHash2, $composer, setCompositeKeyHash, $composer, applyKeyHash);
                w0.j_2.private_(setModifier, materialized2, $composer);
                // Upper-casing uses Locale.ROOT, so the letter does not change with the device
                // language, for example a Turkish dotted i.
                String upperCase = mb.f_2.T(1, label).toUpperCase(Locale.ROOT);
                fb.l_2.new_(upperCase, null, ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.title, $composer, 384,
                        12582912, 131066);
                // public_(true) closes the placeholder box node, then public_(false) closes the
                // branch group opened by t.
                $composer.public_(true);
                $composer.public_(false);
            }
            // A 10-unit element separates the icon area from the label.
            s.o_2.this_(s.o1_2.break_(base, 10), $composer);
            long labelColor = ThemeColors.textPrimary;
            u2.k0_2 labelStyle = TextStyles.label;
            fb.l_2.new_(label, null, labelColor, 0L, null, null, 0L, new f3.c_2(3), 0L, 2, false, 2, 0, labelStyle, $composer, 384,
                    12607872, 109562);
            // Closes the card column node opened before the icon branch.
            $composer.public_(true);
        } else {
            // The composer allowed a skip, so m() keeps what was emitted last time.
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            // The restart holder keeps the caller's original $changed rather than $dirty, together
            // with both arguments.
            endRestartGroup.case_ = new RecomposeAction(launchedApp, onClick, $changed, 17);
        }
    }

    /**
     * Draws a column containing a row (a clickable back icon plus the all-apps title) followed by
     * a divider. onBack is never checked for changes, so skipping depends on $changed alone.
     */
    public static final void HomeTopBar(db.l_2 onBack, w0.i_2 $composer, int $changed) {
        $composer.u(-747234587);
        // AppsGrid passes 6, and 6 & 3 = 2, so from there the second argument is false and the
        // body may be skipped.
        if ($composer.j($changed & 1, ($changed & 3) != 2)) {
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, $composer, 0);
            int currentCompositeKeyHash = Long.hashCode($composer.i);
            e1.d_2 localMap = $composer.throw_();
            k1.h_2 base = k1.h_2.for_;
            k1.k_2 materialized = k1.l_2.try_(base, $composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, columnPolicy, $composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, localMap, $composer);
            Integer keyHash = currentCompositeKeyHash;
            j2.ly_2 setCompositeKeyHash = j2.ja_2.this_;
            w0.j_2.import_($composer, keyHash, setCompositeKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_($composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, $composer);
            k1.k_2 fillMaxWidth = s.o1_2.goto_(base, 1.0F);
            float top = 12;
            // top supplies both the second and fourth values, so the row gets 12 in both of those
            // positions, beside 16 and 24.
            k1.k_2 rowModifier = s.o_2.private_(fillMaxWidth, 16, top, 24, top);
            k1.a_2 centerVertically = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, centerVertically, $composer, 48);
            int currentCompositeKeyHash2 = Long.hashCode($composer.i);
            e1.d_2 localMap2 = $composer.throw_();
            k1.k_2 materialized2 = k1.l_2.try_(rowModifier, $composer);
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, rowPolicy, $composer);
            w0.j_2.private_(setLocals, localMap2, $composer);
            l0.ba_2.switch_(currentCompositeKeyHash2, $composer, setCompositeKeyHash, $composer, applyKeyHash);
            w0.j_2.private_(setModifier, materialized2, $composer);
            // The back target uses the same click construction as AppItem, here calling onBack, on
            // a card-shaped area.
            k1.k_2 clickablePaddingMod = s.o_2.finally_(m.h_2.super_(null, onBack, false, o1.ja_2.new_(base, ThemeShapes.card), 15), 10, 8);
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int currentCompositeKeyHash3 = Long.hashCode($composer.i);
            e1.d_2 localMap3 = $composer.throw_();
            k1.k_2 materialized3 = k1.l_2.try_(clickablePaddingMod, $composer);
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, boxPolicy, $composer);
            w0.j_2.private_(setLocals, localMap3, $composer);
            l0.ba_2.switch_(currentCompositeKeyHash3, $composer, setCompositeKeyHash, $composer, applyKeyHash);
            w0.j_2.private_(setModifier, materialized3, $composer);
            x1.ba_2 vector = ju.l_2.native_();
            // The icon's text comes from R.string.home_guide_back and is passed alongside the
            // vector to t0.u1_2.new_.
            String back = ju.o_2.d(R.string.home_guide_back, $composer);
            long iconTint = ThemeColors.textPrimary;
            t0.u1_2.new_(vector, back, s.o1_2.import_(base, 20), iconTint, $composer, 3456, 0);
            // Closes the back box, so the title below becomes the row's next child.
            $composer.public_(true);
            fb.l_2.new_(l0.ba_2.super_(base, 14, $composer, R.string.home_app_all, $composer), null, ThemeColors.titleText, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, TextStyles.title, $composer, 384, 12582912, 131066);
            // Closes the row; the divider that follows is a child of the outer column.
            $composer.public_(true);
            // Full-width element of size 1 filled with ThemeColors.divider, placed under the row.
            s.g_2.for_(m.h_2.this_(s.o1_2.break_(s.o1_2.goto_(base, 1.0F), 1), ThemeColors.divider, r1.w_2.new_), $composer, 6);
            // Closes the outer column opened at the start of the body.
            $composer.public_(true);
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            // The restart holder is an AgreementScreenContent built from onBack and the caller's
            // $changed.
            endRestartGroup.case_ = new AgreementScreenContent(onBack, $changed, 6);
        }
    }

    /**
     * Draws the whole apps screen. $changed comes first in the parameter list, and onApp is passed
     * on only to the grid's item content.
     */
    public static final void AppsGrid(int $changed, db.l_2 onBack, db.d_2 onApp, w0.i_2 $composer) {
        $composer.u(2016499345);
        // Only onApp adds change bits (32 or 16); onBack is not part of $dirty.
        int $dirty = $changed | ($composer.class_(onApp) ? 32 : 16);
        if ($composer.j($dirty & 1, ($dirty & 0x13) != 18)) {
            Context context = (Context) $composer.final_(k2.j0_2.new_);
            // Shared static state; its value is read only after the top bar has been emitted.
            w0.g1_2 appsState = StateLoader.apps;
            boolean contextChanged = $composer.class_(context);
            Object loader = $composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The loader is remembered per Context: a new ContextCoroutine is created on first
            // composition or when a different Context instance appears.
            if (contextChanged || loader == empty) {
                loader = new ContextCoroutine(context, null, 1);
                $composer.C(loader);
            }
            // The remembered loader, not a new one, goes to w0.e0_2.case_ on every composition,
            // with the constant pa.r_2.for_ as its second argument.
            w0.e0_2.case_(loader, pa.r_2.for_, $composer);
            boolean backChanged = $composer.class_(onBack);
            Object backAction = $composer.g();
            // The stored action is replaced whenever a different onBack is passed in.
            if (backChanged || backAction == empty) {
                backAction = new ActionWrapper(9, onBack);
                $composer.C(backAction);
            }
            // The remembered ActionWrapper is handed to j9.l_2.for_, so it is rebuilt only when
            // onBack changes.
            j9.l_2.for_(false, (db.l_2) backAction, $composer, 0, 1);
            s.w_2 fillMaxSize = s.o1_2.try_;
            // The root fills the screen with a fixed color constant, and
            // GlobalFontsKt.screenModifier wraps the result.
            k1.k_2 rootModifier = GlobalFontsKt.screenModifier(m.h_2.this_(fillMaxSize, r1.w_2.case_(4279308561L), r1.w_2.new_));
            h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
            int currentCompositeKeyHash = Long.hashCode($composer.i);
            e1.d_2 localMap = $composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(rootModifier, $composer);
            j2.ba_2 constructor = j2.ja_2.new_;
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, boxPolicy, $composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, localMap, $composer);
            Integer keyHash = currentCompositeKeyHash;
            j2.ly_2 setCompositeKeyHash = j2.ja_2.this_;
            w0.j_2.import_($composer, keyHash, setCompositeKeyHash);
            j2.e_2 applyKeyHash = j2.ja_2.break_;
            w0.j_2.extends_($composer, applyKeyHash);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, materialized, $composer);
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, $composer, 0);
            int currentCompositeKeyHash2 = Long.hashCode($composer.i);
            e1.d_2 localMap2 = $composer.throw_();
            k1.k_2 materialized2 = k1.l_2.try_(fillMaxSize, $composer);
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(constructor);
            } else {
                $composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, columnPolicy, $composer);
            w0.j_2.private_(setLocals, localMap2, $composer);
            l0.ba_2.switch_(currentCompositeKeyHash2, $composer, setCompositeKeyHash, $composer, applyKeyHash);
            w0.j_2.private_(setModifier, materialized2, $composer);
            // The top bar comes first in every list state and receives 6 as its change bits.
            HomeTopBar(onBack, $composer, 6);
            // A null list means the apps are still loading
            List list = (List) appsState.getValue();
            k1.h_2 base = k1.h_2.for_;
            // Three outcomes: null shows the home_apps_loading text, an empty list shows
            // home_apps_empty, and anything else shows the grid.
            if (list == null) {
                $composer.t(251914268);
                String loadingText = ju.o_2.d(R.string.home_apps_loading, $composer);
                long textColor = ThemeColors.textSecondary;
                u2.k0_2 textStyle = TextStyles.body;
                fb.l_2.new_(loadingText, s.o_2.finally_(base, 32, 22), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, $composer, 432, 12582912, 131064);
                $composer.public_(false);
            } else if (list.isEmpty()) {
                $composer.t(252230654);
                String emptyText = ju.o_2.d(R.string.home_apps_empty, $composer);
                long textColor = ThemeColors.textSecondary;
                u2.k0_2 textStyle = TextStyles.body;
                fb.l_2.new_(emptyText, s.o_2.finally_(base, 32, 22), textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, $composer, 432, 12582912, 131064);
                $composer.public_(false);
            } else {
                $composer.t(252542762);
                v.l_2 columns = new v.l_2(ITEM_WIDTH);
                float horizontal = 28;
                float vertical = 20;
                // horizontal fills the first and third values and vertical the second and fourth,
                // giving (28, 20, 28, 20).
                s.f1_2 spacingValues = new s.f1_2(horizontal, vertical, horizontal, vertical);
                float gap = 4;
                // The same gap of 4 is used for both arrangements passed to the grid.
                s.ba_2 horizontalSpace = s.ne.break_(gap);
                s.ba_2 verticalSpace = s.ne.break_(gap);
                // The item lambda is rebuilt when the list instance changes or when $dirty & 0x70
                // equals 32, meaning onApp was reported changed. An unchanged list with 16 in
                // those bits reuses the stored lambda.
                boolean invalid = $composer.class_(list) | ($dirty & 0x70) == 32;
                Object itemContent = $composer.g();
                if (invalid || itemContent == empty) {
                    itemContent = new ListContentLambda(list, onApp, 0);
                    $composer.C(itemContent);
                }
                // The grid gets the column spec, full-size modifier, padding, both gaps and the
                // remembered item lambda.
                r9.l_2.new_(columns, fillMaxSize, null, spacingValues, verticalSpace, horizontalSpace, null, false, null, (db.d_2) itemContent, $composer, 1772592, 916);
                // Closes the grid branch group; the other two branches close theirs the same way.
                $composer.public_(false);
            }
            // Closes the inner column and then the root box, in reverse order of opening.
            $composer.public_(true);
            $composer.public_(true);
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            // The restart holder keeps onBack, onApp and the original $changed, not $dirty.
            endRestartGroup.case_ = new ActionContentLambda(onBack, onApp, $changed);
        }
    }
}
