/*
 * Holds a servo item with its preferences and, depending on variant, emits either a reverse
 * warning row or the servo reverse row. The two-argument constructor fixes variant at 0, which
 * builds the warning label and a reverse-off button. The four-argument constructor takes variant
 * from the caller. Any other variant calls ServoSettings.servoReverseRow with the same preferences
 * and servoItem.
 */
package app.settings2;

import com.seldetec.drtview.R;

public final class ServoRevWarning 
implements app.coroutines.flow.BinaryFunction {
    // Selects which composable body this lambda runs
    public final int variant;
    public final app.playback.PlaybackController preferences;
    public final app.servo.OutputParams servoItem;

    /**
     * This constructor always yields the warning body. Callers that need the reverse row pass a
     * non-zero variant to the other constructor.
     */
    public ServoRevWarning(app.playback.PlaybackController preferences, app.servo.OutputParams servoItem) {
        variant = 0;
        this.preferences = preferences;
        this.servoItem = servoItem;
    }

    @Override
    public final Object invoke(final Object arg1, final Object arg2) {
        switch (variant) {
            case 0:
                {
                    final w0.i_2 parent = (w0.i_2)arg1;
                    final int mod = (Integer)arg2;
                    // The body runs only when j(...) returns true, given bit 0 of mod and whether
                    // mod's low two bits differ from 2. For example, mod 2 gives (0, false) and
                    // mod 3 gives (1, true). Otherwise m() is called.
                    if (parent.j(mod & 1, (mod & 3) != 2)) {
                        final k1.k_2 modifier = 
                                s.o_2.abstract_(
                                        s.o1_2.goto_(k1.h_2.for_, 1.0F), 0.0F, 0.0F, 0.0F, 6, 7);
                        final k1.a_2 boxAlign = 
                                k1.v_2.import_;
                        final s.k1_2 box = 
                                s.j1_2.for_(s.ne.for_, boxAlign, parent, 48);
                        final int groupId = Long.hashCode(parent.i);
                        final e1.d_2 localMap = 
                                parent.throw_();
                        final k1.k_2 materialized = 
                                k1.l_2.try_(modifier, parent);
                        final j2.ba_2 fn = j2.ja_2.new_;
                        // parent.h_3 decides whether super_(fn) or F() runs. After that, box,
                        // localMap, groupId and materialized are passed to w0.j_2 in this order,
                        // the same sequence MotorAssignmentSection uses.
                        parent.w();
                        if (parent.h_3) {
                            parent.super_(fn);
                        } else {
                            parent.F();
                        }
                        w0.j_2.private_(j2.ja_2.goto_, box, parent);
                        w0.j_2.private_(j2.ja_2.else_, localMap, parent);
                        w0.j_2.import_(parent, groupId, j2.ja_2.this_);
                        w0.j_2.extends_(parent, j2.ja_2.break_);
                        w0.j_2.private_(j2.ja_2.case_, materialized, parent);
                        String warningText = 
                                ju.o_2.d(R.string.drtservo_rev_warning, parent);
                        long textColor = app.ui.theme.ThemeColors.textColor;
                        // The label's weight must be greater than zero. The constant 1.0 passed
                        // below meets that, so the error call is skipped.
                        if (!(1.0F > 0.0)) {
                            t.l_2.for_("invalid weight; must be greater than zero");
                        }
                        ServoSettings.labelText(warningText, textColor, 
                                new s.w0_2(1.0F, true), parent, 48, 0);

                        final String offText = 
                                ju.o_2.d(R.string.drtservo_rev_off, parent);
                        // The result of isAllowed for this servo's reverseName() goes into the
                        // button's fourth argument.
                        final String id = servoItem.reverseName();
                        final boolean checked = preferences.isAllowed(id);
                        final s.f1_2 padding = new s.f1_2(14.f, 10.f, 14.f, 10.f);
                        // Both checks run because | does not short-circuit. The callback is
                        // rebuilt when either check returns true or when g() gives the sentinel.
                        final boolean changed = parent.class_(preferences) | parent.break_(servoItem);
                        Object pendingSwitch = parent.g();
                        if (changed || pendingSwitch == w0.d_2.for_) {
                            pendingSwitch = new app.actions.SettingsCallback(24, preferences, servoItem);
                            parent.C(pendingSwitch);
                        }
                        app.ui.components.AlertComposables.Button((db.l_2)pendingSwitch,
                                offText,
                                null,
                                checked,
                                false,
                                false,
                                null,
                                0.f,
                                padding,
                                parent,
                                100663296,
                                244);
                        parent.public_(true);
                    } else {
                        parent.m();
                    }
                    return pa.r_2.for_;
                }
            // The remaining variants restart the servo reverse row
            case 1:
                {
                    final w0.i_2 parent = (w0.i_2)arg1;
                    // Every non-zero variant makes this same call, and values above 2 reach it
                    // through default. The break leads to the shared return below.
                    final int updated = w0.j_2.volatile_(1);
                    ServoSettings.servoReverseRow(preferences, servoItem, parent, updated);
                    break;
                }
            case 2:
                {
                    final w0.i_2 parent = (w0.i_2)arg1;
                    final int updated = w0.j_2.volatile_(1);
                    ServoSettings.servoReverseRow(preferences, servoItem, parent, updated);
                    break;
                }
            default:
                {
                    final w0.i_2 parent = (w0.i_2)arg1;
                    final int updated = w0.j_2.volatile_(1);
                    ServoSettings.servoReverseRow(preferences, servoItem, parent, updated);
                    break;
                }
        }
        return pa.r_2.for_;
    }

    public ServoRevWarning(app.playback.PlaybackController preferences, app.servo.OutputParams servoItem, int flags, int variant) {
        // Any value other than 0 selects the reverse row in invoke.
        this.variant = variant;
        this.preferences = preferences;
        this.servoItem = servoItem;
    }
}
