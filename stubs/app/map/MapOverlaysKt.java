// Stand-in for the app's Google-map screen (app.map.MapOverlaysKt, missing from the first commit; MapUiHelpers
// .mapForProvider picks it for MapProvider.GOOGLE): with no Google Maps here, it composes one node holding a plain
// GoogleMap (the maps stand-in, camera at 0,0) and its applier, where a Google map would be. Only the member
// the present files call (MapScreen); the view model is taken as Object because stubs/ cannot name app classes.
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.compose.MapApplier;

public final class MapOverlaysKt {
    private MapOverlaysKt() {
    }

    /** The node MapScreen leaves in the tree: the map, and what the screen was given. */
    public static final class GoogleMapNode {
        public final MapApplier applier = new MapApplier(new GoogleMap());
        public k1.k_2 modifier;
        public boolean visible;
        public db.l_2 onMapReady;
    }

    public static void MapScreen(k1.k_2 modifier, Object viewModel, s.f1_2 padding, boolean visible, db.l_2 onMapReady,
            w0.i_2 composer, int changed) {
        composer.u(-1284417930);
        composer.r();
        if (composer.h_3) {
            composer.super_((kotlin.jvm.functions.Function0<Object>) GoogleMapNode::new);
        }
        GoogleMapNode node = (GoogleMapNode) composer.node();
        node.modifier = modifier;
        node.visible = visible;
        node.onMapReady = onMapReady;
        composer.public_(true);
        w0.p1_2 scope = composer.throws_();
        if (scope != null) {
            scope.case_ = (kotlin.jvm.functions.Function2<Object, Object, Object>) (c, i) -> {
                MapScreen(modifier, viewModel, padding, visible, onMapReady, (w0.i_2) c, changed | 1);
                return kotlin.Unit.INSTANCE;
            };
        }
    }
}
