/*
 * Immutable map key pairing a client session with a scope string, with equality and hash built
 * from those two values plus a fixed feature constant.
 */
package app.api;

import java.util.Arrays;

import app.connection.FeatureKey;
import app.connection.Preconditions;
import app.session.ClientSession;

public final class ApiKey {
    public final int hash;
    public final String scope;
    public final ClientSession api;

    public ApiKey(ClientSession api, String scope) {
        this.api = api;
        this.scope = scope;
        // The hash is computed once here; equal keys share session, constant and scope, so they
        // always get equal hashes.
        this.hash = Arrays.hashCode(new Object[] { api, FeatureKey.DEFAULT, scope });
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) object;

        // Session and then scope are compared with Preconditions.equal, and the first mismatch
        // returns false.
        if (!Preconditions.equal(api, apiKey.api)) {
            return false;
        }
        // Both keys always share the same constant
        FeatureKey key = FeatureKey.DEFAULT;
        if (!Preconditions.equal(key, key)) {
            return false;
        }
        if (!Preconditions.equal(scope, apiKey.scope)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
