/*
 * Builds the settings screen of the app and the smaller panels and widgets around it, all as
 * Compose functions that read and write shared flags in SettingsStore. settingsScreen stacks the
 * language, device type, update and info sections inside a scrolling column; each section is a
 * settingsSection card filled with the shared row and button helpers below. Three local flags in
 * settingsScreen decide whether the agreement overlay, the developer mode warning or the restart
 * confirmation is drawn over that column. The developer mode path runs from the logo: five taps
 * counted by rememberLogoTapAction raise the warning dialog, whose confirm turns developer mode on
 * in SettingsStore, and a disable button then appears above the logo. The file also holds plain
 * helpers that start another app's launcher activity, check whether this app is the default home
 * app and show an update card.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.map.AgreementGate
import app.components.ConfirmDialog
import app.components.FullScreenPanel
import app.components.InfoCard
import app.components.LabeledCheckbox
import app.components.UpdateInfo
import app.components.screenPadding
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import com.seldetec.drtview.data.AppUpdateChecker
import app.vehicle.VehicleConnection
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Logo block with the developer mode controls.
 */
@Composable
fun developerModeScreen(
    onLogoTap: () -> Unit,
    showToast: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // Kept as the store's holder and read through .value inside the Column below, so the disable
    // button follows the current flag.
    val developerModeEnabled = SettingsStore.isDeveloperModeEnabled
    // Device type "OTHER" both hides the disable button and makes the logo untappable, so
    // developer mode can be neither switched on nor off from this block.
    val restrictAnotherDeviceType = SettingsStore.deviceType.value == "OTHER"
    // Both handlers are remembered, so the click lambdas keep the same identity across
    // recompositions until their keys change.
    val onLogoClick = rememberLogoTapAction(onLogoTap)
    val onDisableDeveloperMode = rememberDisableDeveloperModeAction(showToast)

    Column(modifier = modifier.fillMaxWidth()) {
        // The disable button shows only when developer mode is on and the device type is not
        // "OTHER".
        if (developerModeEnabled.value && !restrictAnotherDeviceType) {
            // uncheck devmode
            Spacer(Modifier.height(10.dp))
            actionButton(
                text = stringResource(R.string.developer_mode_disable),
                onClick = onDisableDeveloperMode,
                destructive = true,
            )
        }
        Spacer(Modifier.height(18.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_drt_logo),
                contentDescription = stringResource(R.string.agreement_logo_desc),
                modifier = Modifier
                    .size(88.dp)
                    .then(if (!restrictAnotherDeviceType) Modifier.clickable(onClick = onLogoClick) else Modifier),
            )
            if (footer != null) {
                Spacer(Modifier.height(6.dp))
                // The footer runs in this inner centered Column's scope, so whatever it draws sits
                // centered under the logo.
                footer(this)
            }
        }
    }
}

/**
 * Equally wide option buttons; the one matching [selected] is highlighted.
 */
