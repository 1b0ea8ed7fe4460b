// Stand-in for androidx.navigationevent's NavigationEventInfo under an invented name: what a navigation
// event is about; instance is the "none" value.
package navigation

open class NavigationEventInfo {
    companion object {
        @JvmField
        val instance = NavigationEventInfo()
    }
}
