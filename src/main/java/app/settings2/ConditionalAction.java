/*
 * Fires callback with true when three observed values match: enabled must be true, slotIndex must
 * equal expectedValue and slotCount must equal expectedSlot; otherwise invoke does nothing.
 */
package app.settings2;

public final class ConditionalAction implements app.coroutines.flow.NullaryFunction {

    public final int expectedValue;
    public final int expectedSlot;
    public final db.d_2 callback;
    public final w0.v0_2 enabled;
    public final w0.v0_2 slotIndex;
    public final w0.v0_2 slotCount;

    public ConditionalAction(int expectedValue, int expectedSlot,
                             db.d_2 callback,
                             w0.v0_2 enabled,
                             w0.v0_2 slotIndex,
                             w0.v0_2 slotCount) {
        this.expectedValue = expectedValue;
        this.expectedSlot = expectedSlot;
        this.callback = callback;
        this.enabled = enabled;
        this.slotIndex = slotIndex;
        this.slotCount = slotCount;
    }

    @Override
    public final Object invoke() {
        // The && chain short-circuits, so slotIndex and slotCount are not read when enabled is
        // false. Example: expectedValue 2, expectedSlot 3, slotIndex 2 and slotCount 3 fires;
        // slotCount 4 does not.
        if ((Boolean) enabled.getValue() &&
            ((Number) slotIndex.getValue()).intValue() == expectedValue &&
            ((Number) slotCount.getValue()).intValue() == expectedSlot) {
            callback.invoke(Boolean.TRUE);
        }
        return pa.r_2.for_;
    }
}
