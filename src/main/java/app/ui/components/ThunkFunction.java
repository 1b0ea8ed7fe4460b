/*
 * Wraps a NullaryFunction so it can be called with one argument, and kind fixes the cast applied
 * to that argument and what the call returns. Every kind calls action exactly once. Kinds 1 and 2
 * return its result as a DelayEvent, kind 4 returns Boolean.TRUE, kind 5 stores the result in a
 * MeasureResult, and the rest return Unit.
 */
package app.ui.components;

import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.data.DataSink;
import app.dispatch.FeedItem;
import app.numeric.ClosedRange;
import app.map.model.MarkerProxy;
import app.measure.ClampedMeasure;
import app.measure.MeasureResult;
import app.measure.MeasureUtils;
import app.motion.DelayEvent;
import kotlin.Unit;

// Lambdas that run the captured action; kind selects the argument type and the result.
public final class ThunkFunction implements UnaryFunction {
    public final int kind;
    public final NullaryFunction action;

    public ThunkFunction(int kind, NullaryFunction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
        case 0: {
            DelayEvent event = (DelayEvent) argument;
            action.invoke();
            return Unit.INSTANCE;
        }
        case 1: {
            DataSink sink = (DataSink) argument;
            return (DelayEvent) action.invoke();
        }
        case 2: {
            DataSink sink = (DataSink) argument;
            return (DelayEvent) action.invoke();
        }
        case 3: {
            FeedItem item = (FeedItem) argument;
            action.invoke();
            return Unit.INSTANCE;
        }
        case 4: {
            MarkerProxy marker = (MarkerProxy) argument;
            action.invoke();
            return Boolean.TRUE;
        }
        case 5: {
            MeasureResult result = (MeasureResult) argument;
            Object observed = action.invoke();
            // NaN is treated as no value and shown as 0.
            Float rawValue = (Float) (Float.isNaN(((Number) observed).floatValue()) ? null : observed);
            float value = (rawValue) !=null ? rawValue : 0.0f;
            ClosedRange range = new ClosedRange(0.0f, 1.0f);
            MeasureUtils.attach(result, new ClampedMeasure(value, range, 0));
            return Unit.INSTANCE;
        }
        case 6: {
            DelayEvent event = (DelayEvent) argument;
            action.invoke();
            return Unit.INSTANCE;
        }
        default: {
            ((Boolean) argument).booleanValue();
            action.invoke();
            return Unit.INSTANCE;
        }
        }
    }
}
