/*
 * Single no-argument callback; WirelessConnection implements it to clear its connected flag and
 * post a delayed reconnect message.
 */
package app.rtsp;

public interface ConnectionBrokenListener {
    void onConnectionBroken();
}
