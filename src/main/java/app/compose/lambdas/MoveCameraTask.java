/*
 * Two-argument function, taking a Composer and an Integer, that replays a composable call. invoke
 * null-checks the Integer and passes the stored target, duration, zoom, timeout, tilt, animation
 * flag and callback, plus the Composer, to CloseSuppressor.drawCircle.
 */
package app.compose.lambdas;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.UnaryFunction;
import audiofocus.CloseSuppressor;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Unit;

public final class MoveCameraTask implements BinaryFunction {
	public final LatLng target;
	public final long durationMs;
	public final double zoom;
	public final long timeoutMs;
	public final float tilt;
	public final boolean animated;
	public final UnaryFunction callback;

	public MoveCameraTask(LatLng target, long durationMs, double zoom, long timeoutMs,
						  float tilt, boolean animated, UnaryFunction callback,
						  int flags) {
		this.target = target;
		this.durationMs = durationMs;
		this.zoom = zoom;
		this.timeoutMs = timeoutMs;
		this.tilt = tilt;
		this.animated = animated;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).getClass();
		// The changed-flags value comes from a fixed constant passed through updateChangedFlags.
		// No field affects it.
		final int changedFlags = ComposerKt.updateChangedFlags(1597825);
		CloseSuppressor.drawCircle(this.target, this.durationMs, this.zoom, this.timeoutMs, this.tilt, this.animated, this.callback, composer, changedFlags);
		return Unit.INSTANCE;
	}
}
