/*
 * Carries one event name as an ArmingCheckItem, with value equality.
 */
package app.telemetry2

data class ArmingCheck(val eventName: String) : ArmingCheckItem
