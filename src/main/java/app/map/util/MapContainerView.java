/*
 * A clickable frame layout that owns a MapLifecycleController built from its context and map
 * options, and forwards its start call to the remote map delegate once that controller holds one.
 */
package app.map.util;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;

import wrappers.ClockTracker;

import app.feedback.RemoteServiceProxy;
import pool.ErrorReporter;

public final class MapContainerView extends FrameLayout {
    public final MapLifecycleController controller;

    public MapContainerView(Context context, GoogleMapOptions googleMapOptions) {
        super(context);
        MapLifecycleController mapLifecycleController = new MapLifecycleController(this, context, googleMapOptions);
        this.controller = mapLifecycleController;
        setClickable(true);
    }

    public final void onStart() {
        ClockTracker clockTracker = this.controller.delegateHolder;
        if (clockTracker != null) {
            try {
                RemoteServiceProxy remoteServiceProxy = (RemoteServiceProxy) clockTracker.delegate;
                Parcel parcel = remoteServiceProxy.obtainInterfaceParcel();
                // Sends transaction 6 carrying only the interface token; before the controller has
                // a delegate the call is skipped, not queued.
                remoteServiceProxy.transactVoid(parcel, 6);
            } catch (RemoteException e) {
                // A failed transaction is reported rather than thrown, so the view's lifecycle
                // call still returns normally.
                ErrorReporter.report(e);
            }
        }
    }
}
