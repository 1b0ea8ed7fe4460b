/*
 * Composable content for a calibration screen, with two behaviours chosen by `phase`. Phase 0
 * draws a full-width `ChartLayouts` legend whose content is a new instance of this class with
 * phase 1 and the same captured values. Any other phase emits one layout node holding rotation
 * selectors. First comes an optional board rotation selector driven by `SENS_BOARD_ROT`, then one
 * selector per entry in `orientations`, each reading its own `CAL_MAG` rotation parameter through
 * `readValue`. Selection callbacks wrap `onDone` and are cached in the composer, so they are
 * rebuilt only when their inputs change.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.parameter.SensorRotationKt;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import lambdas.FunctionLambda;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.playback.PlayerUtils;

public final class CalibrationContentLambda implements app.coroutines.flow.TernaryFunction {
    /**
     * 0 selects the outer legend branch; every other value selects the selector body.
     */
    public final int phase;
    public final boolean showBoard;
    public final db.d_2 readValue;
    public final boolean hasSensor;
    public final db.i_2 onDone;
    /**
     * Numbers naming compass orientations; each is combined with `CAL_MAG` and `_ROT` into the
     * name of the parameter its selector reads and writes.
     */
    public final ArrayList orientations;
    /**
     * Pairs whose `this_` field is the displayed text and whose `goto_` field is the number
     * compared with the parameter value to find the selected entry.
     */
    public final List labels;

    public CalibrationContentLambda(boolean showBoard, db.d_2 readValue, boolean hasSensor, db.i_2 onDone, ArrayList orientations, List labels, int phase) {
        this.phase = phase;
        this.showBoard = showBoard;
        this.readValue = readValue;
        this.hasSensor = hasSensor;
        this.onDone = onDone;
        this.orientations = orientations;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.phase) {
            case 0:
                s.r_2 colScope = (s.r_2) obj;
                w0.i_2 composer = (w0.i_2) obj2;
                int flags = ((Number) obj3).intValue();
                colScope.getClass();
                // `j` decides from the low bits of `flags` whether the body runs; otherwise `m()`
                // is called and nothing new is emitted.
                if (composer.j(flags & 1, (flags & 17) != 16)) {
                    // Nesting stops after one level because the inner instance is built with phase
                    // 1, which takes the default branch.
                    ChartLayouts.drawLegend(s.o1_2.goto_(k1.h_2.for_, 1.0f), e1.g_2.try_(-1664614126, new CalibrationContentLambda(this.showBoard, this.readValue, this.hasSensor, this.onDone, this.orientations, this.labels, 1), composer), composer, 54);
                } else {
                    composer.m();
                }
                return pa.r_2.for_;
            default:
                s.i_2 scope = (s.i_2) obj;
                w0.i_2 composer1 = (w0.i_2) obj2;
                int flags1 = ((Number) obj3).intValue();
                scope.getClass();
                if (composer1.j(flags1 & 1, (flags1 & 17) != 16)) {
                    // Emit the layout node that holds the rotation selectors
                    k1.k_2 modifier = s.o_2.extends_(k1.h_2.for_, 10);
                    s.q_2 spec = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer1, 6);
                    int hash = Long.hashCode(composer1.i);
                    e1.d_2 map = composer1.throw_();
                    k1.k_2 modifiers = k1.l_2.try_(modifier, composer1);
                    j2.ne.for_.getClass();
                    j2.ba_2 box = j2.ja_2.new_;
                    // Depending on `h_3`, the node is either created with `super_(box)` or `F()`
                    // is called; the spec, map, hash and modifiers are applied on both paths, and
                    // the node pairs with the `public_(true)` call at the end of this branch.
                    composer1.w();
                    if (composer1.h_3) {
                        composer1.super_(box);
                    } else {
                        composer1.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, spec, composer1);
                    w0.j_2.private_(j2.ja_2.else_, map, composer1);
                    w0.j_2.import_(composer1, hash, j2.ja_2.this_);
                    w0.j_2.extends_(composer1, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, modifiers, composer1);
                    boolean showBoard = this.showBoard;
                    db.d_2 readValue = this.readValue;
                    boolean hasSensor = this.hasSensor;
                    db.i_2 onDone = this.onDone;
                    w0.ly_2 localEmpty = w0.d_2.for_;
                    // Each branch calls `t` with its own key and ends with `public_(false)`, so
                    // the calls stay paired whichever way `showBoard` goes.
                    if (showBoard) {
                        composer1.t(777034143);
                        int rot = ((Number) readValue.invoke("SENS_BOARD_ROT")).intValue();
                        String label = ju.o_2.d(R.string.calibration_board_rotation, composer1);
                        Iterable labels = SensorRotationKt.getSENSOR_ROTATION_LABELS();
                        ArrayList list = new ArrayList(qa.g_2.m(labels, 10));
                        Iterator iterator = labels.iterator();
                        while (iterator.hasNext()) {
                            list.add((String) ((pa.ne) iterator.next()).this_);
                        }
                        // Linear search for the first pair whose number equals `rot`; for example,
                        // a match on the third pair gives index 2.
                        Iterator iterator2 = SensorRotationKt.getSENSOR_ROTATION_LABELS().iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator2.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((Number) ((pa.ne) iterator2.next()).goto_).intValue() == rot) {
                                break;
                            }
                            index++;
                        }
                        // No match leaves -1, clamped to 0, so an unknown `SENS_BOARD_ROT` value
                        // shows the first label as selected.
                        if (index < 0) index = 0;
                        float maxWidth = 190;
                        // The `FunctionLambda` wrapping `onDone` is kept in the composer slot and
                        // replaced only when `onDone` changed or the slot still holds the empty
                        // marker.
                        boolean changed = composer1.break_(onDone);
                        Object rem = composer1.g();
                        if (changed || rem == localEmpty) {
                            rem = new FunctionLambda(6, onDone);
                            composer1.C(rem);
                        }
                        AlertComposables.showSelectedPage(label, list, index, hasSensor, maxWidth, 0.0f, null, null, null, (db.d_2) rem, composer1, 24576, 480);
                        fb.l_2.new_(ju.o_2.d(R.string.calibration_board_rotation_desc, composer1), null, ThemeColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.captionStyle, composer1, 384, 12582912, 131066);
                        composer1.public_(false);
                    } else {
                        composer1.t(777871174);
                        composer1.public_(false);
                    }
                    composer1.t(1687662191);
                    ArrayList orientations = this.orientations;
                    int orientCount = orientations.size();
                    // One selector per orientation; orientations `[1, 2]` cause two parameter
                    // reads and two selectors, in list order.
                    for (int oi = 0; oi < orientCount; oi++) {
                        int orientationIndex = ((Number) orientations.get(oi)).intValue();
                        String calRotParam = PlayerUtils.joinWithInt(orientationIndex, "CAL_MAG", "_ROT");
                        // The value read for this parameter name is matched against the `goto_`
                        // numbers of `labels` below.
                        int orient = ((Number) readValue.invoke(calRotParam)).intValue();
                        String orientLabel = ju.o_2.e(R.string.calibration_compass_orient, new Object[]{orientationIndex}, composer1);
                        List labels2 = this.labels;
                        ArrayList list2 = new ArrayList(qa.g_2.m(labels2, 10));
                        for (Object o : labels2) {
                            list2.add((String) ((pa.ne) o).this_);
                        }
                        Iterator iterator3 = labels2.iterator();
                        int index2 = 0;
                        while (true) {
                            if (!iterator3.hasNext()) {
                                index2 = -1;
                                break;
                            }
                            if (((Number) ((pa.ne) iterator3.next()).goto_).intValue() == orient) {
                                break;
                            }
                            index2++;
                        }
                        // Same fallback as the board selector: an orientation value absent from
                        // `labels` selects entry 0.
                        if (index2 < 0) index2 = 0;
                        float maxWidth2 = 190;
                        boolean c0 = composer1.break_(onDone);
                        boolean c1 = composer1.break_(calRotParam);
                        boolean c2 = composer1.class_(labels2);
                        Object rem2 = composer1.g();
                        // Non-short-circuit `|` makes all three change checks run on every pass,
                        // so the composer sees the same sequence of calls. The handler captures
                        // the parameter name, so a different name in this slot forces a new
                        // `ParamListHandler`.
                        if (c0 | c1 | c2 || rem2 == localEmpty) {
                            rem2 = new ParamListHandler(onDone, calRotParam, labels2, 0);
                            composer1.C(rem2);
                        }
                        AlertComposables.showSelectedPage(orientLabel, list2, index2, hasSensor, maxWidth2, 0.0f, null, null, null, (db.d_2) rem2, composer1, 24576, 480);
                    }
                    // `public_(false)` pairs with `t(1687662191)` before the loop and
                    // `public_(true)` pairs with the node started above; removing either
                    // unbalances the composer calls.
                    composer1.public_(false);
                    composer1.public_(true);
                } else {
                    composer1.m();
                }
                return pa.r_2.for_;
        }
    }
}
