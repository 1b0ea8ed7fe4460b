// Stand-in for Play services' SafeParcelWriter under the name the map model files use: app.parcel.ParcelWriter
// (statics inherited).
package serial;

public final class ParcelWriter extends app.parcel.ParcelWriter {
    private ParcelWriter() {
    }
}
