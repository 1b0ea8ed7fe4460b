package com.seldetec.drtview.mavlink.link.signing

/** The flight screen's name for the lambda group SigningDispatcher (21, 22: a message posted to the log). */
typealias SharedLambdas = SigningDispatcher
