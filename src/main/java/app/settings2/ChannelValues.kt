@file:JvmName("ChannelValues")

package app.settings2

/** The first [count] channel values of an RC frame (SettingsScreens.takeFirst), or null when it holds none. */
fun normalizeChannelValues(channels: IntArray, count: Int): IntArray? = SettingsScreens.takeFirst(channels, count)
