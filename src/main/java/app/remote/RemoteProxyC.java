/*
 * Final BaseBinderProxy subclass typed as FrameSequenceSender; it forwards binder, descriptor and
 * flags unchanged.
 */
package app.remote;

import android.os.IBinder;

import binder.parcel.BaseBinderProxy;

public final class RemoteProxyC extends BaseBinderProxy implements FrameSequenceSender {

    public RemoteProxyC(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}
