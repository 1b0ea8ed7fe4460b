/*
 * Lazily creates and caches the four edge-glow effects for an overscroll container, all tinted
 * with one ARGB color and sized from one packed size value. Each getter builds its effect through
 * createEdgeEffect on the first call and returns the cached instance afterwards; left and right
 * use horizontal orientation, top and bottom vertical. The static helpers report whether an effect
 * is still animating or still holds pull distance, treating a null effect as neither.
 */
package app.feed.nav;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

import animation.Orientation;
import app.math.LongUtils;

public final class OverscrollEffects {
    public EdgeEffect bottomEffect;
    public EdgeEffect spareLeftEffect;
    public EdgeEffect spareTopEffect;
    public EdgeEffect spareRightEffect;
    public EdgeEffect spareBottomEffect;
    public final Context context;
    public final int argbColor;
    public EdgeEffect leftEffect;
    public EdgeEffect rightEffect;
    /**
     * Read only inside createEdgeEffect, so changing it later does not resize effects that were
     * already created.
     */
    public long size;
    public EdgeEffect topEffect;

    public OverscrollEffects(Context context, int i) {
        this.context = context;
        this.argbColor = i;
        this.size = 0L;
    }

    public static boolean isRunning(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public static boolean hasDistance(EdgeEffect edgeEffect) {
        float f;
        if (edgeEffect == null) {
            return false;
        }
        // Pull distance is only queried from API 31; on earlier releases the distance counts as
        // zero here, so the method returns false.
        if (Build.VERSION.SDK_INT >= 31) {
            f = EdgeEffectCompat.getDistance(edgeEffect);
        } else {
            f = 0.0f;
        }
        return !(f == 0.0f);
    }

    public final EdgeEffect getLeftEffect() {
        EdgeEffect edgeEffect = this.leftEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Horizontal);
            this.leftEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getTopEffect() {
        EdgeEffect edgeEffect = this.topEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Vertical);
            this.topEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect createEdgeEffect(Orientation orientation) {
        EdgeEffect handler2;
        int iRotTowardTarget = Build.VERSION.SDK_INT;
        Context context = this.context;
        // From API 31 the platform EdgeEffect is built through the compat wrapper; earlier
        // releases get a Handler2 instead.
        if (iRotTowardTarget >= 31) {
            handler2 = EdgeEffectCompat.create(context);
        } else {
            handler2 = new Handler2(context);
        }
        handler2.setColor(this.argbColor);
        // A zero size leaves the effect at its default size.
        if (LongUtils.isEqual(this.size, 0L)) {
            return handler2;
        }
        // The size packs one dimension in the high and one in the low 32 bits; horizontal effects swap them.
        long j = this.size;
        // Example: a size of (1080L << 32) | 2000 gives setSize(1080, 2000) for a vertical effect
        // and setSize(2000, 1080) for a horizontal one.
        if (orientation == Orientation.Vertical) {
            handler2.setSize((int) (j >> 32), (int) (j & 4294967295L));
            return handler2;
        }
        handler2.setSize((int) (j & 4294967295L), (int) (j >> 32));
        return handler2;
    }

    public final EdgeEffect getBottomEffect() {
        EdgeEffect edgeEffect = this.bottomEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Vertical);
            this.bottomEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getRightEffect() {
        EdgeEffect edgeEffect = this.rightEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Horizontal);
            this.rightEffect = edgeEffect;
        }
        return edgeEffect;
    }
}
