/*
 * Layout node that animates a child's size and position while a transition runs. A lookahead pass
 * measures the child and stores its size in lastTarget. The main pass, while enabledFlag is true,
 * builds x, y and zoom layer values from the AxisSet. It also animates the size toward lastTarget
 * through xFling, an offset through yFling and an aligned offset through zFling, then places the
 * child with all of these. When disabled, the child is laid out at its own measured size. reset
 * returns lastTarget to Progress.UNSET so the next main pass falls back to the measured size.
 */
package fling.ui;

import app.alignment.Aligner;
import app.alignment.AlignmentSet;
import app.animation.AnimatedValue;
import app.animation.CollectSuspendAction;
import app.animation.LazyAnimation;
import app.collections.EmptyMaps;
import app.graphics.OriginValue;
import app.ui.lambdas.DecodeResult;
import app.ui.lambdas.ImageFrame;
import app.ui.lambdas.ImageSource;
import app.ui.lambdas.PlainPlacement;
import app.ui.lambdas.RenderScope;
import app.unit.DataFlag;
import app.unit.PackedSize;
import app.unit.Range;
import app.unit.SizeConstraints;
import app.coroutines.flow.NullaryFunction;

public final class FlingAnimation extends MeasureNode {
    /**
     * Alignment cached for the transition in progress. It is cleared once the timeline reaches its
     * target state and found again for the next one.
     */
    public Aligner activeCurve;
    public CollectSuspendAction timeline;
    public LazyAnimation xFling;
    public LazyAnimation yFling;
    public LazyAnimation zFling;
    public SolidColorBrush xConfig;
    public Action yConfig;
    public NullaryFunction enabledFlag;
    public AxisSet axes;
    /**
     * Lookahead size packed as width in the high 32 bits and height in the low 32. It holds
     * Progress.UNSET until a lookahead pass runs and again after reset.
     */
    public long lastTarget;
    /**
     * Spec selectors with indices 0 and 1, used as the spec arguments for the xFling and zFling
     * animations respectively.
     */
    public final SpecSelector xCallback;
    public final SpecSelector yCallback;

    public FlingAnimation(CollectSuspendAction timeline, LazyAnimation xFling, LazyAnimation yFling, LazyAnimation zFling, SolidColorBrush xConfig, Action yConfig, NullaryFunction enabledFlag, AxisSet axes) {
        super(0);
        this.timeline = timeline;
        this.xFling = xFling;
        this.yFling = yFling;
        this.zFling = zFling;
        this.xConfig = xConfig;
        this.yConfig = yConfig;
        this.enabledFlag = enabledFlag;
        this.axes = axes;
        this.lastTarget = Progress.UNSET;
        SizeConstraints.create(0, 0, 15);
        this.xCallback = new SpecSelector(this, 0);
        this.yCallback = new SpecSelector(this, 1);
    }

    @Override
    public final void reset() {
        this.lastTarget = Progress.UNSET;
    }

    // While entering, the entering config's alignment wins; otherwise the other config's does.
    public final Aligner findCurve() {
        if (this.timeline.getSegment().isTransition(ReleaseManifest.PreEnter, ReleaseManifest.Visible)) {
            SizeChange change = this.xConfig.data.sizeChange;
            if (change != null) {
                Aligner alignment = change.alignment;
                if (alignment != null) {
                    return alignment;
                }
            }
            // A config whose sizeChange or alignment is null falls through to the other config.
            // The method returns null only when neither config supplies an alignment.
            SizeChange fallback = this.yConfig.data.sizeChange;
            if (fallback != null) {
                return fallback.alignment;
            }
        } else {
            SizeChange change = this.yConfig.data.sizeChange;
            if (change != null) {
                Aligner alignment = change.alignment;
                if (alignment != null) {
                    return alignment;
                }
            }
            SizeChange fallback = this.xConfig.data.sizeChange;
            if (fallback != null) {
                return fallback.alignment;
            }
        }

        return null;
    }

