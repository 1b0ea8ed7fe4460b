package app.async;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // A null message leaves empty text after the status code and ": ".
        super(status.statusCode + ": " + (status.statusMessage == null ? "" : status.statusMessage));
    }

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }
}
