package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AlertComposables

/** The settings rows of the app settings sections (sound, UI, joystick, signing keys), over the app's widget kit. */

/** A settings button; a [selected] one (one of a choice group) shows in the accent colour. */
@Composable
fun SettingsButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    compact: Boolean = false,
    contentPadding: PaddingValues? = null,
) {
    Row(modifier = if (selected) modifier.background(AppColors.Accent) else modifier) {
        app.components.ActionButton(onClick = onClick, text = text, contentPadding = contentPadding, isPrimary = selected || !compact)
    }
}

/** A bare on/off switch. */
@Composable
fun SettingsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
    Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier)

/** A switch row: its [title]; a tap on the row flips it. */
@Composable
fun SettingsSwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingsDescribedSwitch(title, checked, true, null, onCheckedChange)

/** A switch row with a [description] under its title; a tap on the row flips it while [enabled]. */
@Composable
fun SettingsDescribedSwitch(title: String, checked: Boolean, enabled: Boolean, description: String?, onCheckedChange: (Boolean) -> Unit) =
    AlertComposables.SwitchRow(title, checked, enabled, description, 0L, object : db.d_2 {
        override fun invoke(p1: Any?): Any? {
            onCheckedChange(p1 as Boolean)
            return Unit
        }
    }, currentComposer as w0.i_2, 0, 0)

/** A 0..1 slider: drags go to [onValueChange], the end of a drag to [onValueChangeFinished]. */
@Composable
fun SettingsSlider(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier = Modifier, onValueChangeFinished: (() -> Unit)? = null) =
    AlertComposables.Gauge(value, object : db.d_2 {
        override fun invoke(p1: Any?): Any? {
            onValueChange((p1 as Number).toFloat())
            return Unit
        }
    }, modifier.padding(horizontal = 4.dp) as k1.k_2, jb.o_2(0f, 1f), 0, true, onValueChangeFinished?.let { done ->
        object : db.l_2 {
            override fun invoke(): Any? {
                done()
                return Unit
            }
        }
    }, currentComposer as w0.i_2, 0, 0)

/** A settings card: a bordered column on the card background (the link status card). */
@Composable
fun SettingsCard(modifier: Modifier = Modifier, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) =
    androidx.compose.foundation.layout.Column(
        modifier.background(AppColors.CardBackground).border(1.dp, AppColors.CardBorder).padding(horizontal = 12.dp, vertical = 8.dp),
        content = content,
    )

/** A settings button under the link settings' name; a [highlighted] one shows as selected. */
@Composable
fun settingsButton(onClick: () -> Unit, text: String, modifier: Modifier = Modifier, highlighted: Boolean = false) =
    SettingsButton(onClick, text, modifier, selected = highlighted)

/** A switch row under the link settings' name. */
@Composable
fun settingsSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingsSwitchRow(label, checked, onCheckedChange)
