/*
 * Abstract base for an API call run against an ApiCallback: subclasses execute it, report whether
 * it is available, supply its ClientFeatures, and report failure either as an exception or as a
 * Status.
 */
package app.api;

import android.os.DeadObjectException;
import android.os.RemoteException;

import app.dialog.ClientFeature;

import com.google.android.gms.common.api.Status;

import session.ClientSession;

public abstract class TaskApiCall {
    public final int statusCode;

    public TaskApiCall(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void execute(ApiCallback apiCallback) throws DeadObjectException;

    public abstract boolean isAvailable(ApiCallback apiCallback);

    public abstract void notifyListener(ClientSession clientSession, boolean flag);

    public abstract ClientFeature[] getFeatures(ApiCallback apiCallback);

    public abstract void fail(Exception exc);

    public abstract void setFailure(Status status);

    /**
     * Wraps a RemoteException as Status code 19 whose message is the simple class name, a colon
     * and the localized message; for example, a DeadObjectException without a message yields
     * "DeadObjectException: null".
     */
    public static Status toStatus(RemoteException remoteException) {
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage(), null, null);
    }
}
