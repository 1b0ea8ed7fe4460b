package ui.overlay

/** Where a map marker's content sits against its tap area (the renderer keeps it; every marker of the app uses DEFAULT). */
enum class Alignment { DEFAULT }

/** How the renderer anchors a map marker while the map moves (kept with the marker; every marker of the app uses DEFAULT). */
enum class Anchor { DEFAULT }
