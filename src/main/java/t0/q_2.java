/*
 * Stores the arguments of one of two calls and replays them when invoke receives a composer and a
 * flag int; goto_, fixed by whichever constructor ran, picks the path. Path 0 casts the stored
 * objects back and hands them to x_2.for_, with flags from w0.j_2.volatile_(1). The other path
 * draws a motor assignment dialog from an AirframeConfig, a MotorAssignmentSession, a motor list
 * and an assignment map. That dialog holds a MotorDiagram, a title, status lines and a button row,
 * all chosen by whether the session is running, completed or neither. Both paths return
 * pa.r_2.for_.
 */
package t0;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.AirframeConfig;
import com.seldetec.drtview.data.actuator.MotorAssignmentSession;
import com.seldetec.drtview.data.actuator.MotorAssignmentState;

import components.ActionButtonKt;
import components.MotorDiagramKt;
import theme.AppColors;
import theme.AppShapes;
import theme.AppTypography;

import java.util.List;
import java.util.Map;

public final class q_2 implements app.coroutines.flow.BinaryFunction {
    /**
     * Selects the invoke path: 1 from the dialog constructor, 0 from the other one. The Object
     * fields hold different types on each path, so the casts in invoke only succeed when goto_
     * matches the constructor that filled them.
     */
    public final int goto_;
    public final Object break_;
    public final Object catch_;
    public final db.d_2 this_;
    public final Iterable class_;
    public final Object const_;
    public final Object final_;
    public final Object super_;
    public final Object throw_;

