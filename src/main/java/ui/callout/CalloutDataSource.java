/*
 * A no-argument function whose result depends on kind. Kind 0 joins the owner's first, second and
 * third segments into one segment. Any other kind returns whether any marker in the owner's
 * markers state is active at the moment of the call. Both modes read the owner's fields on every
 * call, so the result reflects current values.
 */
package ui.callout;

import app.compat.ParamHolder;

import app.compose2.ComputedState;

import app.iter.Segment;

import java.util.Collection;
import java.util.Iterator;

import app.util.CollectionUtils;

import kotlin.jvm.functions.Function0;

import ui.marker.MarkerData;

public final class CalloutDataSource implements app.coroutines.flow.NullaryFunction {
    // 0 combines the owner's three segments; any other kind reports whether a marker is active
    public final int kind;
    public final ParamHolder owner;

    public CalloutDataSource(final ParamHolder owner,
                             int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        ParamHolder key;
        if (kind == 0) {
            key = this.owner;
            // Segments are joined left to right: first with second, then that result with third.
            return CollectionUtils.combine(CollectionUtils.combine((Segment) key.first, (Segment) key.second), (Segment) key.third);
        }
        key = this.owner;
        boolean range;
        // The markers state value must be an Iterable of MarkerData, or the casts below throw.
        Iterable iterable = (Iterable) ((ComputedState) key.markers).getValue();
        check:
        {
            // An empty collection gives false without building an iterator.
            if (iterable instanceof Collection) {
                final Collection collection = (Collection) iterable;
                if (collection.isEmpty()) {
                    range = false;
                    break check;
                }
            }
            final Iterator iterator = iterable.iterator();
            // Stops at the first marker whose active value is true; for example, markers
            // [inactive, active, inactive] return true after reading two of them, and an
            // all-inactive list returns false.
            do {
                if (!iterator.hasNext()) {
                    range = false;
                    break check;
                }
            } while (!(Boolean) ((MarkerData) iterator.next()).active.getValue());
            range = true;
        }
        return range;
    }
}
