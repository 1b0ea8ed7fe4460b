package app.hud

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import app.ui.theme.Corners
import app.ui.theme.ThemeColors

/** The HUD panels' shape. */
object HudShapes {
    val panel: Shape = Corners.rounded
}

/** Modifier.padding by the system-bar insets of the window the HUD shows in (HudInsets). */
@androidx.compose.runtime.Composable
fun androidx.compose.ui.Modifier.hudInsetsPadding(): androidx.compose.ui.Modifier =
    HudInsets.apply(this, androidx.compose.runtime.currentComposer) as androidx.compose.ui.Modifier

/** The HUD panels' shape and border colour (the upward notice box). */
val HudPanelShape: Shape = Corners.rounded
val HudPanelBorder = Color(ThemeColors.border.toULong())

/** CpPalette from the upward notice's colours: four packed theme colours and three Compose colours. */
fun Palette(warning: Long, danger: Long, text: Long, muted: Long, disabled: Color, guide: Color, symbol: Color) =
    CpPalette(warning, danger, text, muted, disabled.value.toLong(), guide.value.toLong(), symbol.value.toLong())


/** Reasons that never add the inner-only line: the NOT_APPLIED_ hints (NotAppliedReasons). */
@Suppress("UNCHECKED_CAST")
val innerOnlyExcludedReasons: Set<RestrictionReason>
    get() = NotAppliedReasons.notAppliedReasons as Set<RestrictionReason>

/** The height of the HUD's pill buttons (dp before the HUD scale); the search field has the same height. */
const val pillButtonHeight = 36f

/** A pill-shaped HUD button: an icon and a label on the panel colour, outlined in the accent colour. */
@androidx.compose.runtime.Composable
fun pillButton(icon: androidx.compose.ui.graphics.vector.ImageVector, text: String, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier) {
    val scale = scaling.uiScale()
    androidx.compose.foundation.layout.Row(
        modifier = modifier
            .height((scale * pillButtonHeight).dp)
            .clip(androidx.compose.foundation.shape.CircleShape)
            .background(theme.HudColors.panel)
            .border(1.dp, theme.HudColors.accent, androidx.compose.foundation.shape.CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = (scale * 12).dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy((scale * 6).dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.Icon(imageVector = icon, contentDescription = null, tint = theme.HudColors.accent)
        androidx.compose.material3.Text(text = text, color = theme.HudColors.textPrimary, style = theme.HudTypography.regular)
    }
}

/** Picks an address hit: one of the suggestions shown becomes the result list, any other hit is focused. */
fun pickAddress(hit: com.seldetec.drtview.data.geo.AddressHit) {
    val store = com.seldetec.drtview.data.geo.MapSearchStore
    if (hit in store.suggestions.value) store.selectSuggestion(hit) else store.select(hit)
}
