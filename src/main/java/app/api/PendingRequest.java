/*
 * Immutable holder tying a connect request to its numeric id and to a ResultSource, all fixed at
 * construction.
 */
package app.api;

import app.stream.ResultSource;

public final class PendingRequest {
    public final ConnectCallback request;
    public final int requestId;
    public final ResultSource taskSource;

    public PendingRequest(ConnectCallback connectRequest, int requestId, ResultSource taskSource) {
        this.request = connectRequest;
        this.requestId = requestId;
        this.taskSource = taskSource;
    }
}
