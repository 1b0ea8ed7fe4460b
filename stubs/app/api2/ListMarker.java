// Stand-in name for kotlin.jvm.internal.markers.KMappedMarker (a read-only Kotlin collection).
package app.api2;

public interface ListMarker extends kotlin.jvm.internal.markers.KMappedMarker {
}
