/*
 * Ties an unbounded channel and a counter to a coroutine scope, registering a handler for when its
 * Job completes.
 */
package app.datastore

import app.feed.sync.NavHoldCoroutine
import media.ui.TrackLabelFormatter
import app.ui.ContinuationDispatch
import app.ui.MultiStepLambda2
import com.seldetec.drtview.mavlink.link.signing.SigningDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

class MessageQueue(
    val scope: CoroutineScope,
    dispatch: ContinuationDispatch,
    signing: SigningDispatcher,
    val handler: NavHoldCoroutine,
) {
    /**
     * Int.MAX_VALUE is Channel.UNLIMITED capacity, so sends never suspend.
     */
    val queue: Channel<Any?> = Channel(Int.MAX_VALUE)
    val counter: TrackLabelFormatter = TrackLabelFormatter(24)

    init {
        // A scope without a Job registers nothing.
        scope.coroutineContext[Job.Key]?.invokeOnCompletion(MultiStepLambda2(dispatch, this, signing, 6))
    }
}
