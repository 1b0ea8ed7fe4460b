/*
 * Callback contract that receives a single ConnectionResult.
 */
package app.async;

import app.dialog.ConnectionResult;

public interface ResultCallback {
    void onResult(ConnectionResult result);
}
