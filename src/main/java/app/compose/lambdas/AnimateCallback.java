/*
 * Bridges a map-availability callback to a suspended animation. When a map exists, handle starts
 * MapStateHolder.animate with the stored task, duration and continuation. When it doesn't, handle
 * resumes the continuation with a CancellationException and logs the problem. reset also fails the
 * continuation with a CancellationException.
 */
package app.compose.lambdas;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuationImpl;
import app.dragdrop.Wrapper;
import app.errors.CoroutineErrors;
import app.map.util.MapDelegateClient;

public final class AnimateCallback implements Callback {
	public final CancellableContinuationImpl completer;
	public final MapStateHolder holder;
	public final Wrapper task;
	public final int duration;

	public AnimateCallback(CancellableContinuationImpl completer, MapStateHolder holder, Wrapper task, int duration) {
		this.completer = completer;
		this.holder = holder;
		this.task = task;
		this.duration = duration;
	}

	@Override
	public final void handle(MapDelegateClient map) {
		CancellableContinuationImpl completer = this.completer;
		if (map != null) {
			// The continuation is passed on, so animate can resume the waiting coroutine.
			MapStateHolder.animate(this.holder, map, this.task, this.duration, completer);
			return;
		}
		CancellationException cancellationException = new CancellationException("internal error; no GoogleMap available");
		// Failing with an exception resumes the waiting coroutine instead of leaving it suspended
		// with no map.
		completer.resumeWith(new Result.Failure(cancellationException));
		CoroutineErrors.logError("internal error; no GoogleMap available to animate position");
	}

	@Override
	public final void reset() {
		CancellationException cancellationException = new CancellationException("Animation cancelled");
		Result.Failure failure = new Result.Failure(cancellationException);
		completer.resumeWith(failure);
	}
}
