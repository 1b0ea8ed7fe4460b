package binder.parcel

/** A composition's error trace, innermost entry first; runAndCollectSuppressed attaches it to the failure. */
class ErrorCodeList(@JvmField val entries: List<ErrorCodeEntry>)
