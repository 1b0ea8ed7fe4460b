/*
 * Bundles these display strings into one data class with read-only properties, so they travel
 * together and compare by value.
 */
package app.ui.components

import app.rc.RcFunctionGroup as RcChannelGroup

/**
 * The groups map's keys are app.rc.RcFunctionGroup values, imported under the alias
 * RcChannelGroup.
 */
data class RcAssignmentLabels(
    val aux: String,
    val add: String,
    val addChannel: String,
    val remove: String,
    val edit: String,
    val conflict: String,
    val displayMode: String,
    val reverse: String,
    val cpOn: String,
    val cpOff: String,
    val modeMissing: String,
    val unassigned: String,
    val outOfRange: String,
    val hint: String,
    val saving: String,
    val groups: Map<RcChannelGroup, String>,
    val modeHint: String,
    val modeChannel: String,
)
