package app.map.util

import binder.parcel.ErrorCodeList

/** Attached (suppressed) to a failure inside a composition: where in the composition it happened. */
class ErrorTraceException(val trace: ErrorCodeList) : RuntimeException("Composition trace")
