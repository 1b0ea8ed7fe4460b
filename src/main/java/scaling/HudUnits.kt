@file:JvmName("HudUnits")

package scaling

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.TextUnit
import app.hud.HudScale

/** The HUD size factor (app.hud.HudScale) for the Kotlin HUD panels. */
@Composable
fun uiScale(): Float = HudScale.factor(currentComposer)

/** size scaled by the HUD factor. */
@Composable
fun scaledSp(size: TextUnit): TextUnit = size * uiScale()
