/*
 * Carries the full argument list for MapOverlaysKt.drawVehicleMarker and replays it each time it
 * is invoked with a w0.i_2 as the first argument; the second argument is ignored. Every kind value
 * leads to the same call, so kind only decides which switch branch runs.
 */
package app.map;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class MarkerOverlayTask implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final float alpha;
    public final Bitmap bitmap;
    public final ca.ja_2 markerState;
    public final LatLng position;
    public final float scaleX;
    public final float scaleY;
    public final boolean visible;
    public final float zIndex;
    public final int zoom;
    /**
     * Passed to drawVehicleMarker as the same reference; nothing here copies it, so the list's
     * contents at draw time are whatever its owner holds then.
     */
    public final List tracker;

    /**
     * Parameters map as follows: i to zoom, f and f2 to scaleX and scaleY, f3 to zIndex, f4 to
     * alpha, and i3 to kind.
     */
    public MarkerOverlayTask(ca.ja_2 mapStateHolder, LatLng latLng, boolean z, int i, float f, float f2, float f3, List list, float f4, Bitmap bitmap, int i2, int i3) {
        this.kind = i3;
        this.markerState = mapStateHolder;
        this.position = latLng;
        this.visible = z;
        this.zoom = i;
        this.scaleX = f;
        this.scaleY = f2;
        this.zIndex = f3;
        this.tracker = list;
        this.alpha = f4;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                w0.i_2 composer = (w0.i_2) obj;
                // The constant 1 goes to w0.j_2.volatile_ in every branch, rather than a value
                // derived from a stored field.
                int updateChangedFlags = w0.j_2.volatile_(1);
                MapOverlaysKt.drawVehicleMarker(this.markerState, this.position, this.visible, this.zoom, this.scaleX, this.scaleY, this.zIndex, this.tracker, this.alpha, this.bitmap, composer, updateChangedFlags);
                break;
            }
            case 1: {
                w0.i_2 composer = (w0.i_2) obj;
                int updateChangedFlags = w0.j_2.volatile_(1);
                MapOverlaysKt.drawVehicleMarker(this.markerState, this.position, this.visible, this.zoom, this.scaleX, this.scaleY, this.zIndex, this.tracker, this.alpha, this.bitmap, composer, updateChangedFlags);
                break;
            }
            default: {
                w0.i_2 composer = (w0.i_2) obj;
                int updateChangedFlags = w0.j_2.volatile_(1);
                MapOverlaysKt.drawVehicleMarker(this.markerState, this.position, this.visible, this.zoom, this.scaleX, this.scaleY, this.zIndex, this.tracker, this.alpha, this.bitmap, composer, updateChangedFlags);
                break;
            }
        }
        return pa.r_2.for_;
    }
}