@Composable
fun deviceTypeOptions(
    options: List<Pair<String, String>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    // weight(1f) on every box splits the row evenly: three options get a third each of the width
    // left after the two 10dp gaps.
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // An option is matched on its key, not its label; if selected equals no key nothing is
        // highlighted, and duplicate keys would all be highlighted.
        options.forEach { (option, label) ->
            val isSelected = option == selected
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(AppShapes.Small)
                    .background(if (isSelected) AppColors.Primary else AppColors.SurfaceVariant)
                    .clickable { onSelect(option) }
                    .padding(vertical = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = label,
                    color = if (isSelected) AppColors.OnPrimary else AppColors.TextMuted,
                    style = AppTypography.Body.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
    }
}

/**
 * Warning dialog shown before developer mode is switched on; confirming writes the flag to
 * SettingsStore and shows the enabled toast as a non-error message.
 */
@Composable
fun showDevModeWarning(
    onDismiss: () -> Unit,
    showToast: (String, Boolean) -> Unit,
) {
    // All texts are resolved here during composition because stringResource cannot be called from
    // inside the onConfirm lambda.
    val enabledMessage = stringResource(R.string.settings_dev_toast)
    val title = stringResource(R.string.settings_dev_mode_warn_title)
    val message = stringResource(R.string.settings_dev_mode_warn_message)
    val confirmText = stringResource(R.string.settings_dev_mode_warn_confirm)
    val cancelText = stringResource(R.string.common_cancel)

    ConfirmDialog(
        onDismissRequest = onDismiss,
        title = title,
        message = message,
        confirmText = confirmText,
        onConfirm = {
            SettingsStore.setDeveloperModeEnabled(true)
            showToast(enabledMessage, false)
        },
        dismissText = cancelText,
        isWarning = true,
        showDismissButton = true,
    )
}

/**
 * Vehicle device type selection section
 */
@Composable
fun deviceTypeSection() {
    // The keys "SIYI", "SIYI_RC7" and "OTHER" are the values stored in SettingsStore and compared
    // elsewhere, such as the "OTHER" check in developerModeScreen; only the labels are localized.
    val deviceType = SettingsStore.deviceType
    val options = listOf(
        "SIYI" to stringResource(R.string.settings_vehicle_device_type_siyi),
        "SIYI_RC7" to stringResource(R.string.settings_vehicle_device_type_siyi_rc7),
        "OTHER" to stringResource(R.string.settings_vehicle_device_type_other),
    )

    // There is no local selection state: a tap writes straight to SettingsStore and the highlight
    // follows the stored value on the next recomposition.
    settingsSection(stringResource(R.string.settings_vehicle_device_type_section)) {
        deviceTypeOptions(
            options = options,
            selected = deviceType.value,
            onSelect = { SettingsStore.setDeviceType(it) },
        )
    }
}

/**
 * Bulleted list of all [InfoItem] entries with title and description.
 */
@Composable
fun infoRows(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Rows follow the enum's declaration order, so adding an InfoItem entry adds a row here
        // with no other change.
        for (item in InfoItem.entries) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 5dp dot is pushed down 8dp so it sits beside the title line rather than at
                // the row's top edge.
                Box(
                    Modifier
                        .padding(top = 8.dp)
                        .size(5.dp)
                        .clip(CircleShape)
                        .background(AppColors.Accent)
                )
                Spacer(Modifier.width(10.dp))
                Column {
                    Text(
                        text = stringResource(item.titleRes),
                        color = AppColors.TextPrimary,
                        style = AppTypography.Body.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = stringResource(item.descriptionRes),
                        color = AppColors.TextSecondary,
                        style = AppTypography.Caption,
                    )
                }
            }
        }
    }
}

/**
 * Starts the launcher activity of [packageName]; returns whether it could be started.
 */
fun launchPackage(context: Context, packageName: String): Boolean {
    // A null launch intent means the package is not installed or has no launcher activity; false
    // is returned without trying to start anything.
    val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
    // NEW_TASK is required because the context may not be an Activity, and starting an activity
    // from a non-Activity context without it throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Any exception from startActivity is turned into false instead of reaching the caller.
    return runCatching {
        context.startActivity(intent)
    }.isSuccess
}

/**
 * Clickable row with a title and a subtitle.
 */
@Composable
fun actionRow(title: String, subtitle: String, onClick: () -> Unit) {
    // Clipping before clickable keeps the ripple inside the rounded shape, and padding after
    // clickable makes the padded area part of the touch target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.Small)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
    ) {
        Text(text = title, color = AppColors.TextPrimary, style = AppTypography.Body)
        Text(text = subtitle, color = AppColors.TextSecondary, style = AppTypography.Caption)
    }
}

/**
 * Returns a handler that switches developer mode off and shows a non-error toast; it is rebuilt
 * only when showToast or the resolved message changes.
 */
@Composable
fun rememberDisableDeveloperModeAction(showToast: (String, Boolean) -> Unit): () -> Unit {
    // Resolved during composition because the returned lambda is not composable and cannot call
    // stringResource itself.
    val disabledMessage = stringResource(R.string.developer_mode_disabled_toast)
    return remember(showToast, disabledMessage) {
        {
            SettingsStore.setDeveloperModeEnabled(false)
            showToast(disabledMessage, false)
        }
    }
}

/**
 * Guide info page
 */
