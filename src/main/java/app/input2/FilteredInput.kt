package app.input2

/**
 * Forwards edit state changes to [delegate] while this is the [owner]'s current session.
 *
 * @param owner Holds the current session.
 * @param delegate The service that receives the changes.
 */
class FilteredInput(val owner: InputSessionHost, val delegate: SystemTimeSource) {
    /**
     * Calls from a session that is no longer the owner's current one are dropped.
     */
    fun onEditCommand(before: FileFilter2?, after: FileFilter2) {
        if (owner.currentSession.get() == this) {
            delegate.applyEditState(before, after)
        }
    }
}
