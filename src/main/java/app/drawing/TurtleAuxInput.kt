/*
 * Holds an aux value together with a channel that may be null.
 */
package app.drawing

data class TurtleAuxInput(val aux: Int, val channel: Int?)
