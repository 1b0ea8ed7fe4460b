package probe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The SDK start's observable status. */
class ProbeModel {
    val status: MutableState<ProbeStatus> = mutableStateOf(ProbeStatus.UNKNOWN)
}
