package app.gesture

/** The map gestures the marker state and the path state answer (GestureHandler's kinds 0 and 1). */
enum class GestureType { Click, LongPress }
