/*
 * Composes a legend from the stored values, then a node whose modifier scales rowScope.new_() by
 * the progress of the pending command matching the current selection, then a list of menu entries
 * passed to the content callback. The remembered setter exists only when batteryLow and
 * telemetryOn are both set. The label action exists only when telemetry is on and throttle, gauge,
 * threshold and title are all present. The selected id lives in state, which is read for the
 * progress, the entries and the selection flag, and is handed to every remembered action.
 */
package app.ui.components;

import app.rc.Px4RcChannel;
import app.ui.LabelAction;
import app.ui.RememberAction;
import app.ui.StateSetterAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MotorPanelRenderer implements app.coroutines.flow.TernaryFunction {
    public final Progress motorState;
    public final boolean armed;
    public final RcAssignmentLabels flightMode;
    public final boolean batteryLow;
    public final ChannelThreshold throttle;
    public final Float voltage;
    public final boolean telemetryOn;
    public final String title;
    public final Integer sensorId;
    public final Px4RcChannel gauge;
    public final Float threshold;
    public final db.i_2 onClick;
    public final InputCommand layout;
    /**
     * Typed as Object, but read as an Iterable of PendingCommand for the progress lookup and
     * passed as a List to the legend.
     */
    public final Object items;
    public final w0.v0_2 state;
    public final db.m_2 content;
    /**
     * Each element is a pair whose goto_ is the mode number and whose this_ is its menu text.
     */
    public final List entries;
    public final db.i_2 onSelect;
    public final Map labels;

    public MotorPanelRenderer(Progress motorState, boolean armed, RcAssignmentLabels flightMode, boolean batteryLow, ChannelThreshold throttle, Float voltage, boolean telemetryOn, String title, Integer sensorId, Px4RcChannel gauge, Float threshold, db.i_2 onClick, InputCommand layout, List items, w0.v0_2 state, db.m_2 content, List entries, db.i_2 onSelect, Map labels) {
        this.motorState = motorState;
        this.armed = armed;
        this.flightMode = flightMode;
        this.batteryLow = batteryLow;
        this.throttle = throttle;
        this.voltage = voltage;
        this.telemetryOn = telemetryOn;
        this.title = title;
        this.sensorId = sensorId;
        this.gauge = gauge;
        this.threshold = threshold;
        this.onClick = onClick;
        this.layout = layout;
        this.items = items;
        this.state = state;
        this.content = content;
        this.entries = entries;
        this.onSelect = onSelect;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s.m_2 rowScope = (s.m_2) obj;
        w0.i_2 composer = (w0.i_2) obj2;
        int changed = (Integer) obj3;
        // If neither bit in mask 6 is set yet, the row scope is compared and 4 or 2 is merged in
        // before the skip test that follows.
        if ((changed & 6) == 0) {
            changed |= composer.break_(rowScope) ? 4 : 2;
        }
        if (composer.j(changed & 1, (changed & 0x13) != 18)) {
            // When armed, the on and off titles come from flightMode's cp texts instead of the
            // motor state's own titles. The text argument is always empty.
            Progress legendState = Progress.withText(this.motorState, "", this.armed ? this.flightMode.cpOn : this.motorState.titleOn, this.armed ? this.flightMode.cpOff : this.motorState.titleOff, 2);
            // The value is hidden only when the battery is not low and there is no throttle.
            boolean hideValue = !this.batteryLow && this.throttle == null;
            Integer level;
            if (this.batteryLow && this.voltage != null) {
                float voltageValue = this.voltage.floatValue();
                // A level is computed only with a gauge. After int truncation, normalized -1 gives
                // 1, 0 gives 4 and 1 gives 7, which is then passed to ju.o_2.throw_ with the
                // bounds 1 and 6.
                if (this.gauge != null) {
                    // Maps the normalized channel value onto one of six slots
                    level = ju.o_2.throw_((int) (((this.gauge.toNormalized(voltageValue) + 1.05F) * 6.0F + 0.16666667F) / 2.1F + 0.16666667F + 1.0F), 1, 6);
                } else {
                    level = null;
                }
            } else {
                level = null;
            }
            w0.ly_2 empty = w0.d_2.for_;
            db.d_2 rememberAction;
            if (this.batteryLow && this.telemetryOn) {
                // Each branch brackets its work between composer.t under its own constant and
                // composer.public_(false), and that pairing stays balanced on both paths.
                composer.t(-1862020403);
                // Built only when the slot is empty and never rebuilt, since no input is compared.
                Object remembered = composer.g();
                if (remembered == empty) {
                    remembered = new RememberAction(this.state, 4);
                    composer.C(remembered);
                }
                rememberAction = (db.d_2) remembered;
                composer.public_(false);
            } else {
                composer.t(-1861997991);
                composer.public_(false);
                rememberAction = null;
            }
            pa.ne titlePair = new pa.ne(this.title, this.sensorId);
            Float thresholdValue;
            db.d_2 labelAction;
            if (this.telemetryOn && this.throttle != null && this.gauge != null && (thresholdValue = this.threshold) != null && this.title != null) {
                composer.t(-1861787841);
                // The non-short-circuit | compares all five inputs on every pass. A change in any
                // of them rebuilds the LabelAction.
                boolean invalid = composer.break_(this.onClick) | composer.break_(this.title) | composer.catch_(this.armed) | composer.break_(this.gauge) | composer.break_(thresholdValue);
                Object remembered = composer.g();
                if (invalid || remembered == empty) {
                    remembered = new LabelAction(this.onClick, this.title, this.armed, this.gauge, thresholdValue, 1);
                    composer.C(remembered);
                }
                labelAction = (db.d_2) remembered;
                composer.public_(false);
            } else {
                composer.t(-1861598215);
                composer.public_(false);
                labelAction = null;
            }
            AlertComposables.renderLegend(this.voltage, legendState, this.layout, null, (List) this.items, level, this.throttle, labelAction, rememberAction, false, hideValue, titlePair, composer, 805306368, 0, 8);
            // The fraction stays 0 when nothing is selected or no pending command carries the
            // selected id.
            Integer num = (Integer) this.state.getValue();
            float f = 0.0f;
            if (num != null) {
                int intValue = num.intValue();
                Iterator it = ((Iterable) this.items).iterator();
                Object match;
                while (true) {
                    if (!it.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it.next();
                    // Only the first command with a matching id counts.
                    if (((PendingCommand) match).commandId == intValue) {
                        break;
                    }
                }
                PendingCommand pendingCommand = (PendingCommand) match;
                // Maps valueMs 1000 to 2000 onto 0 to 1, passed through ju.o_2.super_ with those
                // bounds. For example, valueMs 1500 gives 0.5.
                Float progress = pendingCommand != null ? Float.valueOf(ju.o_2.super_((pendingCommand.valueMs - 1000.0f) / 1000.0f, 0.0f, 1.0f)) : null;
                if (progress != null) {
                    f = progress.floatValue();
                }
            }
            k1.k_2 modifier = s.o_2.throws_(rowScope.new_() * f, 36);
            h2.l0_2 measurePolicy = s.g_2.case_(k1.v_2.goto_, false);
            int hashCode = Long.hashCode(composer.i);
            e1.d_2 localMap = composer.throw_();
            k1.k_2 materialized = k1.l_2.try_(modifier, composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            composer.w();
            // composer.h_3 chooses between creating the node with nodeFactory and calling
            // composer.F(). The five setter calls below then run in this order on either path.
            if (composer.h_3) {
                composer.super_(nodeFactory);
            } else {
                composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer);
            w0.j_2.private_(j2.ja_2.else_, localMap, composer);
            w0.j_2.import_(composer, hashCode, j2.ja_2.this_);
            w0.j_2.extends_(composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, materialized, composer);
            Boolean hasSelection = Boolean.valueOf(((Integer) this.state.getValue()) != null);
            Object remembered = composer.g();
            // The dismiss setter, like the RememberAction above, is created once and reused on
            // every later pass.
            if (remembered == empty) {
                remembered = new StateSetterAction(this.state, 7);
                composer.C(remembered);
            }
            db.l_2 dismissAction = (db.l_2) remembered;
            composer.t(1727623781);
            Iterable<pa.ne> iterable = (Iterable) this.entries;
            ArrayList arrayList = new ArrayList(qa.g_2.m(iterable, 10));
            for (pa.ne pair : iterable) {
                int modeIndex = ((Number) pair.goto_).intValue();
                String str = (String) pair.this_;
                // Each entry's SelectModeAction is rebuilt when onSelect or that entry's mode
                // number changes.
                boolean invalid = composer.break_(this.onSelect) | composer.goto_(modeIndex);
                Object rememberedSelect = composer.g();
                if (invalid || rememberedSelect == empty) {
                    rememberedSelect = new SelectModeAction(modeIndex, this.onSelect, this.state);
                    composer.C(rememberedSelect);
                }
                db.l_2 selectAction = (db.l_2) rememberedSelect;
                // The flag depends only on the current selection, not on the entry. With selection
                // 3, every entry gets true exactly when labels has the key COM_FLTMODE3.
                Integer current = (Integer) this.state.getValue();
                boolean z = false;
                if (current != null) {
                    String str2 = "COM_FLTMODE" + current.intValue();
                    if (this.labels.containsKey(str2)) {
                        z = true;
                    }
                }
                arrayList.add(new RcMenuEntry(str, selectAction, z));
            }
            composer.public_(false);
            // The list holds one RcMenuEntry per pair in entries, in the same order.
            this.content.invoke(hasSelection, dismissAction, arrayList, composer, 48);
            composer.public_(true);
        } else {
            composer.m();
        }
        return pa.r_2.for_;
    }
}