@Composable
fun guideScreen(
    onContinue: () -> Unit,
    onBack: () -> Unit,
) {
    // With no close button, this panel is left only through the panel's dismiss path (onBack) or
    // the continue button (onContinue).
    FullScreenPanel(onDismiss = onBack, showCloseButton = false) {
        infoRows()
        Spacer(Modifier.height(18.dp))
        actionButton(
            text = stringResource(R.string.home_guide_continue),
            onClick = onContinue,
        )
    }
}

/**
 * Click handler for the logo: while the developer menus are locked, every fifth tap calls [onUnlock] (the count starts
 * over); once they are unlocked, a tap does nothing.
 */
@Composable
fun rememberLogoTapAction(onUnlock: () -> Unit): () -> Unit {
    // The remember below is keyed on this value, so unlocking the menus rebuilds the handler and
    // later taps no longer count.
    val devMenusUnlocked = SettingsStore.devMenusUnlocked
    // rememberUpdatedState lets the handler call the newest onUnlock without being rebuilt; the
    // holder itself keeps one identity, so as a key it never changes.
    val currentOnUnlock = rememberUpdatedState(onUnlock)
    // The counter lives outside the keyed remember, so it survives a rebuilt handler and is not
    // reset by recomposition.
    val tapCount = remember { mutableIntStateOf(0) }
    return remember(devMenusUnlocked, currentOnUnlock) {
        {
            // While the menus are locked, the fifth tap resets tapCount and calls onUnlock.
            if (!devMenusUnlocked) {
                tapCount.intValue += 1
                // Worked case: taps one to four leave the count at 4, the fifth makes it 5, which
                // passes this check, resets it to 0 and calls onUnlock; a sixth tap starts a new
                // count at 1.
                if (tapCount.intValue >= 5) {
                    tapCount.intValue = 0
                    currentOnUnlock.value()
                }
            }
        }
    }
}

/**
 * Agreement screen
 */
@Composable
fun agreementScreen(onBack: () -> Unit) {
    // An opaque full-size box, so when settingsScreen draws it as an overlay the settings content
    // underneath is fully covered.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
            .screenPadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            screenHeader(stringResource(R.string.agreement_title), onBack)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 32.dp, vertical = 22.dp),
            ) {
                Text(
                    text = stringResource(R.string.agreement_lead),
                    color = AppColors.TextSecondary,
                    style = AppTypography.Caption,
                )
                Spacer(Modifier.height(18.dp))
                // Each AgreementGate entry is a pair of title and body string resources,
                // destructured and drawn as heading, body and an 18dp gap.
                for ((titleRes, bodyRes) in AgreementGate.AGREEMENT_SECTIONS) {
                    Text(
                        text = stringResource(titleRes),
                        color = AppColors.TextPrimary,
                        style = AppTypography.Body.copy(fontWeight = FontWeight.SemiBold),
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        text = stringResource(bodyRes),
                        color = AppColors.TextMuted,
                        style = AppTypography.Body,
                    )
                    Spacer(Modifier.height(18.dp))
                }
            }
        }
    }
}

/**
 * Panel offering a button that opens another installed app through a fixed package name; the panel
 * shows only its close button when that app cannot be offered.
 */
@Composable
fun remoteControlGate(onBack: () -> Unit) {
    val context = LocalContext.current
    // Checked once when this panel first enters composition; installing or removing the app while
    // the panel is open does not change the result.
    val isSiyiInstalled = remember {
        context.packageManager.getLaunchIntentForPackage("biz.siyi.remotecontrol") != null
    }
    val agreementReshowPending = SettingsStore.agreementReshowPending
    val guidePromptPending = SettingsStore.guidePromptPending

    FullScreenPanel(onDismiss = onBack, showCloseButton = true) {
        // The button is offered only when the app is installed and neither an agreement reshow nor
        // a guide prompt is pending in SettingsStore.
        if (isSiyiInstalled && !agreementReshowPending.value && !guidePromptPending.value) {
            actionButton(
                text = stringResource(R.string.settings_vehicle_device_type_siyi),
                onClick = {
                    if (launchPackage(context, "biz.siyi.remotecontrol")) {
                        // The panel closes only after a successful launch; when launchPackage
                        // returns false it stays open.
                        onBack()
                    }
                },
            )
        }
    }
}

