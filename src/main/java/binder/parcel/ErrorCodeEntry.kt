package binder.parcel

/** One entry of a composition's error trace: the group key it was in. */
class ErrorCodeEntry(@JvmField val code: Int)
