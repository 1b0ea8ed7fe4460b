// Stand-in for maps-compose's CameraMoveStartedReason under the name MultiActionSuspendLambda uses.
package mapstate

enum class MapMode { UNKNOWN, NO_MOVEMENT_YET, GESTURE, API_ANIMATION, DEVELOPER_ANIMATION }
