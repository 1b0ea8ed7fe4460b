/*
 * Static wrappers that pass their arguments straight to platform constructors for a route
 * discovery preference builder and window insets animation objects; the two void methods have
 * empty bodies.
 */
package app.playback;

import android.graphics.Insets;
import android.media.RouteDiscoveryPreference;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import app.collect.RouteTarget;

public abstract class ApiFactory {
    public static void emptyTask() {}

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(RouteTarget routeTarget) {
        // Passes false as the builder's active-scan flag, so this preference asks for no active
        // scanning.
        return new RouteDiscoveryPreference.Builder(routeTarget, false);
    }

    public static WindowInsetsAnimation.Bounds newAnimationBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation newWindowInsetsAnimation(int i, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(i, interpolator, duration);
    }

    public static void emptyHook() {}
}
