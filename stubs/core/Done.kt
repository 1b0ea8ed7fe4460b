// Stand-in name for kotlin.Unit, as Kotlin callers write it (`val done = Done`).
package core

val Done: kotlin.Unit = kotlin.Unit
