package app.map

/** What the view model announces to the pilot (MainViewModel.announceState). */
sealed class PilotAnnouncements {
    /** The flight state: armed, and the flight mode (null when none is known). */
    data class Flight(val armed: Boolean, val mode: String?) : PilotAnnouncements()
}
