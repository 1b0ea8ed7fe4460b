package app.home

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore

// Packs two floats into one long, the first in the high 32 bits (offset and size encoding).
private fun packFloats(first: Float, second: Float): Long =
    (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)

/**
 * switchIndex is fixed at construction and picks the branch; arg must have the type that branch
 * casts to, or the cast throws ClassCastException. The bodies nothing constructs wait in
 * SwitchLambdaMovedCases.
 */
internal class SwitchLambda(private val switchIndex: Int) : app.coroutines.flow.UnaryFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (switchIndex) {
            // The cast only checks the type; the value is unused, and a non-String throws.
            2 -> {
                arg as String
                Unit
            }

            3 -> {
                arg as String
                Unit
            }

            4 -> {
                val key = arg as String
                SettingsStore.setDeviceType(key)
                Unit
            }

            5 -> {
                val ctx = arg as Context
                // With a null parent, any layout params on the layout root are not applied. The
                // root element must be a PlayerView, or the cast throws.
                LayoutInflater.from(ctx).inflate(R.layout.home_loop_player, null) as PlayerView
            }

            6 -> {
                (arg as LauncherAppEntry).packageName
            }

            7 -> {
                (arg as ResolveInfo).activityInfo.applicationInfo.packageName
            }

            else -> throw IllegalStateException("SwitchLambda kind $switchIndex")
        }
    }

}
