/*
 * Produces a long on demand from one stored object, picked by $switch_field. Mode 0 resolves a
 * MotorNode's colour and any other mode returns a FadeSpec's durationMillis.
 */
package app.motor;

import j2.LayoutNodes;
import r1.ColorProducer;
import r1.ColorUtils;

public final class LongSupplierAdapter implements ColorProducer {
    public final /* synthetic */ int $switch_field;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ LongSupplierAdapter(int i, Object obj) {
        this.$switch_field = i;
        this.f$0 = obj;
    }

    @Override
    public final long longValue() {
        switch (this.$switch_field) {
            case 0:
                MotorNode chip = (MotorNode) this.f$0;
                long c = chip.colorSource.longValue();
                // 16L is the unset value: try the override, then the fallback
                if (c != 16L) {
                    return c;
                }
                ColorOverride override = (ColorOverride) LayoutNodes.getOrNull(chip, OverrideColorKey.KEY);
                // For example, if colorSource yields 16 and the override's colour is not 16, that
                // colour wins. If the override is absent or also 16, the FallbackColorKey value is
                // returned.
                return (override == null || (c = override.overrideColor) == 16L) ? ((ColorUtils) LayoutNodes.getOrNull(chip, FallbackColorKey.KEY)).value : c;
            default:
                return ((FadeSpec) this.f$0).durationMillis;
        }
    }
}
