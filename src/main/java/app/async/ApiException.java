package app.async;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // A null this_ leaves empty text after the goto_ value and ": ".
        super(status.goto_ + ": " + (status.this_ == null ? "" : status.this_));
    }

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }
}
