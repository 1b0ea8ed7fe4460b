// Stand-in for maps-compose's MarkerState under its R8 name: for_ is the marker's position (a snapshot state,
// so the map recomposes when it moves).
package ca;

import com.google.android.gms.maps.model.LatLng;

public final class g1_2 {
    public final w0.g1_2 for_;

    public g1_2(LatLng position) {
        this.for_ = new w0.g1_2(position);
    }

    public LatLng getPosition() {
        return (LatLng) for_.getValue();
    }
}
