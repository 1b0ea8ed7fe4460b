package app.home

import android.graphics.drawable.Drawable

/**
 * icon may be null, so callers must handle an entry without one.
 */
data class LauncherAppEntry(val packageName: String, val label: String, val icon: Drawable?)
