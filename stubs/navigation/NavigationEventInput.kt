// Stand-in for androidx.navigationevent's NavigationEventInput under an invented name: a source of
// navigation gestures, attached to one dispatcher (resource) and told by set() whether handlers are there.
package navigation

import dispatch.EventDispatcher

abstract class NavigationEventInput {
    var resource: EventDispatcher? = null

    open fun set(available: Boolean) {}
}
