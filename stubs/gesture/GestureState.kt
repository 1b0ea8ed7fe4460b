// Stand-in for the Compose gesture state that VehicleCoroutine phase 1 hands to its two gesture coroutines
// (invented name gesture.GestureState); nothing reads a member of it.
package gesture

class GestureState
