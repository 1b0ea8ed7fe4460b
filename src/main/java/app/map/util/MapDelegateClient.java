/*
 * Client for a remote map session. Each method obtains a parcel that already holds the interface
 * token, writes any arguments and issues one numbered transaction on the delegate. Calls that
 * return nothing use transactVoid, while queries use transactChecked, read the reply and recycle
 * it. Every RemoteException goes to ErrorReporter, so callers get null from queries, or no effect,
 * instead of an exception. The UI settings wrapper is the only state kept between calls.
 */
package app.map.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import common.Checks;

import java.util.HashMap;

import app.remote.ParcelHelper;

import pool.ErrorReporter;

import app.feedback.RemoteSessionProxy;
import app.feedback.RemoteCallbackProxy;
import app.dragdrop.Wrapper;
import callbacks.UiSettingsData;

public final class MapDelegateClient {
    public Wrapper uiSettings;
    public final RemoteSessionProxy delegate;

    public MapDelegateClient(RemoteSessionProxy remoteSessionProxy) {
        new HashMap();
        new HashMap();
        Checks.notNull(remoteSessionProxy);
        this.delegate = remoteSessionProxy;
    }

    public final void clear() {
        try {
            RemoteSessionProxy remoteSessionProxy = this.delegate;
            Parcel parcelObtainAndWriteInterfaceToken = remoteSessionProxy.obtainInterfaceParcel();
            // Transaction 8 carries no arguments beyond the interface token.
            remoteSessionProxy.transactVoid(parcelObtainAndWriteInterfaceToken, 8);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final void setMapId(String str) {
        try {
            RemoteSessionProxy remoteSessionProxy = this.delegate;
            Parcel parcelObtainAndWriteInterfaceToken = remoteSessionProxy.obtainInterfaceParcel();
            // The id is written after the token, so the remote side reads it as the first argument
            // of transaction 61; Parcel.writeString also accepts null.
            parcelObtainAndWriteInterfaceToken.writeString(str);
            remoteSessionProxy.transactVoid(parcelObtainAndWriteInterfaceToken, 61);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    /** Fetched once from the delegate, then cached. */
    public final Wrapper getUiSettings() {
        try {
            // The cache is set only after a successful fetch; if a RemoteException is thrown
            // first, the field stays null and the next call tries again.
            if (this.uiSettings == null) {
                RemoteSessionProxy remoteSessionProxy = this.delegate;
                Parcel parcelObtainAndWriteInterfaceToken = remoteSessionProxy.obtainInterfaceParcel();
                Parcel parcelTransactChecked = remoteSessionProxy.transactChecked(parcelObtainAndWriteInterfaceToken, 25);
                IBinder iBinderReadStrongBinder = parcelTransactChecked.readStrongBinder();
                RemoteCallbackProxy remoteCallbackProxy = null;
                if (iBinderReadStrongBinder != null) {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process; otherwise a new proxy is built around the binder with the same
                    // descriptor.
                    IInterface iInterfaceQueryLocalInterface = iBinderReadStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (iInterfaceQueryLocalInterface instanceof RemoteCallbackProxy) {
                        remoteCallbackProxy = (RemoteCallbackProxy) iInterfaceQueryLocalInterface;
                    } else {
                        remoteCallbackProxy = new RemoteCallbackProxy(iBinderReadStrongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 1);
                    }
                }
                // The binder was read out above, before the reply parcel is recycled.
                parcelTransactChecked.recycle();
                // If the reply held a null binder, the wrapper holds null too and is still cached,
                // so later calls return the same wrapper without fetching again.
                this.uiSettings = new Wrapper(19, remoteCallbackProxy);
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public final CameraPosition getCameraPosition() {
        try {
            RemoteSessionProxy remoteSessionProxy = this.delegate;
            Parcel parcelObtainAndWriteInterfaceToken = remoteSessionProxy.obtainInterfaceParcel();
            Parcel parcelTransactChecked = remoteSessionProxy.transactChecked(parcelObtainAndWriteInterfaceToken, 1);
            // The value is read before the reply is recycled; a failed transaction makes the
            // method return null instead.
            CameraPosition cameraPosition = (CameraPosition) ParcelHelper.readTyped(parcelTransactChecked, CameraPosition.CREATOR);
            parcelTransactChecked.recycle();
            return cameraPosition;
        } catch (RemoteException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public final void setLocationSource(Wrapper wrapper) {
        try {
            RemoteSessionProxy remoteSessionProxy = this.delegate;
            // The wrapper's value is cast to UiSettingsData, so a wrapper holding another type
            // throws ClassCastException, which the RemoteException handler does not catch.
            UiSettingsData uiSettingsData = (UiSettingsData) wrapper.value;
            Parcel parcelObtainAndWriteInterfaceToken = remoteSessionProxy.obtainInterfaceParcel();
            ParcelHelper.writeInterface(parcelObtainAndWriteInterfaceToken, uiSettingsData);
            remoteSessionProxy.transactVoid(parcelObtainAndWriteInterfaceToken, 4);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }
}
