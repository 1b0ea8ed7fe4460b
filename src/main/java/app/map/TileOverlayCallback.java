/*
 * Replays MapScreenKt.drawObstacleRing with the controller, timestamp, LatLng2, numbers, list and
 * bitmap captured at construction, passing the w0.i_2 first argument through and ignoring the
 * second. Both switch branches make the same call, with the fixed 9 given to w0.j_2.volatile_.
 */
package app.map;

import android.graphics.Bitmap;

import app.mapview.LatLng2;
import app.tiles.SimulationController;

import java.util.List;

public final class TileOverlayCallback implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final float alpha;
    public final Bitmap bitmap;
    public final LatLng2 layer;
    public final float rotation;
    /**
     * Unlike the float fields, this one is an int, taken from the constructor's int parameter i.
     */
    public final int scaleX;
    public final float scaleY;
    public final float scaleZ;
    public final long timestamp;
    /**
     * Kept by reference and handed to drawObstacleRing as is, so its contents at draw time are
     * whatever the owner holds then.
     */
    public final List tracker;
    public final SimulationController view;

    /**
     * Parameters map as follows: i to scaleX, f to scaleY, f2 to alpha, f3 to scaleZ, f4 to
     * rotation, and i3 to kind.
     */
    public TileOverlayCallback(SimulationController simulationController, long j, LatLng2 latLng2, int i, float f, float f2, float f3, List list, float f4, Bitmap bitmap, int i2, int i3) {
        this.kind = i3;
        this.view = simulationController;
        this.timestamp = j;
        this.layer = latLng2;
        this.scaleX = i;
        this.scaleY = f;
        this.alpha = f2;
        this.scaleZ = f3;
        this.tracker = list;
        this.rotation = f4;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                w0.i_2 composer = (w0.i_2) obj;
                int updateChangedFlags = w0.j_2.volatile_(9);
                MapScreenKt.drawObstacleRing(this.view, this.timestamp, this.layer, this.scaleX, this.scaleY, this.alpha, this.scaleZ, this.tracker, this.rotation, this.bitmap, composer, updateChangedFlags);
                break;
            }
            default: {
                w0.i_2 composer = (w0.i_2) obj;
                int updateChangedFlags = w0.j_2.volatile_(9);
                MapScreenKt.drawObstacleRing(this.view, this.timestamp, this.layer, this.scaleX, this.scaleY, this.alpha, this.scaleZ, this.tracker, this.rotation, this.bitmap, composer, updateChangedFlags);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
