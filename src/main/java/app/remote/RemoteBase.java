/*
 * Abstract RemoteStub base for SlamState, always built with a null argument and VERSION 0.
 */
package app.remote;

import app.ipc.RemoteStub;

public abstract class RemoteBase extends RemoteStub implements SlamState {

    public static final int VERSION = 0;

    protected RemoteBase() {
        super(null, VERSION);
    }
}
