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

/**
 * The grouped parameter list as the decompiled list code reads it (MultiCaseAction, GroupSectionAction): [items] are
 * the groups as (name, parameters) pairs of `pa.ne` (the one Pair class Java casts to), [offsets] the list row where
 * each group starts (every group after the first has a header row before its parameters).
 */
class OffsetTable(@JvmField val items: List<pa.ne>, @JvmField val offsets: IntArray) {
    constructor(grouped: GroupedParams) : this(
        grouped.groups.map { (name, params) -> pa.ne(name, params) },
        grouped.groups.runningFold(0) { row, (_, params) -> row + params.size + 1 }.dropLast(1).mapIndexed { i, row -> if (i == 0) row else row - 1 }.toIntArray(),
    )
}
