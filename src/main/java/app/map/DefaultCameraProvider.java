/*
 * Supplies a new ca.ja_2 on every call, seeded with a camera at latitude 0 and longitude 0, with
 * zoom, tilt and bearing all zero.
 */
package app.map;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class DefaultCameraProvider implements app.coroutines.flow.NullaryFunction {
    @Override
    public final Object invoke() {
        LatLng origin = new LatLng(0.0, 0.0);
        CameraPosition position = new CameraPosition(origin, 0.0f, 0.0f, 0.0f);
        ca.ja_2 mapState = new ca.ja_2(position);
        return mapState;
    }
}
