package com.seldetec.drtview.mavlink.protocol

/** The flight screen's name for the lambda group ValueMapper (5: the slide-in offset, the full width). */
typealias TransitionLambdas = ValueMapper
