// maps-compose's CameraPositionState under its R8 name (see README).
package ca;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.maps.android.compose.CameraPositionState;

public class ja_2 extends CameraPositionState {
    public ja_2(CameraPosition position) {
        super(position);
    }
}
