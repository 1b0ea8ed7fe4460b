/*
 * Connection listener whose untyped fields must hold an ApiClient in manager and an ApiKey in
 * callback before either method runs. onConnectionFailed posts a Task with the result onto the
 * client's handler. notifyFailure looks up the connection for that key, checks that it runs on the
 * connection manager's handler thread, logs the failure and forwards the result to onFailed.
 */
package app.telemetry2;

import app.connection.ConnectionListener;
import app.connection.Preconditions;
import app.dialog.ConnectionResult;
import app.api.ApiClient;
import app.api.ApiConnection;
import app.api.ApiKey;
import app.tasks.Task;

public final class MarkerState implements ConnectionListener {
    public boolean connected;
    public Object key;
    public Object payload;
    public Object callback;
    public Object manager;
    public Object status;

    public MarkerState() {
        // Only this constructor sets status to NORMAL. The int constructor leaves every field,
        // status included, at its default.
        status = SafetyLevel.NORMAL;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((ApiClient) manager).handler.post(new Task(this, result, false, 1));
    }

    public void notifyFailure(ConnectionResult result) {
        ApiConnection connection = (ApiConnection) ((ApiClient) manager).connections.get((ApiKey) callback);
        // An unknown key finds no connection, and the failure is then dropped without logging.
        if (connection != null) {
            Preconditions.checkHandlerThread(connection.manager.handler);
            com.google.android.gms.common.internal.l_2 logger = connection.logger;
            logger.new_("onSignInFailed for " + logger.getClass().getName() + " with " + result);
            connection.onFailed(result, null);
        }
    }

    public MarkerState(int i) {}
}
