/*
 * Closure that stores one set of arguments and, when invoked with a composer and an Integer flag,
 * replays them into a writeSwitch routine. The id field picks FileIo.writeSwitch for 0 and
 * SwitchRenderer.writeSwitch for any other value. Both branches pass the same eighteen arguments
 * in the same order.
 */
package app.task2;

import app.coroutines.flow.BinaryFunction;

import app.font.FontFamilyRef;

import app.io.FileIo;

import app.motor.SwitchRenderer;

import app.options.Options;

import app.ui.Modifier2;

import pa.r_2;

import u2.k0_2;

import app.compose2.i_2;
import app.compose2.j_2;

import y2.n_2;

public final class SwitchTask implements BinaryFunction {

    public final String name;
    public final int id; // selects which writer invoke calls
    public final Modifier2 modifier;
    public final long minValue;
    public final long maxValue;
    public final n_2 weight;
    public final FontFamilyRef family;
    public final long duration;
    public final Options options;
    public final long step;
    public final int limit;
    public final boolean enabled;
    public final int depth;
    public final int count;
    public final k0_2 fontFamily;
    public final int changedBase;
    public final int changed;
    public final int extra;
    public SwitchTask(String str, Modifier2 modifier, long minValue, long maxValue,
                        n_2 weight, FontFamilyRef family, long duration, Options options, long step, int limit,
                        boolean enabled, int depth, int count, k0_2 fontFamily, int changedBase, int changed,
                        int extra, int id) {
        this.id = id;
        this.name = str;
        this.modifier = modifier;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.weight = weight;
        this.family = family;
        this.duration = duration;
        this.options = options;
        this.step = step;
        this.limit = limit;
        this.enabled = enabled;
        this.depth = depth;
        this.count = count;
        this.fontFamily = fontFamily;
        this.changedBase = changedBase;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlags) {
        switch (id) {
            case 0: {
                // The flag must be an Integer: the cast throws ClassCastException otherwise, and
                // getClass throws NullPointerException on null; its value is never used.
                i_2 composer = (i_2) composerObj;
                ((Integer) changedFlags).getClass();
                // The low bit of changedBase is forced on before j_2.volatile_, so 6 becomes 7 and
                // 7 stays 7. changed gets no such bit.
                int changedFlagsUpdated = j_2.volatile_(changedBase | 1);
                int changedUpdated = j_2.volatile_(changed);
                FileIo.writeSwitch(name, modifier, minValue, maxValue, weight, family, duration, options, step, limit, enabled, depth, count, fontFamily, composer, changedFlagsUpdated, changedUpdated, extra);
                break;
            }
            default: {
                // Repeats case 0 step for step; only the writer differs, so any change to argument
                // handling must be made in both branches.
                i_2 composer = (i_2) composerObj;
                ((Integer) changedFlags).getClass();
                int changedFlagsUpdated = j_2.volatile_(changedBase | 1);
                int changedUpdated = j_2.volatile_(changed);
                SwitchRenderer.writeSwitch(name, modifier, minValue, maxValue, weight, family, duration, options, step, limit, enabled, depth, count, fontFamily, composer, changedFlagsUpdated, changedUpdated, extra);
                break;
            }
        }
        // Both branches return the same r_2.for_, so callers get no result from the write itself.
        return r_2.for_;
    }
}
