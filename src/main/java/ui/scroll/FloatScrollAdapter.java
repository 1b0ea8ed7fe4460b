package ui.scroll;

import app.res.StringResources;

/**
 * Wraps another scroll distance calculation and turns its result into whole steps of the scroll state.
 */
public final class FloatScrollAdapter implements animation.Flinger {
    public final animation.Flinger fling;
    public final PendingAction scroller;

    public FloatScrollAdapter(final PendingAction scroller, final animation.Flinger fling) {
        this.scroller = scroller;
        this.fling = fling;
    }

    @Override
    public final float computeScroll(float availableVelocity, float currentPos, float pendingX) {
        final float flingResult = this.fling.computeScroll(availableVelocity, currentPos, pendingX);
        // Whether the requested range ends outside 0..pendingX
        boolean isLimitReached = availableVelocity > 0f ? currentPos + availableVelocity > pendingX : currentPos + availableVelocity <= 0f;
        // A non-zero result past an edge is covered by whole steps from the current offset
        if (Math.abs(flingResult) != 0f && isLimitReached) {
            float distance = -this.scroller.offset;
            // Steps forward until the result is reached. For example, offset 10, step 40 and
            // result 50 give -10, then 30, then 70.
            while (flingResult > 0f && distance < flingResult) {
                distance += (float) this.scroller.getStep();
            }
            // Mirrors the loop above for negative results, stepping backward.
            while (flingResult < 0f && distance > flingResult) {
                distance -= (float) this.scroller.getStep();
            }
            return distance;
        }
        // Otherwise move back by the current offset, clamped to the container
        if (Math.abs(this.scroller.offset) < 1e-06) return 0f;
        float distance = -this.scroller.offset;
        // When bounded, moves forward by a step instead. For example, offset 10 and step 40 give
        // 30.
        if (((Boolean) this.scroller.bounded.getValue()).booleanValue()) {
            distance += this.scroller.getStep();
        }
        // The result stays within -pendingX..pendingX.
        return StringResources.clamp(distance, -pendingX, pendingX);
    }
}
