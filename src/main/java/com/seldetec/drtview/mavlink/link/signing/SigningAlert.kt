/*
 * Immutable value pairing a signing alert kind with its consecutive count.
 */
package com.seldetec.drtview.mavlink.link.signing

data class SigningAlert(val kind: SigningAlertKind, val consecutiveCount: Int)
