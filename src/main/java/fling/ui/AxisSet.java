/*
 * Immutable bundle of the inputs FlingAnimation uses for its layer animation: three optional
 * LazyAnimations for the x, y and zoom values, plus the scroller, config and callbacks that choose
 * their specs. computeFrame reads it only while the enabled flag is true.
 */
package fling.ui;

import app.animation.CollectSuspendAction;
import app.animation.LazyAnimation;

public final class AxisSet {
    /**
     * The x, y and zoom axis animations may be null. FlingAnimation then produces no value for
     * that axis.
     */
    public final LazyAnimation xAxis;
    public final LazyAnimation yAxis;
    public final CollectSuspendAction scroller;
    public final SolidColorBrush config;
    public final Action callbacks;
    public final LazyAnimation zoomAxis;

    public AxisSet(LazyAnimation xAxis, LazyAnimation yAxis, CollectSuspendAction scroller, SolidColorBrush config, Action callbacks, LazyAnimation zoomAxis) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
        this.scroller = scroller;
        this.config = config;
        this.callbacks = callbacks;
        this.zoomAxis = zoomAxis;
    }
}
