/*
 * Pairs a transport failure cause with a human-readable detail message.
 */
package com.seldetec.drtview.mavlink.transport

data class TransportError(
    val cause: TransportErrorCause,
    val detail: String
)
