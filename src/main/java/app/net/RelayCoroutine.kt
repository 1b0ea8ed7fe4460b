/*
 * Runs the send side of the RC link and relays queued requests. runSendLoop opens a socket and
 * runs TranscodeCoroutine on it alongside SiyiRcConnection.sendLoop. It then closes down the
 * socket whether sendLoop returns or throws. relayChannel launches a RelayItem for each request it
 * takes, and relayFeed hands its callbacks to FeedUseCase.
 */
package app.net

import animation.FeedLambda
import animation.FeedStepTwo
import animation.FeedUseCase
import app.dispatch.FeedRepositoryHolder
import app.provider.FloatProvider
import app.provider.RelayItem
import app.timing.ClockTracker
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.compose2.v0_2

private suspend fun runSendLoop(scope: CoroutineScope, address: InetAddress, timing: ClockTracker) {
    SiyiRcConnection.packetCount.incrementAndGet()
    val socket = withContext(Dispatchers.IO) { createRcSocket() }
    val transcode = scope.launch(Dispatchers.IO) { TranscodeCoroutine(socket, timing) }
    var sendError: Throwable? = null

    try {
        SiyiRcConnection.sendLoop(socket, address, timing)
        // This join applies only on a normal return; the NonCancellable block below cancels the
        // transcode job in every case.
        transcode.cancelAndJoin()
    }

    catch (throwable: Throwable) {
        // Catching Throwable includes cancellation. The error is held until cleanup finishes and
        // is then rethrown at the end.
        sendError = throwable
    }

    // NonCancellable lets the final send and the close run even when the scope is already
    // cancelled.
    withContext(NonCancellable) {
        transcode.cancel()
        if (timing.isReady()) {
            SiyiRcConnection.sendPackets(socket, address)
        }

        // A failure to close is ignored, so any error from sendLoop is the one that propagates.
        runCatching {
            socket.close()
        }
    }

    sendError?.let { throw it }
}

private suspend fun relayChannel(
    scope: CoroutineScope,
    requests: Channel<Any?>,
    result: FloatProvider,
    transport: v0_2,
    timing: v0_2
) {
    for (item in requests) {
        // Prefer a newer queued request over the one just received
        val latest = requests.tryReceive().getOrNull() ?: item

        // With three requests queued, the first is dropped and the second is relayed; the third is
        // taken on the next pass.
        scope.launch {
            RelayItem(latest, result, transport, timing)
        }
    }
}

private suspend fun relayFeed(
    scope: CoroutineScope,
    txChannel: FeedRepositoryHolder,
    socket: Function3<*, *, *, *>,
    transport: Function1<*, *>,
    timing: Function1<*, *>,
    feed: Function1<*, *>
) {
    // The FeedStepTwo built from txChannel is passed into FeedLambda as its last argument.
    val sendLoop = FeedStepTwo(txChannel)
    FeedUseCase.execute(
        txChannel,
        FeedLambda(
            scope,
            socket,
            transport,
            timing,
            feed,
            sendLoop
        )
    )
}
