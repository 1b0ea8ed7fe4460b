/*
 * Lays out the motor assignment controls as a three-argument callable: a start button, a group
 * button, and a dropdown whose content is built from the selected motors. invoke reads the int in
 * arg2 as a bit mask and then either emits the controls on arg1 or calls m() instead. Callback
 * objects are cached through arg1's g()/C() pair. g() returns the stored object, and a new one is
 * built and stored with C() when g() gives the w0.d_2.for_ sentinel. The start action is also
 * rebuilt when one of its input checks returns true. Both ToggleAction callbacks and the menu
 * content share visibleState, and its current value decides whether the menu is shown.
 */
package app.settings2;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.actuator.MotorAssignmentSession;
import com.seldetec.drtview.data.actuator.MotorAssignmentState;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class MotorAssignmentSection 
implements app.coroutines.flow.TernaryFunction {
    /**
     * Combined with the session's state, this flag decides the start button's canStart argument.
     */
    public final boolean assigning;
    public final app.vehicle2.MainViewModel owner;
    public final db.d_2 onSelect;
    public final w0.v0_2 actuatorState;
    public final String groupName;
    public final Map extras;
    public final int index;
    public final CoroutineScope scope;
    public final w0.v0_2 motorsState;
    public final w0.v0_2 targetState;
    public final w0.v0_2 enabledState;
    public final w0.v0_2 session;
    public final w0.v0_2 pending;
    public final w0.v0_2 activeState;
    public final w0.v0_2 motorState;
    public final w0.v0_2 lastState;
    public final w0.v0_2 errorState;
    public final w0.t0_2 onAssign;
    public final w0.t0_2 onCancel;
    public final w0.t0_2 onDone;
    public final w0.v0_2 tag;
    /**
     * hasSelection and a non-empty selectedMotors together make up canAssign for the group button;
     * selectedMotors also feeds the menu content.
     */
    public final boolean hasSelection;
    public final List selectedMotors;
    /**
     * The menu's shown flag is read from this field, and the field is captured by both
     * ToggleAction instances and by the menu content.
     */
    public final w0.v0_2 visibleState;
    public final w0.v0_2 expanded;

    public MotorAssignmentSection(boolean assigning, app.vehicle2.MainViewModel owner, db.d_2 onSelect,
            w0.v0_2 actuatorState, String groupName, Map extras, int index, CoroutineScope scope,
            w0.v0_2 motorsState, w0.v0_2 targetState, w0.v0_2 enabledState, w0.v0_2 session, w0.v0_2 pending,
            w0.v0_2 activeState, w0.v0_2 motorState, w0.v0_2 lastState, w0.v0_2 errorState, w0.t0_2 onAssign,
            w0.t0_2 onCancel, w0.t0_2 onDone, w0.v0_2 tag, boolean hasSelection, List selectedMotors,
            w0.v0_2 visibleState, w0.v0_2 expanded) {
        this.assigning = assigning;
        this.owner = owner;
        this.onSelect = onSelect;
        this.actuatorState = actuatorState;
        this.groupName = groupName;
        this.extras = extras;
        this.index = index;
        this.scope = scope;
        this.motorsState = motorsState;
        this.targetState = targetState;
        this.enabledState = enabledState;
        this.session = session;
        this.pending = pending;
        this.activeState = activeState;
        this.motorState = motorState;
        this.lastState = lastState;
        this.errorState = errorState;
        this.onAssign = onAssign;
        this.onCancel = onCancel;
        this.onDone = onDone;
        this.tag = tag;
        this.hasSelection = hasSelection;
        this.selectedMotors = selectedMotors;
        this.visibleState = visibleState;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(final Object context, final Object arg1, final Object arg2) {
        final w0.i_2 outer = (w0.i_2)arg1;
        final int mod = (Integer)arg2;
        // The body runs only when j(...) returns true. Its arguments are bit 0 of mod and whether
        // the bits under 0x11 differ from exactly 16. For example, mod 16 gives (0, false) and mod
        // 17 gives (1, true). Otherwise m() runs instead.
        if (outer.j(mod & 1, (mod & 0x11) != 16)) {
            final String startLabel = 
                    ju.o_2.d(R.string.motor_assignment_start, outer);
            // canStart is true only when assigning is true and the session's state is IDLE. For
            // example, assigning true with a non-IDLE session gives false. Because &&
            // short-circuits, session.getValue() is read only when assigning is true.
            final boolean canStart =
                    assigning
                            && ((MotorAssignmentSession)session.getValue()).getState() == MotorAssignmentState.IDLE;

            // The non-short-circuit | makes every check run, in this order, even after one has
            // returned true. Only owner through enabledState are checked. pending, session,
            // activeState and the remaining fields go into the action without a check.
            final boolean pos = outer.class_(owner);
            final boolean posx = pos | outer.break_(onSelect);
            final boolean posy = posx | outer.break_(actuatorState);
            final boolean posz = posy | outer.break_(groupName);
            final boolean posxx = posz | outer.class_(extras);
            final boolean posxy = posxx | outer.goto_(index);
            final boolean posxz = posxy | outer.class_(scope);
            final boolean posyx = posxz | outer.break_(motorsState);
            final boolean posyy = posyx | outer.break_(targetState);
            final boolean posyz = posyy | outer.break_(enabledState);
            Object action = outer.g();
            final w0.ly_2 empty = w0.d_2.for_;
            // A new start action replaces the cached one when any check returned true, or when
            // nothing has been stored yet, meaning g() gave the sentinel.
            if (posyz || action == empty) {
                action = 
                new MotorAssignmentStartAction(owner, 
                        onSelect, 
                        actuatorState, 
                        groupName, 
                        extras, 
                        index,
                        pending,
                        scope, 
                        activeState,
                        motorState,
                        lastState,
                        session,
                        errorState,
                        onAssign,
                        onCancel,
                        onDone,
                        motorsState,
                        targetState,
                        enabledState,
                        tag);
                outer.C(action);
            }
            // The cached object is cast to db.l_2 here. canStart is passed in the fourth position,
            // the same position where the group button below receives canAssign.
            app.ui.components.AlertComposables.Button(
                    (db.l_2)action,
                    startLabel,
                    null,
                    canStart,
                    false,
                    false,
                    null,
                    0.f,
                    null,
                    outer,
                    0,
                    500);

            final h2.l0_2 startPolicy = 
                    s.g_2.case_(k1.v_2.goto_, false);
            // Long.hashCode folds the 64-bit value into an int as the high 32 bits XOR the low 32
            // bits. For example, 0x1_0000_0002 gives 1 ^ 2 = 3.
            final int id = Long.hashCode(outer.i);
            final e1.d_2 state = 
                    outer.throw_();
            final k1.h_2 paddedModifier = k1.h_2.for_;
            final k1.k_2 groupModifier = 
                    k1.l_2.try_(paddedModifier, outer);
            final j2.ba_2 factory = j2.ja_2.new_;
            // outer.h_3 decides whether super_(factory) or F() runs. Either way, the five w0.j_2
            // calls that follow then pass startPolicy, state, id and groupModifier in this order.
            outer.w();
            if (outer.h_3) {
                outer.super_(factory);
            } else {
                outer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, startPolicy, outer);
            w0.j_2.private_(j2.ja_2.else_, state, outer);
            w0.j_2.import_(outer, id, j2.ja_2.this_);
            w0.j_2.extends_(outer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, groupModifier, outer);
            String groupValue;
            // Both branches call t() with their own key and then call public_(false), so the calls
            // on outer pair up whichever path runs. A null groupName leaves groupValue null, which
            // selects the fallback string below. A name such as "Front" is instead formatted into
            // actuator_assignment_group_value.
            if (groupName == null) {
                outer.t(-305346767);
                outer.public_(false);
                groupValue = null;
            } else {
                outer.t(-305346766);
                groupValue = 
                        ju.o_2.e(R.string.actuator_assignment_group_value, 
                                new Object[] { groupName }, outer);
                outer.public_(false);
            }
            String rendered = groupValue;
            // A null here means groupName was null, so the plain actuator_assignment_group string
            // is fetched through GroupedStrings. The non-null branch still issues its own
            // t()/public_(false) pair.
            if (rendered == null) {
                rendered =
                        app.playback.GroupedStrings.stringInGroup(outer, -286940414, R.string.actuator_assignment_group, outer, false);
            } else {
                outer.t(-286944971);
                outer.public_(false);
            }
            // Because && short-circuits, selectedMotors.isEmpty() is evaluated only when
            // hasSelection is true. For example, hasSelection true with an empty list still gives
            // false.
            final boolean canAssign =
                    hasSelection && !selectedMotors.isEmpty();
            Object toggleState = outer.g();
            // Unlike the start action, this callback has no input checks. It is built only when
            // g() returns the sentinel, and after that the stored one is reused.
            if (toggleState == empty) {
                toggleState = new app.hud.ToggleAction(visibleState, 24);
                outer.C(toggleState);
            }
            app.ui.components.AlertComposables.Button((db.l_2)toggleState,
                    rendered,
                    null,
                    canAssign,
                    false,
                    false,
                    null,
                    0.f,
                    null,
                    outer,
                    6,
                    500);

            final boolean isVisible = (Boolean)visibleState.getValue();
            final k3.x_2 menuProperties = new k3.x_2(false, 14);
            final k1.k_2 modifierStage =
                    m.h_2.catch_(
                            m.h_2.this_(paddedModifier,
                                    app.ui.theme.ThemeColors.cardBackground,
                                    r1.w_2.new_),
                            1,
                            app.ui.theme.ThemeColors.cardBorder,
                            app.ui.theme.ThemeShapes.cardShape);
            Object visibility = outer.g();
            w0.v0_2 visibilityState;
            // visibilityState is visibleState on both branches. The ToggleAction with code 25 is
            // created only when g() gives the sentinel.
            if (visibility == empty) {
                visibilityState = visibleState;
                visibility = new app.hud.ToggleAction(visibilityState, 25);
                outer.C(visibility);
            } else {
                visibilityState = visibleState;
            }
            // isVisible decides whether the menu shows. Passed alongside it are the cached code-25
            // callback, the card-styled modifier, the k3.x_2 properties, and the
            // MotorGroupMenuContent body built from selectedMotors, expanded and visibilityState.
            t0.e_2.for_(
                        isVisible,
                        (db.l_2)visibility,
                        modifierStage,
                        0L,
                        null,
                        menuProperties,
                        null,
                        0L,
                        0.f,
                        0.f,
                        e1.g_2.try_(
                                -826055115,
                                new MotorGroupMenuContent(selectedMotors, expanded, visibilityState, 0),
                                outer),
                        outer,
                        197040, 2008);
                outer.public_(true);
            } else {
                outer.m();
            }
            return pa.r_2.for_;
        }

    }
