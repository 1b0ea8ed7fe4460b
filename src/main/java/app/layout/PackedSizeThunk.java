/*
 * Deferred computation whose result depends on index. Index 0 yields the owner's two scroll
 * offsets packed into a Range; any other index yields a Boolean from the owner's running, opacity
 * and active state.
 */
package app.layout;

import app.coroutines.flow.NullaryFunction;
import app.tiles.Simulation;
import units.Range;

public final class PackedSizeThunk implements NullaryFunction {
    public final int index;
    public final Simulation owner;

    public PackedSizeThunk(Simulation simulation, int i) {
        this.index = i;
        this.owner = simulation;
    }

    @Override // app.coroutines.flow.NullaryFunction
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    // Rounds both offsets up to a multiple of 65536 and packs them into one long.
                    double step = 65536;
                    // Example: an X offset of 70000 gives ceil(1.07) = 2, so 131072 goes in the
                    // high 32 bits. The mask stops a negative Y from filling the high half through
                    // sign extension.
                    long packed = (long) (int) (Math.ceil(this.owner.scrollOffsetX.current() / step) * step) << 32
                            | (int) (Math.ceil(this.owner.scrollOffsetY.current() / step) * step) & 0xffffffffL;
                    return new Range(packed);
                }
            default:
                // This short-circuits, so isActive() runs only when both stored values are false.
                return Boolean.valueOf(((Boolean) this.owner.isRunning.getValue()).booleanValue() || ((Boolean) this.owner.opacity.getValue()).booleanValue() || this.owner.isActive());
        }
    }
}
