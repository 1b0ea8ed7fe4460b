// Stands in for a Play services maps binder interface (an IInterface the maps delegates implement).
package app.remote;

public interface ViewUtils extends android.os.IInterface {
}