/**
 * Label/value row; the value is highlighted when the row is clickable.
 */
@Composable
fun valueRow(label: String, value: String, onClick: (() -> Unit)? = null) {
    // A null onClick adds no click handling, and the value then takes the muted colour instead of
    // the accent.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = AppColors.TextSecondary, style = AppTypography.Body)
        Spacer(Modifier.width(16.dp))
        Text(
            text = value,
            color = if (onClick != null) AppColors.Accent else AppColors.TextMuted,
            style = AppTypography.Body,
        )
    }
}

/**
 * Language selection section
 */
@Composable
fun languageSection(onSelect: (String) -> Unit) {
    // A null stored language means none was chosen, and the system locale's language code is used
    // to decide the highlight.
    val language = SettingsStore.appLanguage.value
    // Worked case: with nothing stored and a French system locale, selected is "fr", which matches
    // none of "ko", "en" or "ja", so no button is highlighted.
    val selected = language ?: Locale.getDefault().language
    val options = listOf(
        "ko" to stringResource(R.string.settings_lang_korean),
        "en" to stringResource(R.string.settings_lang_english),
        "ja" to stringResource(R.string.settings_lang_japanese),
    )
    settingsSection(stringResource(R.string.settings_lang_selection_section)) {
        // The generic option buttons are reused; the chosen code goes to onSelect only and is not
        // written to SettingsStore here.
        deviceTypeOptions(
            options = options,
            selected = selected,
            onSelect = onSelect,
        )
    }
}

/**
 * App info section
 */
@Composable
fun infoSection(
    version: String?,
    showToast: (String, Boolean) -> Unit,
    onAgreementClick: () -> Unit,
    onRestartClick: () -> Unit,
    onDevModeUnlock: () -> Unit,
) {
    // Taken during composition, since the row's click lambda cannot read composition locals.
    val clipboardManager = LocalClipboardManager.current

    settingsSection(stringResource(R.string.settings_info_title)) {
        // A null version is shown as an empty value, and tapping copies that same text, empty or
        // not, to the clipboard.
        valueRow(
            label = stringResource(R.string.settings_info_version),
            value = version.orEmpty(),
            onClick = { clipboardManager.setText(AnnotatedString(version.orEmpty())) },
        )
        Spacer(Modifier.height(10.dp))
        actionRow(
            title = stringResource(R.string.agreement_title),
            subtitle = stringResource(R.string.agreement_lead),
            onClick = onAgreementClick,
        )
        Spacer(Modifier.height(10.dp))
        actionButton(
            text = stringResource(R.string.home_settings_restart_app),
            onClick = onRestartClick,
        )
        // The developer mode block closes the card, and its logo taps feed onDevModeUnlock, which
        // in settingsScreen opens the warning dialog.
        developerModeScreen(onLogoTap = onDevModeUnlock, showToast = showToast)
    }
}

/**
 * Layout that reports the measured size of its content to [onMeasured].
 */
@Composable
fun measuringLayout(
    onMeasured: (IntSize) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Remembered without keys, so one policy object is created for this layout's whole time in
    // composition.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // The reported size is the largest child width and height taken separately: children
            // of 100x40 and 60x80 give 100x80; with no children the minimum constraints are used.
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            // Called on every measure pass, not only when the size changes, so the callback may
            // receive the same size repeatedly.
            onMeasured(IntSize(width, height))
            layout(width, height) {
                placeables.forEach { it.place(0, 0) }
            }
        }
    }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/**
 * Full-width outlined button; the outline and text turn to the danger colour when [destructive].
 */
@Composable
fun actionButton(
    text: String,
    onClick: () -> Unit,
    destructive: Boolean = false,
    enabled: Boolean = true,
) {
    // Disabled is tested first, so a disabled destructive button shows the outline colour rather
    // than the danger colour.
    val accentColor = when {
        !enabled -> AppColors.Outline
        destructive -> AppColors.Danger
        else -> AppColors.Accent
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.Small)
            .background(AppColors.SurfaceVariant)
            .border(1.dp, accentColor, AppShapes.Small)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = accentColor,
            style = AppTypography.Body.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Card container shared by the settings sections: a title, a 14dp gap, then content laid out in
 * this Column's scope.
 */
@Composable
fun settingsSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.Medium)
            .background(AppColors.CardBackground)
            .border(1.dp, AppColors.CardBorder, AppShapes.Medium)
            .padding(horizontal = 22.dp, vertical = 20.dp),
    ) {
        Text(text = title, color = AppColors.TextPrimary, style = AppTypography.SectionTitle)
        Spacer(Modifier.height(14.dp))
        content()
    }
}

