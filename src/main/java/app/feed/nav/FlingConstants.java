/*
 * Fling tuning constants computed once at class load: the platform scroll friction and a derived
 * deceleration exponent.
 */
package app.feed.nav;

import android.view.ViewConfiguration;

public abstract class FlingConstants {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * ln(0.78) / ln(0.9) is about 2.358, so the offset below is about 1.358.
     */
    public static final double flingDeceleration = Math.log(0.78d) / Math.log(0.9d);
    public static final double flingDecelerationOffset = FlingConstants.flingDeceleration - 1.0d;
}
