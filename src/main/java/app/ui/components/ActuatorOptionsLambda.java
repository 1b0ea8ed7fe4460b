/*
 * Packs four composable bodies into one three-argument function. $switching, fixed at
 * construction, picks the body, and instance and $flag carry the object and boolean that body
 * needs. Case 0 draws a switch icon. Case 1 builds a modifier around a remembered click handler.
 * Case 2 shows a normal/reversed direction choice for a PlaybackController, and every other value
 * lays out a row with a propeller-removed toggle and label, plus a hint while that toggle is off.
 * The two constructors differ only in argument order.
 */
package app.ui.components;

import com.seldetec.drtview.R;

import app.playback.PlaybackController;
import app.settings2.DrtsParamSetter;
import app.settings2.ServoScreenKt;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import java.util.List;
import java.util.Map;

public final class ActuatorOptionsLambda implements app.coroutines.flow.TernaryFunction {
    public final int $switching;
    /**
     * Cast to a different type in each case: SliderColors, a click callback, a PlaybackController
     * or a w0.v0_2 state holder. The constructor caller must match it to $switching or the cast in
     * invoke fails.
     */
    public final Object instance;
    public final boolean $flag;

    public ActuatorOptionsLambda(boolean z, Object obj, int i) {
        this.$switching = i;
        this.$flag = z;
        this.instance = obj;
    }

    public ActuatorOptionsLambda(Object obj, boolean z, int i) {
        this.$switching = i;
        this.instance = obj;
        this.$flag = z;
    }

