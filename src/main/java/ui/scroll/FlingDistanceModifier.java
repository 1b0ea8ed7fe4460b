/*
 * A scroll hook tied to one PendingAction. Values are packed longs that hold float bits, with x in
 * the high 32 bits and y in the low 32 bits. checkCancel aborts a source-2 pass that still has x
 * left. computeVelocity maps a source-1 x delta through the owner's config while the scroll state
 * is away from zero. fling returns a Velocity built from the available value.
 */
package ui.scroll;

import app.compose2.FloatState;
import app.res.StringResources;
import app.state.StateTracker;
import app.telemetry2.MarkerState;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

import ui.unit.Velocity;

/**
 * Limits horizontal scroll deltas to the distance left until the next step of the scroll state.
 */
public final class FlingDistanceModifier implements StateTracker {
    public final PendingAction owner;

    public FlingDistanceModifier(final PendingAction owner) {
        this.owner = owner;
    }

    @Override
    public final long checkCancel(final int source, final long consumed, final long available) {
        // Cancels only for source 2 when the x half of available is non-zero; y is ignored.
        if (source == 2 && Float.intBitsToFloat((int) (available >> 32)) != 0.0F) {
            throw new CancellationException("Scroll cancelled");
        }
        // 0L means nothing is consumed on either axis, because both packed halves are the bits of
        // 0.0F.
        return 0L;
    }

    @Override
    public final long computeVelocity(final int source, final long available) {
        final PendingAction owner = this.owner;
        final MarkerState state = owner.scrollState;
        // Acts only for source 1 while the scroll state differs from zero by more than 1e-06 and x
        // is non-zero; otherwise it returns 0L.
        if (source == 1 && Math.abs(((FloatState) state.value).floatValue()) > 1e-06) {
            final int xBits = (int) (available >> 32);
            if (Math.abs(Float.intBitsToFloat(xBits)) > 0.0F) {
                float scale = ((FloatState) state.value).floatValue() * owner.getScale();
                // The second bound lies the viewport's combined padding away from scale, on the
                // side opposite the state's sign.
                float velocity = (owner.getViewport().startPadding + owner.getViewport().endPadding)
                        * -Math.signum(((FloatState) state.value).floatValue()) + scale;
                // The swap keeps the smaller bound first: with state 0.5, scale factor 100 and
                // padding 20, the bounds 50 and 30 become (30, 50); with state -0.5 they are
                // already (-50, -30).
                if (((FloatState) state.value).floatValue() > 0.0F) {
                    final float swapped = velocity;
                    velocity = scale;
                    scale = swapped;
                }
                // The clamped x is negated before the config maps it, and the mapped offset is
                // negated again.
                final float clamped = -StringResources.clamp(Float.intBitsToFloat(xBits), scale, velocity);
                final float offset = -owner.config.offsetFor(clamped);
                final float y = Float.intBitsToFloat((int) (available & 0xFFFFFFFFL));
                final long offsetBits = Float.floatToRawIntBits(offset);
                // Repacks with y unchanged in the low half and the offset in the high half;
                // masking y stops its sign bits from spreading into the high half.
                return Float.floatToRawIntBits(y) & 0xFFFFFFFFL | offsetBits << 32;
            }
        }
        return 0L;
    }

    @Override
    public final Object fling(final long consumed, final long available, final Continuation continuation) {
        final long velocity = Velocity.copy(available, 0.0F, 0.0F, 1);
        return new Velocity(velocity);
    }
}
