package app.telemetry2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore

/**
 * BannerAlerts' members that nothing calls, set aside (left out of the build): they need NoticeMessage /
 * NoticeKind (the nav-hold notice), TaskCoroutine and ToggleSettingAction's WidgetScope.
 */
object BannerAlertsAside {
    fun isSoonAlert(msg: NoticeMessage): Boolean = when (msg.kind) {
        NoticeKind.SOON, NoticeKind.SOON_NO_AID -> true
        else -> false
    }

    @Composable
    fun composeBanner(enabled: Boolean) {
        val banner = remember(enabled) {
            ToggleSettingAction(enabled)
        }
        DisposableEffect(enabled, banner)
    }

    @Composable
    fun rememberTimer(): MutableState<Any?> {
        val stage = remember { mutableStateOf<Any?>(null) }
        val context = LocalContext.current
        val controller = remember(context) { TaskCoroutine(stage, context) }
        LaunchedEffect(context, 3000L, controller)
        return stage
    }
}
