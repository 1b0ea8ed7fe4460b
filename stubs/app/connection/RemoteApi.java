// Stands in for a Play services common.internal binder interface (an IInterface its proxies implement).
package app.connection;

public interface RemoteApi extends android.os.IInterface {
}
