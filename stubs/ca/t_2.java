// maps-compose's MapApplier under its R8 name (see README).
package ca;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.compose.MapApplier;

public class t_2 extends MapApplier {
    public t_2(GoogleMap map) {
        super(map);
    }
}
