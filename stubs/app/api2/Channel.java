// Stands in for a Kotlin collection marker interface (no members), the base of the app.api2 markers.
package app.api2;

public interface Channel {
}
