/*
 * Holds every input of MapOverlaysKt.drawMapOverlays and replays them when invoked with a w0.i_2
 * as the first argument; the second argument is not read. The constructor order differs from the
 * call order: the first list is stored as items, then left, then right, and the db.l_2 parameter
 * is stored as callback.
 */
package app.map;

import android.content.Context;

import java.util.List;

import app.map.model.ObjectWrapperHolder;
import app.vehicle2.MainViewModel;

public final class ContextBoundAction implements app.coroutines.flow.BinaryFunction {
    public final Context context;
    public final boolean flag;
    public final boolean enabled;
    public final int index;
    public final ca.g1_2 renderer;
    public final MainViewModel target;
    public final db.l_2 callback;
    public final List left;
    public final List items;
    public final List right;
    public final ObjectWrapperHolder store;
    public final int zoom;

    public ContextBoundAction(Context context, List items, List list, List list2, boolean enabled, ObjectWrapperHolder store, ca.g1_2 renderer, boolean flag, int i, int i2, MainViewModel mainViewModel, db.l_2 nullaryFunction, int i3) {
        this.context = context;
        this.items = items;
        this.left = list;
        this.right = list2;
        this.enabled = enabled;
        this.store = store;
        this.renderer = renderer;
        this.flag = flag;
        this.index = i;
        this.zoom = i2;
        this.target = mainViewModel;
        this.callback = nullaryFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.i_2 composer = (w0.i_2) obj;
        // Unlike most callbacks here, the value given to w0.j_2.volatile_ is the constant 1, not
        // one derived from a stored field.
        int changedFlags = w0.j_2.volatile_(1);
        MapOverlaysKt.drawMapOverlays(this.context, this.items, this.left, this.right, this.enabled, this.store, this.renderer, this.flag, this.index, this.zoom, this.target, this.callback, composer, changedFlags);
        return pa.r_2.for_;
    }
}
