/*
 * Abstract RemoteStub base for FrameSequenceSender, always built with a null argument and VERSION
 * 0.
 */
package app.remote;

import app.ipc.RemoteStub;

public abstract class RemoteBaseC extends RemoteStub implements FrameSequenceSender {

    public static final int VERSION = 0;

    protected RemoteBaseC() {
        super(null, VERSION);
    }
}
