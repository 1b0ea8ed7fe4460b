/*
 * Two feedback kinds carrying the labels "bug" and "idea", plus one shared FeatureRequest
 * instance.
 */
package app.telemetry2;

import app.connection.FeatureRequest;

public enum FeedbackType {
    BUG("bug"),
    IDEA("idea");

    public static final FeatureRequest converter = new FeatureRequest();
    public final String label;

    FeedbackType(String str) {
        this.label = str;
    }
}
