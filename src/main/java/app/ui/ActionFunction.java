/*
 * Acts as a one-argument callback whose behaviour is picked by kind, with target and payload fixed
 * at construction. Kinds 0 and 1 inspect a key event and return whether it was consumed. Kinds 2
 * and 9 remove an entry from shared state while holding that state's lock. Several kinds treat the
 * argument as an index into a list held in payload and pass the element on to target. The rest
 * build a numbered record, update a state flag or forward a device address.
 */
package app.ui;

import android.bluetooth.BluetoothDevice;
import android.view.InputDevice;
import android.view.KeyEvent;

import app.compose.lambdas.AnimateCallback;
import app.compose.lambdas.Callback;
import app.compose.lambdas.MapStateHolder;
import app.home.SwitchLambda;
import app.player.ItemLookup;
import app.vehicle2.ValueMapper;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CancellableContinuationImpl;

import mesh.MeshHolder;

import app.motor.c6_2;
import app.motor.d6_2;

public final class ActionFunction implements app.coroutines.flow.UnaryFunction {
    /**
     * Kinds above 13 reach the default branch, which behaves the same as kinds 10, 12 and 13.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind to 1, so target must be a SettingsState and payload a p1.d_2. Note that payload
     * comes first in the parameter list.
     */
    public ActionFunction(p1.d_2 payload, SettingsState target) {
        kind = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                {
                    KeyEvent event = ((c2.o_2) o).for_;
                    boolean handled;
                    // The event is considered only when key code 4 arrives while the alignment is
                    // BrushSource.Selection. Any other combination returns false at once.
                    if (((SettingsState) this.target).getAlignment() == BrushSource.Selection && event.getKeyCode() == 4) {
                        int type = c2.v_2.try_(event);
                        handled = true;
                        // Only a c2.v_2.try_ result of 1 consumes the event and calls payload with
                        // null. Other results leave it unhandled.
                        if (type == 1) {
                            ((m0.k1_2) this.payload).this_(null);
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 1:
                {
                    KeyEvent event = ((c2.o_2) o).for_;
                    p1.d_2 focusManager = (p1.d_2) this.payload;
                    InputDevice device = event.getDevice();
                    boolean handled = false;
                    // All of these must hold: the device exists, it supports source 513, it is not
                    // virtual unless the event source is 33554433, c2.v_2.try_ returns 2, and the
                    // event source is not 257.
                    if (device != null && (device.supportsSource(513) && ((!device.isVirtual()
                            || event.getSource() == 33554433) && (c2.v_2.try_(event) == 2 && event.getSource() != 257)))) {
                        // Key codes 19, 20, 21 and 22 map to focus directions 5, 6, 3 and 4 in
                        // that order. The result of break_ becomes the handled flag.
                        if (FeedImporter.isKey(19, event)) {
                            handled = ((p1.h_2) focusManager).break_(5, true);
                        } else if (FeedImporter.isKey(20, event)) {
                            handled = ((p1.h_2) focusManager).break_(6, true);
                        } else if (FeedImporter.isKey(21, event)) {
                            handled = ((p1.h_2) focusManager).break_(3, true);
                        } else if (FeedImporter.isKey(22, event)) {
                            handled = ((p1.h_2) focusManager).break_(4, true);
                        } else if (FeedImporter.isKey(23, event)) {
                            k2.h2_2 keyboard = ((SettingsState) this.target).keyboard;
                            if (keyboard != null) {
                                ((k2.h1_2) keyboard).new_();
                            }
                            // Key 23 counts as handled even when no keyboard is set.
                            handled = true;
                        }
                    }
                    return handled;
                }
            case 2:
                {
                    MapStateHolder holder = (MapStateHolder) this.target;
                    Object lock = holder.lock;
                    Object unit = pa.r_2.for_;
                    AnimateCallback callback = (AnimateCallback) this.payload;
                    synchronized (lock) {
                        // The field is cleared only if it still holds this callback, and the check
                        // runs under holder.lock. This keeps a callback registered later from
                        // being wiped.
                        if ((Callback) holder.current.getValue() == callback) {
                            holder.current.setValue(null);
                        }
                    }
                    return unit;
                }
            case 3:
                {
                    i1.c_2 set = (i1.c_2) o;
                    long id;
                    // The shared counter is read and advanced under the i1.g_2.try_ lock, so
                    // concurrent callers get distinct ids. For example, a counter of 5 yields id 5
                    // and leaves the counter at 6.
                    synchronized (i1.g_2.try_) {
                        id = i1.g_2.else_;
                        i1.g_2.else_ = 1 + id;
                    }
                    db.d_2 firstCallback = (db.d_2) this.target;
                    db.d_2 secondCallback = (db.d_2) this.payload;
                    return new i1.v_2(id, set, firstCallback, secondCallback);
                }
            case 4:
                {
                    // The argument is used as a list index. An index outside the payload list
                    // throws IndexOutOfBoundsException.
                    int index = ((Number) o).intValue();
                    return ((ItemLookup) this.target).invoke(((List) this.payload).get(index));
                }
            case 5:
                {
                    int index = ((Number) o).intValue();
                    // Unlike the other indexed kinds, this one passes both the index and the
                    // element.
                    return ((t0.b3_2) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 6:
                {
                    int index = ((Number) o).intValue();
                    return ((SwitchLambda) this.target).invoke(((List) this.payload).get(index));
                }
            case 7:
                {
                    w0.v0_2 state = (w0.v0_2) this.payload;
                    // The state is set to false only when new_ returns false. The method returns
                    // FALSE in both cases.
                    if (!((d6_2) (c6_2) this.target).new_()) {
                        state.setValue(Boolean.FALSE);
                    }
                    return Boolean.FALSE;
                }
            case 8:
                {
                    int index = ((Number) o).intValue();
                    return ((u2.t_2) this.target).invoke(((ArrayList) this.payload).get(index));
                }
            case 9:
                {
                    MeshHolder holder = (MeshHolder) this.target;
                    Object lock = holder.lock;
                    CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.payload;
                    synchronized (lock) {
                        ((ArrayList) holder.pending).remove(continuation);
                    }
                    return pa.r_2.for_;
                }
            case 10:
                {
                    int index = ((Number) o).intValue();
                    return ((ValueMapper) this.target).invoke(((List) this.payload).get(index));
                }
            case 11:
                {
                    String value = (String) o;
                    db.i_2 callback = (db.i_2) this.target;
                    // The callback receives the device address first and the incoming string
                    // second.
                    String address = ((BluetoothDevice) this.payload).getAddress();
                    callback.invoke(address, value);
                    return pa.r_2.for_;
                }
            case 12:
                {
                    int index = ((Number) o).intValue();
                    return ((ValueMapper) this.target).invoke(((List) this.payload).get(index));
                }
            case 13:
                {
                    int index = ((Number) o).intValue();
                    return ((ValueMapper) this.target).invoke(((List) this.payload).get(index));
                }
            default:
                {
                    int index = ((Number) o).intValue();
                    return ((ValueMapper) this.target).invoke(((List) this.payload).get(index));
                }
        }
    }

    public ActionFunction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
