/*
 * Abstract RemoteStub base for ViewUtils, always built with a null argument and VERSION 0.
 */
package app.remote;

import app.ipc.RemoteStub;

public abstract class RemoteBaseE extends RemoteStub implements ViewUtils {

    public static final int VERSION = 0;

    protected RemoteBaseE() {
        super(null, VERSION);
    }
}
