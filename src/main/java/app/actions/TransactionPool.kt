package app.actions

/** Counts the transactions still pending; DeferredAction kind 0 retires one. */
class TransactionPool {
    @JvmField var pending: Int = 0
}
