/*
 * Holds one launcher app's package name, label and optional icon.
 */
package app.home

import android.graphics.drawable.Drawable

data class LauncherAppEntry(@JvmField val packageName: String, @JvmField val label: String, @JvmField val icon: Drawable?)
