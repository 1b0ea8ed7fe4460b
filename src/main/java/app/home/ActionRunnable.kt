/*
 * Wraps four callbacks behind a no-argument function: kind picks how target and argument are cast,
 * so each kind needs matching types or a ClassCastException is thrown.
 */
package app.home

import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.inspector.InspectorMessageRow

internal class ActionRunnable(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val entry = target as (Any?) -> Any?
                entry.invoke((argument as LauncherAppEntry).packageName)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as i1.k_2<ParameterDiffItem>
                val row = argument as ParameterDiffItem
                // A row missing from the list (indexOf gives -1) leaves it unchanged; otherwise
                // the match is replaced by a copy with selected flipped.
                val index = list.indexOf(row)
                if (index != -1) {
                    list[index] = row.copy(selected = !row.selected)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val f = target as (Any?) -> Any?
                f.invoke((argument as InspectorMessageRow).key)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Any?) -> Any?
                listener.invoke(argument as MavParameter)
            }
        }
        // Any value the callbacks return is discarded; the caller always gets Unit.
        return Unit
    }
}
