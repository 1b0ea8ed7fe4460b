// Stand-in name for kotlin.collections map helpers (mapOf ...) under another invented package: a subclass of
// collections.MapCapacities (statics inherited).
package app.collectionutils;

public final class MapCapacities extends collections.MapCapacities {
}
