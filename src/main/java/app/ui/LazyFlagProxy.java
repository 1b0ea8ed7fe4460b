/*
 * Presents a ScrollableState that passes delta dispatch, the scroll-in-progress query and scroll
 * runs straight to a wrapped delegate. The forward and backward can-scroll answers instead come
 * from two states that ComposerKt.derivedState builds over lambdas holding a ScrollState. Both
 * states are created once in the constructor, so later queries only read them.
 */
package app.ui;

import animation.ScrollableState;
import app.compose2.ComposerKt;
import app.compose2.DerivedState;
import app.coroutines.base.SuspendLambda3;
import app.coroutines.flow.BinaryFunction;
import app.feed.nav.CoroutineDispatchers;

public final class LazyFlagProxy implements ScrollableState {
    public final DerivedState firstFlag;
    public final ScrollableState delegate;
    public final DerivedState secondFlag;

    public LazyFlagProxy(ScrollableState delegate, ScrollState scrollState) {
        this.delegate = delegate;
        // LabelLambda with selector 0 and 1 respectively
        this.firstFlag = ComposerKt.derivedState(new LabelLambda(scrollState, 0));
        this.secondFlag = ComposerKt.derivedState(new LabelLambda(scrollState, 1));
    }

    @Override
    public final float dispatchRawDelta(float delta) {
        return delegate.dispatchRawDelta(delta);
    }

    @Override
    public final boolean getCanScrollForward() {
        // The derived value is cast and unboxed, so it must hold a non-null Boolean; anything else
        // throws here.
        return ((Boolean) firstFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean getCanScrollBackward() {
        return ((Boolean) secondFlag.getValue()).booleanValue();
    }

    @Override
    public final boolean isScrollInProgress() {
        return delegate.isScrollInProgress();
    }

    @Override
    public final Object scroll(CoroutineDispatchers dispatchers, BinaryFunction block, SuspendLambda3 continuation) {
        return delegate.scroll(dispatchers, block, continuation);
    }
}
