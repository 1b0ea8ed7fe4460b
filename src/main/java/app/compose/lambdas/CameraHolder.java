/*
 * Wraps a single ClockFactory reference in a final field named camera.
 */
package app.compose.lambdas;

public final class CameraHolder {
    public final ClockFactory camera;

    public CameraHolder(ClockFactory clockFactory) {
        this.camera = clockFactory;
    }
}