/**
 * Screen title bar with a back button and a divider below.
 */
@Composable
fun screenHeader(title: String, onBack: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back target is a padded, clipped box so the tap area is larger than the 20dp
            // icon.
            Box(
                modifier = Modifier
                    .clip(AppShapes.Small)
                    .clickable(onClick = onBack)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
            ) {
                // The auto-mirrored arrow flips direction in right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.home_guide_back),
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.TextMuted,
                )
            }
            Spacer(Modifier.width(14.dp))
            Text(text = title, color = AppColors.TextPrimary, style = AppTypography.Title)
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Divider)
        )
    }
}

/**
 * Row with a label and a switch; tapping anywhere on the row and tapping the switch both call
 * onCheckedChange.
 */
@Composable
fun toggleRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCheckedChange(!checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = AppColors.TextMuted,
            style = AppTypography.Body,
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.OnPrimary,
                checkedTrackColor = AppColors.Primary,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = AppColors.OnPrimary,
                uncheckedTrackColor = AppColors.Outline,
                uncheckedBorderColor = AppColors.Outline,
            ),
        )
    }
}

/**
 * Checkbox with its label followed by a caption explaining the option.
 */
@Composable
fun checkboxRow(
    label: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        LabeledCheckbox(label, checked, onCheckedChange)
        Text(text = description, color = AppColors.TextSecondary, style = AppTypography.Caption)
    }
}

/**
 * Section with the update popup toggle and a manual update check; the button stays disabled while
 * a check is running.
 */
@Composable
fun appUpdateSection(showToast: (String, Boolean) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val showAutoUpdatePopup = SettingsStore.showAppAutoUpdatePopup
    val checkingMessage = stringResource(R.string.toast_app_checking_update)
    val latestMessage = stringResource(R.string.toast_app_latest_version)
    val failedMessage = stringResource(R.string.alert_app_update_check_failed)
    // Local to this section; the button is disabled while it is true, so a second check cannot
    // start before the first ends.
    val isChecking = remember { mutableStateOf(false) }

    settingsSection(stringResource(R.string.settings_app_update_section)) {
        toggleRow(
            label = stringResource(R.string.settings_app_update_popup),
            checked = showAutoUpdatePopup.value,
            onCheckedChange = { SettingsStore.setShowAppAutoUpdatePopup(it) },
        )
        Spacer(Modifier.height(10.dp))
        actionButton(
            text = stringResource(R.string.settings_app_update_check),
            onClick = {
                isChecking.value = true
                showToast(checkingMessage, false)
                scope.launch {
                    // UPDATE_FOUND becomes true and UP_TO_DATE false, while CHECK_FAILED is thrown
                    // through error() so it lands in onFailure together with any exception from
                    // the checker.
                    val result = runCatching {
                        when (AppUpdateChecker.checkForUpdates(context, force = true, solicited = true)) {
                            AppUpdateChecker.CheckResult.UPDATE_FOUND -> true
                            AppUpdateChecker.CheckResult.UP_TO_DATE -> false
                            AppUpdateChecker.CheckResult.CHECK_FAILED -> error("update check failed")
                        }
                    }
                    // Cleared before the toast so the button is enabled again whichever way the
                    // check ended.
                    isChecking.value = false
                    // Only the up-to-date and failure outcomes show a toast here; a found update
                    // shows nothing from this function, and the failure toast passes true as the
                    // second argument.
                    result
                        .onSuccess { updateAvailable -> if (!updateAvailable) showToast(latestMessage, false) }
                        .onFailure { showToast(failedMessage, true) }
                }
            },
            enabled = !isChecking.value,
        )
    }
}

/**
 * Settings screen
 */