    /**
     * Sets goto_ to 1, so invoke takes the dialog path. The callbacks land in final_, super_ and
     * throw_ in cancel, spin-again, apply order, which is the order that path casts them back.
     */
    public q_2(AirframeConfig airframe, MotorAssignmentSession session, db.d_2 action, List motors, Map assignments,
            db.l_2 onCancel, db.l_2 onSpinAgain, db.l_2 onApply) {
        goto_ = 1;
        this.break_ = airframe;
        this.catch_ = session;
        this.this_ = action;
        this.class_ = motors;
        this.const_ = assignments;
        this.final_ = onCancel;
        this.super_ = onSpinAgain;
        this.throw_ = onApply;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.goto_) {
            case 0:
                {
                    Long value = (Long) this.break_;
                    u0.d_2 holder = (u0.d_2) this.catch_;
                    jb.ja_2 range = (jb.ja_2) this.class_;
                    c0_2 options = (c0_2) this.const_;
                    a0_2 handler = (a0_2) this.final_;
                    z_2 colors = (z_2) this.super_;
                    p1.p_2 target = (p1.p_2) this.throw_;
                    w0.i_2 composer = (w0.i_2) o;
                    // Case 0 ignores o2 and builds its flags from the constant 1, whereas the
                    // dialog path reads its flags from o2.
                    int changed = w0.j_2.volatile_(1);
                    x_2.for_(value, this.this_, holder, range, options, handler, colors, target, composer, changed);
                    return pa.r_2.for_;
                }
            default:
                {
                    // Motor assignment dialog: diagram, status lines and action buttons.
                    AirframeConfig airframe = (AirframeConfig) this.break_;
                    MotorAssignmentSession session = (MotorAssignmentSession) this.catch_;
                    List motors = (List) this.class_;
                    Map assignments = (Map) this.const_;
                    db.l_2 onCancel = (db.l_2) this.final_;
                    db.l_2 onSpinAgain = (db.l_2) this.super_;
                    db.l_2 onApply = (db.l_2) this.throw_;
                    w0.i_2 composer = (w0.i_2) o;
                    int changed = (Integer) o2;
                    // The body runs only when composer.j returns true. Its second argument is
                    // false only when the low two bits of changed equal 2: changed 2 or 6 gives
                    // false, while 0, 1 or 3 gives true. When j returns false, composer.m() is the
                    // only call.
                    if (composer.j(changed & 1, (changed & 3) != 2)) {
                        k1.h_2 companion = k1.h_2.for_;
                        // The same 0.94 fraction goes through both s.o1_2.goto_ and s.o1_2.try_,
                        // applied to the bare companion before any frame is added.
                        k1.k_2 sized = s.o1_2.try_(s.o1_2.goto_(companion, 0.94F), 0.94F);
                        a0.e_2 shape = AppShapes.dialog;
                        // AppShapes.dialog is passed to both o1.ja_2.new_ and the call carrying
                        // width 1 and AppColors.border, so both share one shape. AppColors.surface
                        // is applied last, outside both.
                        k1.k_2 framed = m.h_2.this_(m.h_2.catch_(o1.ja_2.new_(sized, shape), 1, AppColors.border, shape),
                                AppColors.surface, r1.w_2.new_);
                        // This one value of 20 sets the frame padding, the spacing between the
                        // column's children and the size argument of the indicator in the pending
                        // branch, so changing it moves all three.
                        float padding = 20;
                        k1.k_2 padded = s.o_2.extends_(framed, padding);
                        s.ba_2 spacing = s.ne.break_(padding);
                        k1.a_2 alignment = k1.v_2.while_;
                        s.k1_2 columnPolicy = s.j1_2.for_(spacing, alignment, composer, 6);
                        // Each group reads the key hash, the locals and the materialized modifier
                        // before calling composer.w(); every group below keeps this order.
                        int keyHash = Long.hashCode(composer.i);
                        e1.d_2 locals = composer.throw_();
                        k1.k_2 materialized = k1.l_2.try_(padded, composer);
                        j2.ba_2 nodeFactory = j2.ja_2.new_;
                        composer.w();
                        // composer.h_3 decides between passing nodeFactory to super_ and calling
                        // F(); every group below makes the same choice.
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        j2.ly_2 setPolicy = j2.ja_2.goto_;
                        // Policy, locals, key hash and modifier are written in this fixed order
                        // with the same four setters for every group. Later groups fold the two
                        // key-hash steps into a single l0.ba_2.switch_ call.
                        w0.j_2.private_(setPolicy, columnPolicy, composer);
                        j2.ly_2 setLocals = j2.ja_2.else_;
                        w0.j_2.private_(setLocals, locals, composer);
                        Integer keyHashBoxed = keyHash;
                        j2.ly_2 setKeyHash = j2.ja_2.this_;
                        w0.j_2.import_(composer, keyHashBoxed, setKeyHash);
                        j2.e_2 applyKeyHash = j2.ja_2.break_;
                        w0.j_2.extends_(composer, applyKeyHash);
                        j2.ly_2 setModifier = j2.ja_2.case_;
                        w0.j_2.private_(setModifier, materialized, composer);
                        s.m1_2 scope = s.m1_2.for_;
                        // The diagram gets 1.0 and true through scope.new_, the same pair used for
                        // the spacer and for each button, plus the 1.0 fraction from s.o1_2.try_.
                        k1.k_2 diagramModifier = s.o1_2.try_(scope.new_(companion, 1.0F, true), 1.0F);
                        h2.l0_2 boxPolicy = s.g_2.case_(k1.v_2.goto_, false);
                        int diagramKeyHash = Long.hashCode(composer.i);
                        e1.d_2 diagramLocals = composer.throw_();
                        k1.k_2 diagramMaterialized = k1.l_2.try_(diagramModifier, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setPolicy, boxPolicy, composer);
                        w0.j_2.private_(setLocals, diagramLocals, composer);
                        l0.ba_2.switch_(diagramKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        w0.j_2.private_(setModifier, diagramMaterialized, composer);
                        // From the session, only its taken positions reach the diagram. The action
                        // in this_, the motor list and the assignment map are passed as given,
                        // together with two nulls and flags 0 and 6.
                        MotorDiagramKt.MotorDiagram(airframe, null, null, session.getTakenPositions(), this.this_, motors,
                                assignments, composer, 0, 6);
                        // This true follows the diagram group; the three trues passed to
                        // a5.ly_2.abstract_ at the end cover the groups still open.
                        composer.public_(true);
                        k1.k_2 statusModifier = s.o1_2.try_(s.o1_2.static_(companion, x8.d3.for_), 1.0F);
                        s.q_2 statusPolicy = s.n_2.for_(s.ne.break_(12), k1.v_2.public_, composer, 6);
                        int statusKeyHash = Long.hashCode(composer.i);
                        e1.d_2 statusLocals = composer.throw_();
                        k1.k_2 statusMaterialized = k1.l_2.try_(statusModifier, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setPolicy, statusPolicy, composer);
                        w0.j_2.private_(setLocals, statusLocals, composer);
                        l0.ba_2.switch_(statusKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        w0.j_2.private_(setModifier, statusMaterialized, composer);
                        String title = ju.o_2.d(R.string.motor_assignment_title, composer);
                        long titleColor = AppColors.textPrimary;
                        u2.k0_2 titleStyle = AppTypography.title;
                        fb.l_2.new_(title, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                                composer, 384, 12582912, 131066);
                        p3_2.new_(null, 0.0F, AppColors.divider, composer, 384, 3);
                        // isRunning() is tested before getState(), so a running session always
                        // gets the progress lines. Only a session that is not running and is
                        // COMPLETED gets the completion lines, and every other state falls to the
                        // pending branch. Each branch opens with composer.t and its own constant,
                        // and ends with public_(false).
                        if (session.isRunning()) {
                            composer.t(-2059403267);
                            // The index shown is one-based: with getCurrentMotorIndex() 0 and
                            // getMotorCount() 4, the progress string receives 1 and 4. Its style
                            // is the title style copied with 32 passed through j9.l_2.strictfp_;
                            // the completed line uses 24.
                            fb.l_2.new_(ju.o_2.e(R.string.motor_assignment_progress,
                                    new Object[]{session.getCurrentMotorIndex() + 1, session.getMotorCount()},
                                    composer), null,
                                    AppColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    u2.k0_2.for_(titleStyle, 0L, j9.l_2.strictfp_(32), null, null, 0L, null, null, 0L,
                                    null, 16777213), composer, 384, 0, 131066);
                            fb.l_2.new_(ju.o_2.d(R.string.motor_assignment_tap, composer), null, AppColors.textSecondary,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.hint, composer, 384,
                                    12582912, 131066);
                            composer.public_(false);
                        } else if (session.getState() == MotorAssignmentState.COMPLETED) {
                            composer.t(-2058607001);
                            fb.l_2.new_(ju.o_2.d(R.string.motor_assignment_complete, composer), null, AppColors.success,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    u2.k0_2.for_(titleStyle, 0L, j9.l_2.strictfp_(24), null, null, 0L, null, null, 0L,
                                    null, 16777213), composer, 384, 0, 131066);
                            fb.l_2.new_(ju.o_2.d(R.string.motor_assignment_apply_hint, composer), null,
                                    AppColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    AppTypography.hint, composer, 384, 12582912, 131066);
                            composer.public_(false);
                        } else {
                            composer.t(-2057998998);
                            k1.a_2 centerAlignment = k1.v_2.import_;
                            s.k1_2 pendingPolicy = s.j1_2.for_(s.ne.break_(10), centerAlignment, composer, 54);
                            int pendingKeyHash = Long.hashCode(composer.i);
                            e1.d_2 pendingLocals = composer.throw_();
                            k1.k_2 pendingMaterialized = k1.l_2.try_(companion, composer);
                            composer.w();
                            if (composer.h_3) {
                                composer.super_(nodeFactory);
                            } else {
                                composer.F();
                            }
                            w0.j_2.private_(setPolicy, pendingPolicy, composer);
                            w0.j_2.private_(setLocals, pendingLocals, composer);
                            l0.ba_2.switch_(pendingKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            w0.j_2.private_(setModifier, pendingMaterialized, composer);
                            // The indicator is the row's first child. Its size argument comes from
                            // s.o1_2.import_ with the padding of 20, and it is drawn in
                            // AppColors.accent with 2.
                            l3_2.for_(s.o1_2.import_(companion, padding), AppColors.accent, 2, 0L, 0, 0.0F, composer,
                                    438, 56);
                            fb.l_2.new_(ju.o_2.d(R.string.motor_assignment_prewrite_status, composer), null, titleColor,
                                    0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.body, composer, 384,
                                    12582912, 131066);
                            // The row is followed by true before the hint, so the hint comes after
                            // the row inside the status group rather than inside the row.
                            composer.public_(true);
                            fb.l_2.new_(ju.o_2.d(R.string.motor_assignment_prewrite_hint, composer), null,
                                    AppColors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    AppTypography.hint, composer, 384, 12582912, 131066);
                            composer.public_(false);
                        }
                        if (!(1.0F > 0.0)) {
                            t.l_2.for_("invalid weight; must be greater than zero");
                        }
                        // A 1.0, true spacer sits between the status lines and the buttons,
                        // whatever the session state.
                        s.o_2.this_(new s.w0_2(1.0F, true), composer);
                        k1.k_2 buttonsModifier = s.o1_2.goto_(companion, 1.0F);
                        s.k1_2 buttonsPolicy = s.j1_2.for_(s.ne.break_(10), alignment, composer, 6);
                        int buttonsKeyHash = Long.hashCode(composer.i);
                        e1.d_2 buttonsLocals = composer.throw_();
                        k1.k_2 buttonsMaterialized = k1.l_2.try_(buttonsModifier, composer);
                        composer.w();
                        if (composer.h_3) {
                            composer.super_(nodeFactory);
                        } else {
                            composer.F();
                        }
                        w0.j_2.private_(setPolicy, buttonsPolicy, composer);
                        w0.j_2.private_(setLocals, buttonsLocals, composer);
                        l0.ba_2.switch_(buttonsKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        w0.j_2.private_(setModifier, buttonsMaterialized, composer);
                        // Cancel appears in every state, always with onCancel, height 44 and a 1.0
                        // share from scope.new_.
                        String cancelText = ju.o_2.d(R.string.common_cancel, composer);
                        k1.k_2 cancelModifier = scope.new_(companion, 1.0F, true);
                        float buttonHeight = 44;
                        ActionButtonKt.ActionButton(onCancel, cancelText, s.o1_2.break_(cancelModifier, buttonHeight),
                                false, false, false, null, 0.0F, null, composer, 0, 504);
                        // The test order matches the status lines, so the second button always
                        // agrees with the text above: spin again while running, apply once
                        // completed.
                        if (session.isRunning()) {
                            composer.t(1096408167);
                            ActionButtonKt.ActionButton(onSpinAgain, ju.o_2.d(R.string.motor_spin_again, composer),
                                    s.o1_2.break_(scope.new_(companion, 1.0F, true), buttonHeight), false, false, false,
                                    null, 0.0F, null, composer, 0, 504);
                            composer.public_(false);
                        } else if (session.getState() == MotorAssignmentState.COMPLETED) {
                            composer.t(1096725142);
                            // Apply differs from the other buttons in its fifth argument, true,
                            // and in its flags, 24576 and 488 instead of 0 and 504.
                            ActionButtonKt.ActionButton(onApply, ju.o_2.d(R.string.motor_assignment_apply, composer),
                                    s.o1_2.break_(scope.new_(companion, 1.0F, true), buttonHeight), false, true, false,
                                    null, 0.0F, null, composer, 24576, 488);
                            composer.public_(false);
                        } else {
                            composer.t(1836503664);
                            // With no second button, s.o_2.this_ takes the same 1.0, true share,
                            // so cancel keeps the same share of the row as in the other states.
                            s.o_2.this_(scope.new_(companion, 1.0F, true), composer);
                            composer.public_(false);
                        }
                        // Five groups are opened with composer.w(). Two are followed by
                        // public_(true), after the diagram and after the pending row. The three
                        // trues here cover the buttons, status and outer groups, so the spacer and
                        // the button row sit inside the status group.
                        a5.ly_2.abstract_(composer, true, true, true);
                    } else {
                        composer.m();
                    }
                    return pa.r_2.for_;
                }
        }
    }

    /**
     * Sets goto_ to 0 for the x_2.for_ path. Here break_, catch_ and class_ hold a Long, a u0.d_2
     * and a jb.ja_2 instead of the airframe, session and motor list.
     */
    public q_2(Long value, db.d_2 action, u0.d_2 holder, jb.ja_2 range, c0_2 options, a0_2 handler, z_2 colors,
            p1.p_2 target, int flags) {
        goto_ = 0;
        this.break_ = value;
        this.this_ = action;
        this.catch_ = holder;
        this.class_ = range;
        this.const_ = options;
        this.final_ = handler;
        this.super_ = colors;
        this.throw_ = target;
    }
}
