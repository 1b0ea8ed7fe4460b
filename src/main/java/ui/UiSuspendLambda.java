/*
 * A suspend block whose label, fixed at construction, picks one of three jobs on its receiver:
 * empty the Simulation host's tile map, fire a ValueSetter's onUpdate, or build an
 * AnimationHandler's handle. invoke does not run the body on this instance. It creates a fresh
 * instance bound to the same receiver and to the completion from its third argument, then calls
 * invokeSuspend on it directly. The receiver is cast for each label, so a receiver of the wrong
 * type fails with ClassCastException.
 */
package ui;

import cache.TileEntry;

import core.Results;
import core.UnitValue;

import coroutine.Completion;

import app.coroutines.flow.TernaryFunction;

import app.iter.MapEntryIterator;
import iter.ObservableMap;

import motor.ValueSetter;

import screens.AnimationHandler;

import suspending.SuspendBlock;

import app.tiles.Simulation;

import java.util.Iterator;
import java.util.Map;

public final class UiSuspendLambda extends SuspendBlock implements TernaryFunction {
    public final int label;
    public final Object receiver;

    public UiSuspendLambda(final Object receiver, final Completion completion, final int label) {
        super(3, completion);
        this.label = label;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        switch (this.label) {
            case 0 -> {
                // Labels 0 and 1 discard what invokeSuspend returns and report UnitValue. Label 2
                // returns that value, which is the built handle.
                final UiSuspendLambda lambda = new UiSuspendLambda((Simulation) this.receiver, (Completion) p2, 0);
                final Object unit = UnitValue.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1 -> {
                final UiSuspendLambda lambda = new UiSuspendLambda((ValueSetter) this.receiver, (Completion) p2, 1);
                final Object unit = UnitValue.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default -> {
                return new UiSuspendLambda((AnimationHandler) this.receiver, (Completion) p2, 2).invokeSuspend(UnitValue.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final int label = this.label;
        switch (label) {
            case 0 -> {
                // Rethrows when the resumed result is a failure, so no work runs after an error.
                Results.throwOnFailure(result);
                final ObservableMap values = (ObservableMap) ((Simulation) this.receiver).host.state.values;
                // An empty map skips creating the iterator.
                if (!values.isEmpty()) {
                    final Iterator iterator = values.entries.iterator();
                    while (true) {
                        final MapEntryIterator mapEntryIterator = (MapEntryIterator) iterator;
                        if (!mapEntryIterator.hasNext()) {
                            break;
                        }
                        ((TileEntry) ((Map.Entry) mapEntryIterator.next()).getValue()).getClass();
                        mapEntryIterator.remove();
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1 -> {
                Results.throwOnFailure(result);
                ((ValueSetter) this.receiver).onUpdate.invoke();
                return UnitValue.INSTANCE;
            }
            // Any label other than 0 or 1 lands here.
            default -> {
                Results.throwOnFailure(result);
                return ((AnimationHandler) this.receiver).handle.build();
            }
        }
    }
}
