/*
 * Exposes one PendingAction through the ScrollController interface, reading sizes and positions
 * from its viewport and content size. reverse flips the item range. scrollTo runs an OffsetUpdater
 * through runAtRest on the Default dispatcher and reports either suspension or Unit.
 */
package ui.scroll;

import animation.Orientation;

import app.feed.nav.CoroutineDispatchers;

import app.motor.GpsAlertCoroutine;

import app.home.OffsetUpdater;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ui.lazy.ScrollController;
import ui.measure.Range;
import ui.metrics.ScrollMetrics;

public final class ScrollStateAdapter implements ScrollController {
    public final PendingAction owner;
    public final boolean reverse;

    public ScrollStateAdapter(final PendingAction owner, final boolean reverse) {
        this.owner = owner;
        this.reverse = reverse;
    }

    @Override
    public final float getMaxScroll() {
        return ScrollMetrics.maxScroll(owner);
    }

    @Override
    public final int getRemaining() {
        final PendingAction owner = this.owner;
        // The span of the viewport's index range, end minus start; for example, start 3 and end 10
        // give 7.
        return -owner.getViewport().startIndex + owner.getViewport().endIndex;
    }

    @Override
    public final Range getRange() {
        final PendingAction owner = this.owner;
        if (reverse) {
            // A reversed range runs from the content size down to 1; for example, 20 items give
            // Range(20, 1).
            return new Range(owner.getContentSize(), 1);
        }
        return new Range(1, owner.getContentSize());
    }

    @Override
    public final float getViewportSize() {
        final PendingAction owner = this.owner;
        return Progress.of(owner.getViewport(), owner.getContentSize());
    }

    @Override
    public final Object scrollTo(final int p1, final GpsAlertCoroutine p2) {
        final PendingAction owner = this.owner;
        final OffsetUpdater updater = new OffsetUpdater(owner, p1, null, 1);
        Object runAtRest = owner.runAtRest(CoroutineDispatchers.Default, updater, p2);
        // Any result other than the suspension marker becomes Unit, so callers see either
        // suspension or completion.
        return runAtRest == CoroutineSingletons.COROUTINE_SUSPENDED ? runAtRest : Unit.INSTANCE;
    }

    @Override
    public final int getCurrentPosition() {
        final PendingAction owner = this.owner;
        // The packed offset holds x in the high 32 bits and y in the low 32; vertical orientation
        // reads y, and any other orientation reads x.
        return (int) (owner.getViewport().orientation == Orientation.Vertical
                ? owner.getViewport().getPackedOffset() & 0xFFFFFFFFL
                : owner.getViewport().getPackedOffset() >> 32);
    }
}
