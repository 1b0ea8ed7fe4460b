package app.map;

// MapUiHelpers.mapForProvider's TILE case, moved verbatim aside from MapUiHelpers.java: its MapScreenKt.mapScreen call
// waits on app/map/MapScreenKt (left out until it compiles; then the call goes back into the TILE case in mapForProvider,
// which keeps its group meanwhile).

final class MapUiHelpersMovedCases {
    static void mapForProvider(k1.k_2 modifier, app.vehicle2.MainViewModel viewModel, s.f1_2 boxScope, boolean enabled,
            db.l_2 onSearch, w0.i_2 composer, int dirty) {
        switch ((com.seldetec.drtview.data.MapProvider) com.seldetec.drtview.data.SettingsStore.INSTANCE.getMapProvider().getValue()) {
                case TILE:
                    composer.t(-1905394841);
                    // 0xfffe & dirty forwards bits 1-15, which are the slots of all five
                    // parameters, to the chosen screen, and clears bit 0. Both screens take the
                    // parameters in the same order as this method.
                    MapScreenKt.mapScreen(modifier, viewModel, boxScope, enabled, onSearch, composer, 0xfffe & dirty);
                    composer.public_(false);
                    break;
            default:
        }
    }
}
