/*
 * Marker interface adding nothing to IInterface, the shared type of RemoteBaseD and RemoteProxyB.
 */
package app.remote;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {}
