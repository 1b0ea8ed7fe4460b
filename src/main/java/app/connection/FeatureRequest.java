package app.connection;

/**
 * One R8 name for several objects that are only made and handed on, never called: the feature
 * request a ConnectCallback carries, FeedbackType's converter, the tracker Simulation takes.
 */
public final class FeatureRequest {
}
