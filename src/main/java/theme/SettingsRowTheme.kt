package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTypography

/** Text colour of the settings rows. */
val ContentColor: Color = app.theme.AppColors.TextPrimary

/** Colour of the rows' secondary text and icons. */
val SecondaryContentColor: Color = app.theme.AppColors.TextSecondary

/** Style of a key name in the signing keys list. */
val KeyTextStyle: TextStyle = AppTypography.Body
