/*
 * An announcement value, with type, notice and standing flag, drawn as a MissionDrawer.
 */
package app.telemetry2

data class Announce(
    val type: AnnounceType,
    val notice: NoticeMessage,
    val standing: Boolean,
) : MissionDrawer
