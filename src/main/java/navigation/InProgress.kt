/*
 * Navigation state carrying the latest BackEvent. Only instances of exactly this class with an
 * equal event compare equal. toString always reports direction -1.
 */
package navigation

import transition.NavigationEventState

class InProgress(val latestEvent: BackEvent) : NavigationEventState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != InProgress::class.java) return false
        other as InProgress
        return latestEvent == other.latestEvent
    }

    override fun hashCode(): Int = latestEvent.hashCode() - 31

    override fun toString(): String = "InProgress(latestEvent=$latestEvent, direction=-1)"
}
