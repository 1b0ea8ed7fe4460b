/*
 * Closure that stores the arguments for one FileIo.writeTask call and replays them when invoked
 * with a composer and an Integer flag, always returning r_2.for_.
 */
package app.task2;

import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;

import app.io.FileIo;

import app.options.Options;

import app.text.FloatConverted;

import app.ui.Modifier2;

import java.util.Map;

import pa.r_2;

import u2.k0_2;

import app.compose2.i_2;
import app.compose2.j_2;

public final class TaskInvoker implements BinaryFunction {

    /**
     * Fields reach writeTask in declaration order, except options, which goes right after
     * duration; changed is passed last through j_2.volatile_.
     */
    public final FloatConverted converter;
    public final Modifier2 modifier;
    public final long minValue;
    public final long maxValue;
    public final long duration;
    public final long step;
    public final int limit;
    public final boolean enabled;
    public final int depth;
    public final int count;
    public final Map entries;
    public final UnaryFunction unaryFn;
    public final k0_2 fontFamily;
    public final int changed;
    public final Options options;

    public TaskInvoker(FloatConverted floatConverted,
                     Modifier2 modifier2,
                     long minValue,
                     long maxValue,
                     long duration,
                     Options options,
                     long step,
                     int limit,
                     boolean enabled,
                     int depth,
                     int count,
                     Map map,
                     UnaryFunction unaryFn,
                     k0_2 fontFamily,
                     int i,
                     int changed) {
        super();
        this.converter = floatConverted;
        this.modifier = modifier2;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.duration = duration;
        this.options = options;
        this.step = step;
        this.limit = limit;
        this.enabled = enabled;
        this.depth = depth;
        this.count = count;
        this.entries = map;
        this.unaryFn = unaryFn;
        this.fontFamily = fontFamily;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        // The cast throws ClassCastException for a non-i_2 composer. The next line's Integer cast
        // and getClass reject a non-Integer or null flag, whose value is otherwise ignored.
        i_2 composer = (i_2) composerObj;
        ((Integer) changedFlags).getClass();
        // There is no changed-base field here, so the first flag argument is always
        // j_2.volatile_(1); only changed varies per instance.
        FileIo.writeTask(
                converter,
                modifier,
                minValue,
                maxValue,
                duration,
                options,
                step,
                limit,
                enabled,
                depth,
                count,
                entries,
                unaryFn,
                fontFamily,
                composer,
                j_2.volatile_(1),
                j_2.volatile_(changed)
        );
        return r_2.for_;
    }
}
