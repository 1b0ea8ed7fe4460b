/*
 * Enumerates three disconnect causes, with NONE standing for the absence of one.
 */
package app.link;

public enum DisconnectReason {
    NONE,
    USER_DISCONNECTED,
    NO_SELECTED_PROFILE
}
