@file:JvmName("HudDimens")

package dimens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.TextUnit
import app.hud.HudScale

/** The gimbal touch overlay's reference size in px (a drag of this length is one full unit of pod movement). */
@JvmField
val baseSize: Float = 100f

/** The HUD size factor (app.hud.HudScale) for the Kotlin HUD panels. */
@Composable
fun hudScale(): Float = HudScale.factor(currentComposer)

/** size scaled by the HUD factor, as a packed sp TextUnit (what the obstacle overlay's label sizes are). */
@Composable
fun hudSp(size: TextUnit): Long = HudScale.sp(j9.l_2.continue_(size.value.toDouble()), currentComposer)
