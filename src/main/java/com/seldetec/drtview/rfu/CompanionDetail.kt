/*
 * Immutable holder for a companion's services, components, status flags and optional EV gate.
 */
package com.seldetec.drtview.rfu

data class CompanionDetail(
    val services: LinkedHashMap<*, *>,
    val components: ArrayList<*>,
    val topicAlive: Boolean?,
    val degradedLatch: Boolean,
    val bootGrace: Boolean,
    val evGate: CompanionEvGate?,
)
