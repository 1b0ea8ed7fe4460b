/*
 * Turns the ThemeColors palette into Compose colours and defines corner shapes and text styles,
 * each published under several names so screens with different naming share one definition. Most
 * aliases copy another property's value, so changing that property changes them too. A
 * @get:JvmName rename is needed wherever two names differ only in first-letter case, because both
 * would otherwise compile to the same JVM getter (Accent and accent would both be getAccent).
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors
import app.ui.theme.textStyle
import androidx.compose.ui.unit.dp

/** The theme's colours (app.ui.theme.ThemeColors) as Compose colours, under the names the settings pages use. */
object AppColors {
    /**
     * The ULong constructor takes a packed Compose colour value as is, so ThemeColors fields must
     * already hold that packed form rather than plain ARGB ints.
     */
    val Primary = Color(ThemeColors.primary.toULong())
    val Accent = Color(ThemeColors.accent.toULong())
    val Danger = Color(ThemeColors.danger.toULong())
    val OnPrimary = Color(ThemeColors.onPrimary.toULong())
    val Outline = Color(ThemeColors.outline.toULong())
    val Divider = Color(ThemeColors.border.toULong())
    val SurfaceVariant = Color(ThemeColors.surfaceVariant.toULong())
    val CardBackground = Color(ThemeColors.surface.toULong())
    val CardBorder = Color(ThemeColors.border.toULong())
    val TextPrimary = Color(ThemeColors.textPrimary.toULong())
    /**
     * Secondary text reuses the outline colour, so changing outline changes both.
     */
    val TextSecondary = Color(ThemeColors.outline.toULong())
    val TextMuted = Color(ThemeColors.textDisabled.toULong())

    // The same palette under the home screen's names.
    @get:JvmName("getAccentAlias")
    val accent = Accent
    val border = Divider
    val bullet = TextSecondary
    val chipBackground = Color(ThemeColors.chip.toULong())
    val startButton = Primary
    @get:JvmName("getTextPrimaryAlias")
    val textPrimary = TextPrimary
    @get:JvmName("getTextSecondaryAlias")
    val textSecondary = TextSecondary
    @get:JvmName("getTitleAlias")
    val title = TextPrimary
    val warning = Color(ThemeColors.warning.toULong())

    // ... and under the parameter pages' names.
    @get:JvmName("getPrimaryAlias")
    val primary = Primary
    @get:JvmName("getOnPrimaryAlias")
    val onPrimary = OnPrimary
    val error = Color(ThemeColors.error.toULong())
    @get:JvmName("getDividerAlias")
    val divider = Divider
    val background = Color(ThemeColors.background.toULong())
    @get:JvmName("getCardBackgroundAlias")
    val cardBackground = CardBackground
    val dialogBackground = CardBackground
    val menuBackground = SurfaceVariant
    val menuBorder = Divider

    // ... and under the servo (DRTS) page's names (settings2's block).
    @get:JvmName("getBorderServo")
    val Border = Divider
    @get:JvmName("getWarningServo")
    val Warning = warning
    val OnAccent = OnPrimary
    val Surface = CardBackground
    @get:JvmName("getErrorServo")
    val Error = error
    val Hint = TextMuted
}

/** Corner shapes of cards, buttons and chips. */
object AppShapes {
    val Small = RoundedCornerShape(6.dp)
    val Medium = RoundedCornerShape(10.dp)
    @get:JvmName("getSmallAlias")
    val small = Small
    val card = RoundedCornerShape(14.dp)
    /**
     * The Int overload is a percentage: 50 percent of the shorter side makes fully rounded ends at
     * any height.
     */
    val pill = RoundedCornerShape(50)
    val large = RoundedCornerShape(16.dp)
    val menu = Small
    /** The servo page's small chips (settings2's). */
    val chip = Small
}

/** Text styles of the settings pages, by size and weight. */
object AppTypography {
    val Title = textStyle(20f, true)
    val SectionTitle = textStyle(16f, true)
    val Body = textStyle(14f, false)
    val Caption = textStyle(12f, false)
    @get:JvmName("getTitleStyleAlias")
    val title = Title
    @get:JvmName("getBodyAlias")
    val body = Body
    @get:JvmName("getCaptionAlias")
    val caption = Caption
    val badge = textStyle(11f, true)
    @get:JvmName("getSectionTitleAlias")
    val sectionTitle = SectionTitle
    /**
     * value has the same size and weight as SectionTitle but is a separate instance, so either can
     * change alone.
     */
    val value = textStyle(16f, true)
    val dialogText = Body
}
