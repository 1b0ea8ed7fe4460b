// Stand-in for androidx.navigationevent's NavigationEventState (Idle / InProgress) under an invented name.
package transition

abstract class NavigationEventState
