/*
 * Wraps a single ClockFactory reference in a final field named marker.
 */
package app.compose.lambdas;

public final class MarkerUpdater {
	public final ClockFactory marker;

	public MarkerUpdater(ClockFactory clockFactory) {
		this.marker = clockFactory;
	}
}