    @Override
    public final DecodeResult computeFrame(RenderScope scope, ImageSource child, long constraints) {
        // A settled timeline drops the cached curve. During a transition the curve is found once
        // and kept, with AlignmentSet.DEFAULT used when no config provides one.
        if (this.timeline.getCurrentState() == this.timeline.targetState.getValue()) {
            this.activeCurve = null;
        } else if (this.activeCurve == null) {
            Aligner curve = findCurve();
            this.activeCurve = curve == null ? AlignmentSet.DEFAULT : curve;
        }

        boolean lookingAhead = scope.isLookingAhead();
        EmptyMaps emptyMap = EmptyMaps.EMPTY;
        // Lookahead records the child's own size as the animation target. For example, a 200x100
        // child sets lastTarget to (200 << 32) | 100 and is laid out at 200x100.
        if (lookingAhead) {
            ImageFrame placeable = child.measure(constraints);
            long size = (long)placeable.width << 32 | placeable.height & 0xffffffffL;
            this.lastTarget = size;
            return scope.layout((int)(size >> 32), (int)(0xffffffffL & size), emptyMap, new PlainPlacement(placeable, 2));
        }

        // The flag is invoked on every main pass, so enabling or disabling takes effect on the
        // next frame.
        if ((Boolean)this.enabledFlag.invoke()) {
            AxisSet axisSet = this.axes;
            LazyAnimation xAxis = axisSet.xAxis;
            LazyAnimation yAxis = axisSet.yAxis;
            CollectSuspendAction scroller = axisSet.scroller;
            SolidColorBrush config = axisSet.config;
            TransitionData configData = config.data;
            Action callbacks = axisSet.callbacks;
            LazyAnimation zoomAxis = axisSet.zoomAxis;
            // The four TransitionSpecSelector indices, 0 and 1 for x and 2 and 3 for y,
            // distinguish the specs built from the same config and callbacks. A missing axis
            // yields a null value.
            AnimatedValue xValue = xAxis != null ? xAxis.animate(new TransitionSpecSelector(config, callbacks, 0), new TransitionSpecSelector(config, callbacks, 1)) : null;
            AnimatedValue yValue = yAxis != null ? yAxis.animate(new TransitionSpecSelector(config, callbacks, 2), new TransitionSpecSelector(config, callbacks, 3)) : null;
            OriginValue origin;
            // Chooses the scale origin in the same order findCurve uses for alignment. In PreEnter
            // the config's scale is tried first and the callbacks' second, and otherwise the order
            // is reversed. The origin is null when neither has a scale.
            if (scroller.getCurrentState() == ReleaseManifest.PreEnter) {
                ScaleSpec scale = configData.scale;
                if (scale != null) {
                    origin = new OriginValue(scale.origin);
                } else {
                    ScaleSpec fallback = callbacks.data.scale;
                    if (fallback != null) {
                        origin = new OriginValue(fallback.origin);
                    } else {
                        origin = null;
                    }
                }
            } else {
                ScaleSpec scale = callbacks.data.scale;
                if (scale != null) {
                    origin = new OriginValue(scale.origin);
                } else {
                    ScaleSpec fallback = configData.scale;
                    if (fallback != null) {
                        origin = new OriginValue(fallback.origin);
                    } else {
                        origin = null;
                    }
                }
            }
            AnimatedValue zoomValue = zoomAxis != null ? zoomAxis.animate(PendingCounter.ZOOM_SPEC, new EvGateStatus(origin, config, callbacks, 2)) : null;
            // Bundles the three animated values, any of which may be null, for OffsetPlacement to
            // apply when the child is placed.
            EvGateStatus layerBlock = new EvGateStatus(xValue, yValue, zoomValue, 1);

            ImageFrame placeable = child.measure(constraints);
            long measuredSize = (long)placeable.width << 32 | placeable.height & 0xffffffffL;
            long target;
            // Prefers the lookahead size as the target. Before any lookahead has run, the measured
            // size is used so the animation never aims at the UNSET value.
            if (!PackedSize.isEqual(this.lastTarget, Progress.UNSET)) {
                target = this.lastTarget;
            } else {
                target = measuredSize;
            }

            LazyAnimation xFling = this.xFling;
            AnimatedValue sizeValue;
            if (xFling != null) {
                TargetProvider provider = new TargetProvider(this, target, 0);
                sizeValue = xFling.animate(this.xCallback, provider);
            } else {
                sizeValue = null;
            }
            // The animated size, or the measured size when there is no xFling, is clamped to the
            // incoming constraints before it becomes the layout size.
            long currentSize = SizeConstraints.constrain(constraints, sizeValue != null ? ((PackedSize)sizeValue.getValue()).packed : measuredSize);

            LazyAnimation yFling = this.yFling;
            long offset = yFling != null
                    ? ((Range)yFling.animate(PendingCounter.Y_SPEC, new TargetProvider(this, target, 1)).getValue()).packed : 0L;

            LazyAnimation zFling = this.zFling;
            long zOffset;
            if (zFling != null) {
                TargetProvider provider = new TargetProvider(this, target, 2);
                zOffset = ((Range)zFling.animate(this.yCallback, provider).getValue()).packed;
            } else {
                zOffset = 0L;
            }

            Aligner curve = this.activeCurve;
            // The curve aligns the current size inside the target size, left to right, and zOffset
            // is added with Range.plus. Without a curve only zOffset remains.
            long alignedOffset = Range.plus(curve != null ? curve.align(target, currentSize, DataFlag.Ltr) : 0L, zOffset);
            return scope.layout((int)(currentSize >> 32), (int)(currentSize & 0xffffffffL), emptyMap, new OffsetPlacement(placeable, alignedOffset, offset, layerBlock));
        }

        // The disabled path neither animates nor updates lastTarget.
        ImageFrame placeable = child.measure(constraints);
        return scope.layout(placeable.width, placeable.height, emptyMap, new PlainPlacement(placeable, 3));
    }
}
