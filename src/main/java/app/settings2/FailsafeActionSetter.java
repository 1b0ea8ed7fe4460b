/*
 * Turns a selected list position into exactly one sink call; nothing is kept between calls and the
 * returned Unit carries no result.
 */
package app.settings2;

import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Index → failsafe parameter write for the failsafe action dropdowns; {@code kind} selects
 * the parameter. The selected entry's first value is passed to the sink with the parameter name.
 */
public final class FailsafeActionSetter implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final Function2 sink;
    public final List actions;

    public FailsafeActionSetter(int kind, List actions, Function2 sink) {
        this.kind = kind;
        this.sink = sink;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = (Integer) obj;
        // kind 0 writes COM_LOW_BAT_ACT, 1 GF_ACTION, 2 NAV_DLL_ACT and any other value
        // NAV_RCL_ACT; for example kind 2 with index 1 calls sink("NAV_DLL_ACT",
        // actions.get(1).getFirst()). The index must lie within actions and that entry must be a
        // Pair, or get or the cast throws before sink runs.
        switch (kind) {
            case 0: {
                Object first = ((Pair) actions.get(index)).getFirst();
                sink.invoke("COM_LOW_BAT_ACT", first);
                break;
            }
            case 1: {
                Object first = ((Pair) actions.get(index)).getFirst();
                sink.invoke("GF_ACTION", first);
                break;
            }
            case 2: {
                Object first = ((Pair) actions.get(index)).getFirst();
                sink.invoke("NAV_DLL_ACT", first);
                break;
            }
            default: {
                Object first = ((Pair) actions.get(index)).getFirst();
                sink.invoke("NAV_RCL_ACT", first);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
