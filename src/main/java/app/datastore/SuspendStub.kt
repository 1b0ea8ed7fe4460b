/*
 * Calling an instance always throws NullPointerException, whatever the caller expects.
 */
package app.datastore

class SuspendStub {
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}
