// Stand-in for androidx.navigationevent's NavigationEventHandler under an invented name: a back/forward
// handler that can be switched on and off and tells its current navigation state.
package navigation

abstract class NavigationEventHandle(var isEnabled: Boolean = false) {
    open val currentNavigationState: Any? = null
}
