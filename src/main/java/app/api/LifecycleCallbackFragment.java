/*
 * Abstract RemoteStub that also listens for progress and results; it passes null and 0 to the
 * RemoteStub constructor.
 */
package app.api;

import app.async.ProgressListener;
import app.async.ResultCallback;
import app.ipc.RemoteStub;
import app.telemetry2.MarkerState;

public abstract class LifecycleCallbackFragment extends RemoteStub implements ProgressListener, ResultCallback {
    public MarkerState helper;

    protected LifecycleCallbackFragment() {
        super(null, 0);
    }
}
