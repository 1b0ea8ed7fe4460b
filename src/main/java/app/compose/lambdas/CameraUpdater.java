/*
 * Wraps a single ClockFactory reference in a final field named camera.
 */
package app.compose.lambdas;

public final class CameraUpdater {
	public final ClockFactory camera;

	public CameraUpdater(ClockFactory clockFactory) {
		this.camera = clockFactory;
	}
}
