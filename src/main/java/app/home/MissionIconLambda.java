/*
 * Placement lambda for one measured placeable. Both branches place it at offset 0,0 with a
 * MissionStoreCallback layer block built from the stored size: kind 3 for type 0 and kind 6 for
 * any other type. SquareMeasurePolicy creates type 0 and passes its computed scale as the size.
 */
package app.home;

import com.seldetec.drtview.mavlink.mission.MissionStoreCallback;

public final class MissionIconLambda implements app.coroutines.flow.UnaryFunction {
    public final int $type;
    public final h2.a1_2 icon;
    public final float size;

    public MissionIconLambda(h2.a1_2 placeable, float size, int type) {
        this.$type = type;
        this.icon = placeable;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$type) {
            case 0: {
                h2.z0_2 placementScope = (h2.z0_2) obj;
                MissionStoreCallback layerBlock = new MissionStoreCallback(this.size, 3);
                h2.z0_2.public_(placementScope, this.icon, 0, 0, layerBlock, 4);
                break;
            }
            default: {
                h2.z0_2 placementScope2 = (h2.z0_2) obj;
                MissionStoreCallback layerBlock2 = new MissionStoreCallback(this.size, 6);
                h2.z0_2.public_(placementScope2, this.icon, 0, 0, layerBlock2, 4);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
