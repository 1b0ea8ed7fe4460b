// Stand-in name for kotlin.collections.MapsKt members (invented): a collections.MapCapacities.
package app.collections;

public final class MapCapacities extends collections.MapCapacities {
    private MapCapacities() {
    }
}
