/*
 * A layout node that measures its child with the incoming constraints and reports the child's size
 * unchanged. The SwitchLambda placement step receives this node and the frame, so offset and
 * rtlAware are read at placement time, not at measure time.
 */
package ui.layout;

import collections.EmptyMaps;

import app.coroutines.flow.UnaryFunction;

import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.RenderScope;

import modifier.UiNode;

import app.feed.nav.SwitchLambda;

import node.MeasureNode;

public final class OffsetNode extends UiNode implements MeasureNode {
    public UnaryFunction offset;
    public boolean rtlAware;

    @Override
    public final boolean isRtl() {
        return false;
    }

    @Override
    public final DecodeResult measure(final RenderScope renderScope, final ImageSource imageSource, final long n) {
        final ImageFrame frame = imageSource.frameAt(n);
        return renderScope.buildResult(frame.width, frame.height, EmptyMaps.EMPTY, new SwitchLambda(16, this, frame));
    }
}
