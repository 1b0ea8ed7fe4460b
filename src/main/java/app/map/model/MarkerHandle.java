/*
 * Handle around a remote marker whose equals, hashCode and setTag each build a parcel on the
 * delegate's proxy, send it over the binder and, where needed, read one int from the reply. Remote
 * exceptions go to the error reporter and yield false, zero or nothing.
 */
package app.map.model;

import android.os.Parcel;
import android.os.RemoteException;

import app.connection.Preconditions;
import pool.ErrorReporter;
import app.remote.ParcelHelper;
import remote.RemoteMarker;
import app.remote.RemoteProxyE;
import wrapper.ObjectWrapper;

/**
 * Wraps a remote marker; equality and hash code are resolved over the binder.
 */
public final class MarkerHandle {
  public final RemoteMarker delegate;

  public MarkerHandle(RemoteMarker delegate) {
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final boolean equals(Object other) {
    // A null or non-handle argument returns false without touching the binder.
    if (other instanceof MarkerHandle) {
      try {
        RemoteMarker delegate = this.delegate;
        RemoteMarker otherDelegate = ((MarkerHandle) other).delegate;
        Parcel parcel = ((RemoteProxyE) delegate).obtainInterfaceParcel();
        ParcelHelper.writeInterface(parcel, otherDelegate);
        parcel = ((RemoteProxyE) delegate).transactChecked(parcel, 15);
        // The reply parcel is recycled only after its int has been read.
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
      RemoteMarker delegate = this.delegate;
      // The arbitrary tag object is wrapped so it can be written into the parcel as an interface.
      ObjectWrapper wrapper = new ObjectWrapper(tag);

      Parcel parcel = ((RemoteProxyE) delegate).obtainInterfaceParcel();
      ParcelHelper.writeInterface(parcel, wrapper);
      ((RemoteProxyE) delegate).transactVoid(parcel, 27);
    } catch (RemoteException e) {
      ErrorReporter.onRemoteException(e);
    }
  }

  @Override
  public final int hashCode() {
    try {
      RemoteMarker delegate = this.delegate;
      // The request carries only the interface header, and the remote hash comes back as the
      // reply's first int.
      Parcel parcel = ((RemoteProxyE) delegate).transactChecked(((RemoteProxyE) delegate).obtainInterfaceParcel(), 16);
      int result = parcel.readInt();
      parcel.recycle();
      return result;
    } catch (RemoteException e) {
      ErrorReporter.onRemoteException(e);
      return 0;
    }
  }
}
