package app.hud

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.display.StatusDetailStyle
import app.display.StatusRowsKt
import app.display.TelemetryItem
import app.ui.theme.ThemeColors

/**
 * The status detail sheet's content (HudComponents.MavParamEditor's box content): a panel with the tapped status
 * item's detail rows (StatusRowsKt.renderSection; onClose is the section's action, e.g. the ESC rows').
 */
class ParamEditorContent(
    private val item: TelemetryItem,
    private val args: ArmingArgs,
    private val style: StatusDetailStyle,
    private val language: String,
    private val onClose: db.l_2,
) : app.coroutines.flow.TernaryFunction {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        Column(
            Modifier.width(360.dp).background(Color(ThemeColors.surface.toULong())).padding(12.dp)
        ) {
            StatusRowsKt.renderSection(item, args, style, language, onClose, composer as app.compose2.i_2, 0)
        }
        return Unit
    }
}
