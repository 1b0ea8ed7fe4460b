// Stand-in for the Compose runtime's mutableStateOf under the name of the state it makes (app.compose2.MutableBooleanState):
// a w0.g1_2 holding the value.
@file:JvmName("MutableBooleanStates")

package app.compose2

fun <T> MutableBooleanState(value: T): MutableBooleanState<T> = w0.g1_2(value)