@Composable
fun settingsScreen(
    connection: VehicleConnection,
    version: String?,
    onLanguageSelected: (String) -> Unit,
    showToast: (String, Boolean) -> Unit,
    requestRestart: () -> Boolean,
    onBack: () -> Unit,
) {
    // These local flags pick which overlay or dialog is drawn over the settings column; they are
    // reset when the screen leaves composition.
    var showAgreement by remember { mutableStateOf(false) }
    var showRestartConfirm by remember { mutableStateOf(false) }
    // Resolved during composition because the dialog's onConfirm lambda cannot call
    // stringResource.
    val armedBlockMessage = stringResource(R.string.home_restart_armed_block)
    val inProgressMessage = stringResource(R.string.home_restart_in_progress)
    var showDevWarning by remember { mutableStateOf(false) }

    // An open agreement overlay is closed first; when it is not shown, back is forwarded to
    // onBack.
    BackHandler {
        if (showAgreement) {
            showAgreement = false
        } else {
            onBack()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
            .screenPadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            screenHeader(stringResource(R.string.settings_app), onBack)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 32.dp, vertical = 22.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                languageSection(onLanguageSelected)
                deviceTypeSection()
                appUpdateSection(showToast)
                infoSection(
                    version = version,
                    showToast = showToast,
                    onAgreementClick = { showAgreement = true },
                    onRestartClick = { showRestartConfirm = true },
                    onDevModeUnlock = { showDevWarning = true },
                )
            }
        }

        // Drawn after the Column inside the same Box, so the overlay lies on top of the settings
        // content.
        if (showAgreement) {
            agreementScreen(onBack = { showAgreement = false })
        }

        if (showDevWarning) {
            showDevModeWarning(onDismiss = { showDevWarning = false }, showToast = showToast)
        }

        if (showRestartConfirm) {
            var message = stringResource(R.string.home_restart_confirm_message)
            // A null manager counts as no pending writes, since only an explicit true passes the
            // == true check.
            val hasPendingParams = connection.manager?.hasPendingParameterWrites == true
            val pendingMessage = stringResource(R.string.home_restart_pending_param_writes)
            val title = stringResource(R.string.home_settings_restart_app)
            // Worked case: with pending writes the dialog text is the confirm message, a blank
            // line, then the pending-writes notice.
            if (hasPendingParams) {
                message = message + "\n\n" + pendingMessage
            }
            val confirmText = stringResource(R.string.home_restart_confirm)
            val cancelText = stringResource(R.string.common_cancel)

            ConfirmDialog(
                onDismissRequest = { showRestartConfirm = false },
                title = title,
                message = message,
                confirmText = confirmText,
                onConfirm = {
                    if (requestRestart()) {
                        showToast(inProgressMessage, false)
                    } else {
                        showToast(armedBlockMessage, true)
                    }
                },
                dismissText = cancelText,
                showDismissButton = true,
                isDestructive = true,
            )
        }
    }
}

/**
 * Whether this app is the default home (launcher) app.
 */
fun isDefaultLauncher(activity: Activity): Boolean {
    // Resolves the HOME intent with MATCH_DEFAULT_ONLY; with no default home app set, this usually
    // resolves to the system chooser, whose package differs from this app's.
    val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
    // A thrown exception or a null resolution leaves defaultPackage null, and the comparison below
    // then returns false.
    val defaultPackage = runCatching {
        activity.packageManager
            .resolveActivity(homeIntent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY)
    }.getOrNull()
        ?.activityInfo
        ?.packageName
    return defaultPackage == activity.packageName
}

/**
 * Card for an available update; [onShown] runs once per [info]. Shows nothing without [info].
 */
@Composable
fun updateNotice(info: UpdateInfo?, onShown: () -> Unit, modifier: Modifier) {
    // Returning before LaunchedEffect means the effect exists only while info is non-null;
    // switching back from null to the same info runs onShown again.
    if (info == null) {
        return
    }
    // Keyed on info, so onShown runs again only when an unequal UpdateInfo arrives, not on plain
    // recomposition.
    LaunchedEffect(info) {
        onShown()
    }
    InfoCard(modifier = modifier) {
        Text(text = info.newVersionName, color = AppColors.TextPrimary, style = AppTypography.Body)
    }
}
