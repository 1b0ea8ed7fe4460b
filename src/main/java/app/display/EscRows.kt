@file:JvmName("EscRows")

package app.display

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import escui.EscReadouts

/**
 * The ESC section of the status details (StatusRowsKt.renderSection's ESC item): one row per ESC (rpm, temperature,
 * current), or "no data"; tapping the rows runs onOpen.
 */
fun escRows(colors: StatusDetailStyle, lang: String, onOpen: db.l_2, composer: w0.i_2, changed: Int) {
    val display = EscReadouts.escDisplay(composer as app.compose2.Composer)
    Column(Modifier.clickable { onOpen.invoke() }) {
        if (display.rows.isEmpty()) {
            StatusRowsKt.rowItem("ESC", StatusRowsKt.label("no_data", lang), colors, colors.muted, false, composer as app.compose2.i_2, 0, 16)
        }
        for (row in display.rows) {
            val value = listOf(
                row.rpm?.let { "$it rpm" }, row.temperature?.let { "%.0f °C".format(it) }, row.current?.let { "%.1f A".format(it) }
            ).filterNotNull().joinToString(" · ").ifEmpty { "—" }
            StatusRowsKt.rowItem("ESC ${row.index + 1}", value, colors, colors.text, false, composer as app.compose2.i_2, 0, 16)
        }
    }
}
