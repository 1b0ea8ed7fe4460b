package app.ui;

import com.seldetec.drtview.mavlink.MclState;

import java.util.List;

import app.motor.c6_2;

import app.display.StatusDetailStyle;
import app.home.HomeScreenKt;
import app.media2.MediaComposablesKt;
import app.home.SettingsScreensKt;
import app.home.HomeScreenKt3;
import app.hud.MclStatePanelKt;
import app.panels.LabeledRowKt;
import app.servo.ServoSection;
import app.servo.ServoState;
import app.settings2.ClassSetter;
import app.settings2.ServoScreenKt;
import app.settings2.SettingsScreens;
import app.util.Lists;
import app.vehicle2.MainViewModel;

/**
 * Two-argument callback that forwards three captured objects and key to one of 25 composables
 * chosen by state. States 0 to 23 each have their own case. Any other value reaches the default
 * ClassSetter.setup branch, including 24 set by the view-model constructor. p1 is never read, and
 * every branch ends at the shared return.
 */
/**
 * ActionLambda's states 0 to 20, 22, 23 and the default branch (state 24), moved aside from ActionLambda.java:
 * nothing in the program constructs them (left out). The state-21 constructor and case stay in ActionLambda.
 */
public final class ActionLambdaMovedCases implements app.coroutines.flow.BinaryFunction {
    public final int key;
    public final int state;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.state) {
            case 0: {
                b0.z2_2 holder = (b0.z2_2) this.first;
                Object[] keys = (Object[]) this.second;
                db.d_2 callback = (db.d_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                // Most branches pass key with bit 0 forced on, so key 4 becomes 5 and key 5 stays
                // 5.
                holder.new_(keys, callback, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 1: {
                e1.ne content = (e1.ne) this.first;
                w0.i_2 composer = (w0.i_2) p0;
                // Here bit 0 is OR-ed onto the result of volatile_, not onto key before the call
                // as in the other branches.
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(this.key) | 1;
                content.break_(this.second, this.third, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 2: {
                e0.ja_2 item = (e0.ja_2) this.first;
                i0.ly_2 style = (i0.ly_2) this.second;
                db.l_2 onClick = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                g0.d_2.try_(item, style, onClick, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 3: {
                h1.ly_2 scope = (h1.ly_2) this.first;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(this.key | 1);
                scope.for_(this.second, content, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 4: {
                k1.k_2 modifier = (k1.k_2) this.first;
                w0.n1_2 holder = (w0.n1_2) this.second;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                y4.ly_2.case_(modifier, holder, content, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 5: {
                m0.h_2 colorProducer = (m0.h_2) this.first;
                k1.ly_2 shape = (k1.ly_2) this.second;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                m0.v0_2.for_(colorProducer, shape, content, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 6: {
                StatusDetailStyle style = (StatusDetailStyle) this.first;
                String text = (String) this.second;
                db.l_2 onClick = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                Lists.bind(style, text, onClick, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 7: {
                k1.k_2 modifier = (k1.k_2) this.first;
                n.v_2 scroll = (n.v_2) this.second;
                db.d_2 callback = (db.d_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                // key is passed as its own trailing argument, while the flags argument is built
                // from 1 alone.
                n.ne.new_(modifier, scroll, callback, composer, w0.j_2.volatile_(1), this.key);
                break;
            }
            case 8: {
                n.v_2 scroll = (n.v_2) this.first;
                k1.k_2 modifier = (k1.k_2) this.second;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                n.ne.for_(scroll, modifier, content, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 9: {
                androidx.lifecycle.r_2 owner = (androidx.lifecycle.r_2) this.first;
                s4.e_2 event = (s4.e_2) this.second;
                db.d_2 callback = (db.d_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                s4.v_2.goto_(owner, event, callback, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 10: {
                k1.k_2 modifier = (k1.k_2) this.first;
                // callback is read from third and value from second, matching the stores in the
                // constructor that fixes state 10.
                db.d_2 callback = (db.d_2) this.third;
                t0.z_2 value = (t0.z_2) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                // The flags here come from the constant 7, and key goes in as the second
                // positional argument.
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(7);
                t0.i1_2.goto_(modifier, this.key, callback, value, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 11: {
                String title = (String) this.first;
                k1.k_2 modifier = (k1.k_2) this.second;
                k1.k_2 textModifier = (k1.k_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                HomeScreenKt.HeaderTitle(title, modifier, textModifier, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 12: {
                String text = (String) this.first;
                db.l_2 onClick = (db.l_2) this.second;
                k1.k_2 modifier = (k1.k_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                // ActionRow takes the flags first, ahead of onClick and text.
                MediaComposablesKt.ActionRow(w0.j_2.volatile_(this.key | 1), onClick, text, modifier, composer);
                break;
            }
            case 13: {
                w1.o_2 painter = (w1.o_2) this.first;
                String text = (String) this.second;
                db.l_2 onClick = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                MediaComposablesKt.SaveLocationSetting(painter, text, onClick, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 14: {
                List items = (List) this.first;
                String selected = (String) this.second;
                db.d_2 onSelect = (db.d_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                SettingsScreensKt.deviceTypeOptions(items, selected, onSelect, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 15: {
                String title = (String) this.first;
                String text = (String) this.second;
                db.l_2 onClick = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                // As in the scroll branch, key goes last and the flags are built from 1.
                SettingsScreensKt.ValueRow(title, text, onClick, composer, w0.j_2.volatile_(1), this.key);
                break;
            }
            case 16: {
                c6_2 target = (c6_2) this.first;
                w0.v0_2 value = (w0.v0_2) this.second;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                u0.k_2.case_(target, value, content, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 17: {
                String label = (String) this.first;
                db.l_2 onClick = (db.l_2) this.second;
                db.l_2 onDismiss = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(1);
                // key is passed as an ordinary argument between label and onClick.
                LabeledRowKt.LabeledRow(label, this.key, onClick, onDismiss, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 18: {
                w.t_2 scope = (w.t_2) this.first;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(1);
                // key sits between the two captured objects, and second and third are passed on
                // uncast.
                w.d_2.case_(scope, this.second, this.key, this.third, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 19: {
                w.t0_2 scope = (w.t0_2) this.first;
                e1.ne content = (e1.ne) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(this.key | 1);
                scope.for_(this.second, content, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 20: {
                MclState mclState = (MclState) this.first;
                db.l_2 onConfirm = (db.l_2) this.second;
                db.l_2 onCancel = (db.l_2) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                MclStatePanelKt.MclStatePanel(mclState, onConfirm, onCancel, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            case 22: {
                k1.k_2 modifier = (k1.k_2) this.first;
                // Both values stay boxed Floats and are passed on without unboxing.
                Float current = (Float) this.second;
                Float target = (Float) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                int mediaPickerActivity_mediaOptionsDialog = w0.j_2.volatile_(1);
                // key sits between current and target.
                SettingsScreens.compassAccuracyRow(modifier, current, this.key, target, composer, mediaPickerActivity_mediaOptionsDialog);
                break;
            }
            case 23: {
                MainViewModel viewModel = (MainViewModel) this.first;
                ServoState servoState = (ServoState) this.second;
                ServoSection section = (ServoSection) this.third;
                w0.i_2 composer = (w0.i_2) p0;
                ServoScreenKt.statusRow(viewModel, servoState, section, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
            default: {
                MainViewModel viewModel = (MainViewModel) this.first;
                // callback is read from third and onClick from second, matching the swapped stores
                // in the view-model constructor.
                db.d_2 callback = (db.d_2) this.third;
                db.l_2 onClick = (db.l_2) this.second;
                w0.i_2 composer = (w0.i_2) p0;
                ClassSetter.setup(viewModel, callback, onClick, composer, w0.j_2.volatile_(this.key | 1));
                break;
            }
        }
        return pa.r_2.for_;
    }

    /**
     * This and the next two constructors take state as given, so they can select any branch.
     * changed, where present, is not stored.
     */
    public ActionLambdaMovedCases(int key, int changed, int state, Object first, Object second, Object third) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.key = key;
        this.third = third;
    }

    public ActionLambdaMovedCases(Object first, Object second, Object third, int key, int state) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.key = key;
    }

    public ActionLambdaMovedCases(Object first, Object second, pa.e_2 third, int changed, int key, int state) {
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.key = key;
    }

    /**
     * Fixes state 17; changed is not stored.
     */
    public ActionLambdaMovedCases(String label, int key, db.l_2 onClick, db.l_2 onDismiss, int changed) {
        this.state = 17;
        this.first = label;
        this.key = key;
        this.second = onClick;
        this.third = onDismiss;
    }

    /**
     * Fixes state 10, storing value in second and callback in third.
     */
    public ActionLambdaMovedCases(k1.k_2 modifier, int key, db.d_2 callback, t0.z_2 value, int changed) {
        this.state = 10;
        this.first = modifier;
        this.key = key;
        this.third = callback;
        this.second = value;
    }

    /**
     * Fixes state 16.
     */
    public ActionLambdaMovedCases(c6_2 target, w0.v0_2 value, e1.ne content, int key) {
        this.state = 16;
        this.first = target;
        this.second = value;
        this.third = content;
        this.key = key;
    }

    /**
     * Fixes state 24, which no case matches, so invoke takes the default branch.
     */
    public ActionLambdaMovedCases(MainViewModel viewModel, db.d_2 callback, db.l_2 onClick, int key) {
        this.state = 24;
        this.first = viewModel;
        this.third = callback;
        this.second = onClick;
        this.key = key;
    }
}
