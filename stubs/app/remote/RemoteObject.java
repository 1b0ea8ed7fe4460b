// Stand-in for Play services' IObjectWrapper under the name the map model files use (app.remote.RemoteObject): the
// parent interface of com.google.android.gms.dynamic.IObjectWrapper, so every wrapper passes under both names.
package app.remote;

import android.os.IInterface;

public interface RemoteObject extends IInterface {
}