    @Override
    public final Object invoke(Object boxScope, Object composer, Object integer) {
        switch (this.$switching) {
            case 0: {
                SliderColors colors = (SliderColors) this.instance;
                t0.u4_2 scope = (t0.u4_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                scope.getClass();
                // j receives the force bit (changed & 1) and whether the flag bits differ from 16.
                // When it returns false the icon is not drawn and m is called instead.
                if (composer2.j(changed & 1, (changed & 17) != 16)) {
                    SwitchComponents.SwitchStateIcon(this.$flag, colors, composer2, 0);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
            case 1: {
                db.l_2 onClick = (db.l_2) this.instance;
                k1.k_2 modifier = (k1.k_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                ((Integer) integer).intValue();
                // t opens a group that public_(false) closes just before the return, so the two
                // stay paired on this path.
                composer2.t(-196777734);
                long color = ((m0.q1_2) composer2.final_(m0.r1_2.for_)).for_;
                // The handler is rebuilt only when the colour, the callback or the flag reports a
                // change, or when nothing has been stored yet.
                boolean invalid = composer2.this_(color) | composer2.break_(onClick);
                boolean flag = this.$flag;
                boolean invalid2 = invalid | composer2.catch_(flag);
                Object rememberedValue = composer2.g();
                if (invalid2 || rememberedValue == w0.d_2.for_) {
                    rememberedValue = new m0.ja_2(color, onClick, flag);
                    composer2.C(rememberedValue);
                }
                k1.k_2 result = o1.ja_2.else_(modifier, (db.d_2) rememberedValue);
                composer2.public_(false);
                return result;
            }
            case 2: {
                PlaybackController controller = (PlaybackController) this.instance;
                s.l1_2 columnScope = (s.l1_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                columnScope.getClass();
                if (composer2.j(changed & 1, (changed & 17) != 16)) {
                    pa.ne[] options = new pa.ne[2];
                    Float normal = 1.0F;
                    String normalLabel = ju.o_2.d(R.string.drtservo_dir_normal, composer2);
                    options[0] = new pa.ne(normal, normalLabel);
                    Float reversed = -1.0F;
                    String reversedLabel = ju.o_2.d(R.string.drtservo_dir_reversed, composer2);
                    options[1] = new pa.ne(reversed, reversedLabel);
                    List list = j9.l_2.protected_(options);
                    // A missing DRTS_DIR entry counts as 1.0, and any negative stored value
                    // collapses to -1.0. Stored -0.5 gives -1.0, while stored 0.0 or null gives
                    // 1.0, so dir always equals one of the two option values.
                    Float stored = (Float) ((Map) controller.store).get("DRTS_DIR");
                    Float dir = (stored != null ? stored.floatValue() : 1.0F) < 0.0F ? -1.0F : 1.0F;
                    // The setter is remembered across passes and replaced only when class_ reports
                    // a changed controller or the slot is still empty.
                    boolean isInvalid = composer2.class_(controller);
                    Object rememberedValue = composer2.g();
                    if (isInvalid || rememberedValue == w0.d_2.for_) {
                        rememberedValue = new DrtsParamSetter(3, controller);
                        composer2.C(rememberedValue);
                    }
                    db.d_2 onSelect = (db.d_2) rememberedValue;
                    ServoScreenKt.choiceList(list, dir, this.$flag, onSelect, composer2, 0);
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
            default: {
                w0.v0_2 state = (w0.v0_2) this.instance;
                s.j0_2 scope = (s.j0_2) boxScope;
                w0.i_2 composer2 = (w0.i_2) composer;
                int changed = (Integer) integer;
                scope.getClass();
                // When the caller left bits 2 and 4 unset, the scope is checked here: it adds 4 if
                // break_ returns true, else 2, before the skip check reads changed & 19.
                if ((changed & 6) == 0) {
                    changed |= composer2.break_(scope) ? 4 : 2;
                }
                if (composer2.j(changed & 1, (changed & 19) != 18)) {
                    k1.a_2 alignment = k1.v_2.import_;
                    s.w1_2 rowModifier = new s.w1_2();
                    s.k1_2 measurePolicy = s.j1_2.for_(s.ne.for_, alignment, composer2, 48);
                    int keyHash = Long.hashCode(composer2.i);
                    e1.d_2 localMap = composer2.throw_();
                    k1.k_2 modifier = k1.l_2.try_(rowModifier, composer2);
                    j2.ne.for_.getClass();
                    j2.ba_2 constructor = j2.ja_2.new_;
                    // w starts the row node. The node is created through the constructor when h_3
                    // is set, otherwise F is called, and the following calls write the measure
                    // policy, local map, key hash and modifier.
                    composer2.w();
                    if (composer2.h_3) {
                        composer2.super_(constructor);
                    } else {
                        composer2.F();
                    }
                    w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer2);
                    w0.j_2.private_(j2.ja_2.else_, localMap, composer2);
                    w0.j_2.import_(composer2, keyHash, j2.ja_2.this_);
                    w0.j_2.extends_(composer2, j2.ja_2.break_);
                    w0.j_2.private_(j2.ja_2.case_, modifier, composer2);
                    boolean removed = (Boolean) state.getValue();
                    Object rememberedValue = composer2.g();
                    // The toggle callback is remembered with no invalidation key, so it is built
                    // once and keeps the same state holder for this slot.
                    if (rememberedValue == w0.d_2.for_) {
                        rememberedValue = new t0.s_2(state, 23);
                        composer2.C(rememberedValue);
                    }
                    t0.j_2.for_(removed, (db.d_2) rememberedValue, null, this.$flag, null, composer2, 48, 52);
                    String removedLabel = ju.o_2.d(R.string.actuator_propeller_removed, composer2);
                    long labelColor = ThemeColors.textSecondary;
                    u2.k0_2 style = TextStyles.bodyStyle;
                    fb.l_2.new_(removedLabel, null, labelColor, 0L, y2.n_2.super_, null, 0L, null, 0L, 0, false, 0, 0,
                            style, composer2, 1573248, 12582912, 131002);
                    composer2.public_(true);
                    // The state is read again here instead of reusing removed. The hint shows only
                    // while it is false, and each branch opens and closes its own keyed group so
                    // the two shapes stay distinct.
                    if (!(Boolean) state.getValue()) {
                        composer2.t(-535606612);
                        String hint = ju.o_2.d(R.string.actuator_propeller_gate_hint, composer2);
                        long hintColor = ThemeColors.textPrimary;
                        u2.k0_2 hintStyle = TextStyles.captionStyle;
                        fb.l_2.new_(hint, new s.w1_2(), hintColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                hintStyle, composer2, 384, 12582912, 131064);
                        composer2.public_(false);
                    } else {
                        composer2.t(-535402446);
                        composer2.public_(false);
                    }
                } else {
                    composer2.m();
                }
                return pa.r_2.for_;
            }
        }
    }
}
