/*
 * Routes a two-argument callback to one operation on a Simulation, chosen by the index fixed at
 * construction. Indexes 0 and 2 forward a scale value together with a DelayEvent's delay, and
 * index 1 forwards a pan value the same way. Index 3 and the default case pass two Doubles to the
 * host's optional onScale or onRotate handler. Indexes 4 and 5 run tryUpdate with a PositionTask
 * and return its Boolean. Every other branch returns UnitValue.INSTANCE.
 */
package ui;

import core.UnitValue;

import events.DelayEvent;

import app.coroutines.flow.BinaryFunction;

import app.map.AirspaceTapHandler;

import tiles.PositionTask;
import app.tiles.Simulation;

public final class ScaleCallback implements BinaryFunction {
    public final int index;
    public final Simulation owner;

    public ScaleCallback(final Simulation owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke(final Object p0, final Object p1) {
        switch (this.index) {
            case 0 -> {
                final DelayEvent delayEvent = (DelayEvent) p0;
                final float value = (Float) p1;
                this.owner.scaleGesture(value, delayEvent.delayMillis);
                return UnitValue.INSTANCE;
            }
            case 1 -> {
                final DelayEvent delayEvent2 = (DelayEvent) p0;
                // The Float is unboxed and then widened to double before it reaches panGesture.
                final double value = ((Float) p1).floatValue();
                this.owner.panGesture(value, delayEvent2.delayMillis);
                return UnitValue.INSTANCE;
            }
            case 2 -> {
                final DelayEvent delayEvent3 = (DelayEvent) p0;
                final float value = (Float) p1;
                this.owner.scaleGesture(value, delayEvent3.delayMillis);
                return UnitValue.INSTANCE;
            }
            case 3 -> {
                final Double n = (Double) p0;
                // getClass throws NullPointerException on a null argument before any handler is
                // looked up.
                n.getClass();
                final Double n2 = (Double) p1;
                n2.getClass();
                // The handler is optional. When the host has none, the two values are dropped and
                // the call still returns UnitValue.
                final AirspaceTapHandler onScale = this.owner.host.onScale;
                if (onScale != null) {
                    onScale.invoke(n, n2);
                }
                return UnitValue.INSTANCE;
            }
            case 4 -> {
                // Unboxing throws NullPointerException on a null argument. Cases 4 and 5 differ
                // only in the last PositionTask argument, 1 here and 0 below.
                final double n3 = (Double) p0;
                final double n4 = (Double) p1;
                final Simulation owner = this.owner;
                final Boolean handled = (Boolean) owner.tryUpdate(n3, n4, new PositionTask(owner, n3, n4, 1));
                // The Boolean from tryUpdate is null-checked and then returned as the callback's
                // result, unlike the other branches.
                handled.getClass();
                return handled;
            }
            case 5 -> {
                final double n3 = (Double) p0;
                final double n4 = (Double) p1;
                final Simulation owner = this.owner;
                final Boolean handled = (Boolean) owner.tryUpdate(n3, n4, new PositionTask(owner, n3, n4, 0));
                handled.getClass();
                return handled;
            }
            // Any index other than 0 to 5, negatives included, lands here.
            default -> {
                final Double n5 = (Double) p0;
                n5.getClass();
                final Double n6 = (Double) p1;
                n6.getClass();
                final AirspaceTapHandler onRotate = this.owner.host.onRotate;
                if (onRotate != null) {
                    onRotate.invoke(n5, n6);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
