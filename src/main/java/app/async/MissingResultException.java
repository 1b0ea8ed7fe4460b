/*
 * Unchecked exception that carries a missing ClientFeature. Its message is "Missing " followed by
 * String.valueOf of that feature, so a null feature gives "Missing null".
 */
package app.async;

import app.dialog.ClientFeature;

public final class MissingResultException extends UnsupportedOperationException {
    public final ClientFeature missing;

    public MissingResultException(ClientFeature clientFeature) {
        this.missing = clientFeature;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.missing));
    }
}
