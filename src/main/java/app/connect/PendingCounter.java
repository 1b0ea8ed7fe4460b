package app.connect;

/**
 * The camera SDK's camera controller of a wireless (double) client, made once by
 * ConnectionManager.getCameraController; no member of it is called.
 */
public final class PendingCounter {
}
