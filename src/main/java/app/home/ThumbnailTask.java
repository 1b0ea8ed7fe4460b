/*
 * Placement block that offsets the content sideways by half the space left over after scaling the
 * height by radius. It then places the content through h2.z0_2.public_ with a MissionStoreCallback
 * layer block of kind 4 built from radius.
 */
package app.home;

import com.seldetec.drtview.mavlink.mission.MissionStoreCallback;

public final class ThumbnailTask implements app.coroutines.flow.UnaryFunction {
    public final int width;

    public final int height;

    public final float radius;

    public final h2.a1_2 modifier;

    public ThumbnailTask(float radius, int width, int height, h2.a1_2 modifier) {
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.modifier = modifier;
    }

    @Override // db.d_2
    public final Object invoke(Object obj) {
        h2.z0_2 canvas = (h2.z0_2) obj;
        float f = this.width;
        float f2 = this.height;
        float f3 = this.radius;
        // Centers the scaled content horizontally
        int srcX = fb.l_2.abstract_((f - (f2 * f3)) / 2.0f);
        MissionStoreCallback layerBlock = new MissionStoreCallback(f3, 4);
        h2.z0_2.public_(canvas, this.modifier, srcX, 0, layerBlock, 4);
        return pa.r_2.for_;
    }
}
