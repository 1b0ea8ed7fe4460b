/*
 * Immutable pair of an ApiKey and a ClientFeature used as a value: equality compares both fields
 * through Preconditions.equal, the hash combines the same two fields, and toString labels each one
 * by name.
 */
package app.api;

import app.connection.Preconditions;
import app.dialog.ClientFeature;
import app.subtitle.TaggedHolder;

import java.util.Arrays;

public final class FeatureKey {
    public final ApiKey key;
    public final ClientFeature feature;

    public FeatureKey(ApiKey apiKey, ClientFeature clientFeature) {
        this.key = apiKey;
        this.feature = clientFeature;
    }

    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FeatureKey)) {
            return false;
        }
        FeatureKey featureKey = (FeatureKey) obj;
        return Preconditions.equal(this.key, featureKey.key) && Preconditions.equal(this.feature, featureKey.feature);
    }

    public final int hashCode() {
        // Arrays.hashCode hashes the fields in the order key then feature and counts a null
        // element as 0, so a pair with null fields still hashes.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        TaggedHolder taggedHolder = new TaggedHolder(this);
        taggedHolder.addParameter(this.key, "key");
        taggedHolder.addParameter(this.feature, "feature");
        return taggedHolder.toString();
    }
}
