/*
 * ApiException built from a Status, reusing its code-and-message text.
 */
package app.async;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
