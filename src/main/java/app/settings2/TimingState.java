/*
 * Holds a listener, an enabled flag and three timeouts, each starting at 1500.
 */
package app.settings2;

public final class TimingState {
    public boolean enabled;
    public ControlAxis listener;
    public int connectTimeout = 1500;
    public int readTimeout = 1500;
    public int writeTimeout = 1500;
}
