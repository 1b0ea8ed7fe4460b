/*
 * Abstract RemoteStub base for RemoteCallback, always built with a null argument and VERSION 0.
 */
package app.remote;

import app.ipc.RemoteStub;

public abstract class RemoteBaseD extends RemoteStub implements RemoteCallback {

    public static final int VERSION = 0;

    protected RemoteBaseD() {
        super(null, VERSION);
    }
}
