/*
 * Three video source kinds: SIYI, NETWORK and NONE.
 */
package app.video;

public enum VideoSourceKind {
    SIYI,
    NETWORK,
    NONE
}
