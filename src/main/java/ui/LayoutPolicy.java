/*
 * A measure policy that measures each child with the incoming constraints as they are, and sizes
 * the layout from those same constraints. It hands the measured frames to an ItemsAction.
 */
package ui;

import app.ui.ItemsAction;

import collections.CollectionUtils2;
import collections.EmptyMaps;

import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageSource;
import measure.MultiContentLambda;
import app.ui.lambdas.RenderScope;

import unit.SizeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LayoutPolicy implements MultiContentLambda {
    public static final LayoutPolicy INSTANCE;

    static {
        INSTANCE = new LayoutPolicy();
    }

    @Override
    public final DecodeResult measureChildren(final RenderScope scope, final List items, final long constraints) {
        scope.getClass();
        items.getClass();
        // The capacity is the items' size when CollectionUtils2 can supply one, and 10 otherwise.
        // The getClass calls above throw NullPointerException on null arguments.
        final ArrayList list = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        final Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            list.add(((ImageSource) iterator.next()).frameAt(constraints));
        }
        // Width and height come from the constraints alone, not from the children, and the result
        // reports no alignment lines.
        return scope.buildResult(SizeUtils.widthOf(constraints), SizeUtils.heightOf(constraints), EmptyMaps.EMPTY, new ItemsAction(2, list));
    }
}
