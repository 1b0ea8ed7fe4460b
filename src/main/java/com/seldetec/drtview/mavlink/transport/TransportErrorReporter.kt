package com.seldetec.drtview.mavlink.transport

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Publishes a transport's communication errors. A cause is published once until a send goes through
 * again, so a dead link gives one error, not one per frame.
 */
class TransportErrorReporter {
    private val _errors = MutableSharedFlow<TransportError>(extraBufferCapacity = 16)
    val errors: SharedFlow<TransportError> = _errors.asSharedFlow()

    @Volatile private var lastCause: TransportErrorCause? = null

    fun report(cause: TransportErrorCause, detail: String) {
        if (lastCause == cause) return
        lastCause = cause
        _errors.tryEmit(TransportError(cause, detail))
    }

    /** The queue took a frame: queue and link-down errors are over. */
    fun noteSendAccepted() {
        if (lastCause != TransportErrorCause.SEND_FAILED) lastCause = null
    }

    /** A frame went out. */
    fun noteSendSucceeded() {
        lastCause = null
    }

    fun reset() {
        lastCause = null
    }
}
