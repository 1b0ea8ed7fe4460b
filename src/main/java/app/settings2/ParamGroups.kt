package app.settings2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.seldetec.drtview.mavlink.MavParameter

/** The parameter list's groups in order, each with its parameters (the "All" view, one header per group). */
data class GroupedParams(val groups: List<Pair<String, List<MavParameter>>>)

/** The close button of a settings dialog's title row. */
@Composable
fun dialogCloseButton(onDismiss: () -> Unit) {
    SettingsScreens.CloseButton(onDismiss, Modifier as k1.k_2, currentComposer as w0.i_2, 0)
}
