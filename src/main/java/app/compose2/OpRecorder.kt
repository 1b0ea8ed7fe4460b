package app.compose2

import app.coroutines.flow.BinaryFunction

/**
 * The calls of a recorded change list (ChangeList kind 1 records them as op codes and values; its replay makes the same
 * calls on an rtsp.RtspMessage).
 */
interface OpRecorder {
    fun recordValue(value: Any?)
    fun recordPair(a: Int, b: Int)
    fun recordCall(value: Any?, tag: BinaryFunction)
    fun recordTriple(a: Int, b: Int, c: Int)
    fun recordIndexedValue(index: Int, value: Any?)
    fun recordIndexedObject(index: Int, value: Any?)
    fun recordStart()
    fun recordEnd()
    fun current(): Any?
}
