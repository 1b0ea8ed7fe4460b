/*
 * Handle around a remote ground overlay that turns equals, hashCode and setTag into binder calls
 * on the delegate, cast to the proxy class that builds and sends parcels. A remote failure is
 * passed to the error reporter and replaced with a fallback result instead of being thrown.
 */
package app.map.model;

import android.os.Parcel;
import android.os.RemoteException;

import app.connection.Preconditions;
import pool.ErrorReporter;
import app.remote.ParcelHelper;
import remote.RemoteGroundOverlay;
import app.remote.RemoteProxyC;
import wrapper.ObjectWrapper;

/**
 * Wraps a remote ground overlay; equality and hash code are resolved over the binder.
 */
public final class GroundOverlayHandle {
  public final RemoteGroundOverlay delegate;

  public GroundOverlayHandle(RemoteGroundOverlay delegate) {
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final boolean equals(Object other) {
    // Anything that is not a handle, null included, is unequal without a remote call.
    if (other instanceof GroundOverlayHandle) {
      try {
        RemoteGroundOverlay delegate = this.delegate;
        RemoteGroundOverlay otherDelegate = ((GroundOverlayHandle) other).delegate;
        Parcel parcel = ((RemoteProxyC) delegate).obtainInterfaceParcel();
        // The other overlay's interface goes into the request so the remote side decides equality,
        // and a non-zero int in the reply means equal.
        ParcelHelper.writeInterface(parcel, otherDelegate);
        parcel = ((RemoteProxyC) delegate).transactChecked(parcel, 17);
        boolean result = parcel.readInt() != 0;
        parcel.recycle();
        return result;
      } catch (RemoteException e) {
        ErrorReporter.onRemoteException(e);
        return false;
      }
    }
    return false;
  }

  public final void setTag(Object tag) {
    try {
      if (false) {
        throw (RemoteException) null;
      }
      RemoteGroundOverlay delegate = this.delegate;
      // The tag is wrapped in an object wrapper, which is what the parcel carries as an interface.
      ObjectWrapper wrapper = new ObjectWrapper(tag);

      Parcel parcel = ((RemoteProxyC) delegate).obtainInterfaceParcel();
      ParcelHelper.writeInterface(parcel, wrapper);
      ((RemoteProxyC) delegate).transactVoid(parcel, 23);
    } catch (RemoteException e) {
      ErrorReporter.onRemoteException(e);
    }
  }

  @Override
  public final int hashCode() {
    try {
      RemoteGroundOverlay delegate = this.delegate;
      Parcel parcel = ((RemoteProxyC) delegate).transactChecked(((RemoteProxyC) delegate).obtainInterfaceParcel(), 18);
      int result = parcel.readInt();
      parcel.recycle();
      return result;
    } catch (RemoteException e) {
      // Zero is returned on failure, so every handle whose call fails hashes to the same value.
      ErrorReporter.onRemoteException(e);
      return 0;
    }
  }
}
