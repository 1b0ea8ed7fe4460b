/*
 * Composes the app's modal dialogs for parameter updates, app updates, reboots, settings (TTS
 * error, feedback, release notes) and RFU firmware updates. Each composable reads StateFlows from
 * MainViewModel and from the global holders ApkInstaller, RfuUpdateController and ReleaseNotes as
 * Compose state, and picks which dialog to show on every recomposition. showMainDialogs calls
 * showUpdateDialogs, which renders showParamUpdate, showAppUpdateDialog and showRfuStateAlert in
 * that order. The RFU alert then dispatches by phase to the prompt, progress, success or failure
 * dialogs. Remembered local flags carry the update flow between offer, warning and progress, and
 * callbacks are remembered with keys so they stay the same object across recompositions.
 */
@file:JvmName("UpdateDialogsKt")

package app.map

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.feed.nav.FeedNavigator
import app.feedback.renderState
import app.home.releaseNotesScreen
import app.imageloader.TileCoroutine
import app.link.MavlinkTask
import app.saveable.ActionLambda
import app.ui.ComposeBlockLambda
import app.ui.RfuWifiContentLambda
import app.ui.TextChangeLambda
import app.ui.components.ActionRunner
import app.ui.components.ActionWrapper
import app.ui.components.AlertBanner
import app.ui.components.ContentDialog
import app.ui.components.ResourceProvider
import app.ui.components.drawChannelBar
import app.util3.ValueUtils
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.ApkInstaller
import com.seldetec.drtview.data.AppUpdateInfo
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.geo.GeoDeferredSupplier
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.rfu.RfuFirmwareProgress
import com.seldetec.drtview.rfu.RfuUpdateController
import com.seldetec.drtview.rfu.RfuUpdatePhase

/**
 * Progress dialog shown while the RFU firmware is being updated or sent over Wi-Fi.
 */
@Composable
fun showRfuProgressDialog(state: RfuFirmwareProgress) {
    // Any stage other than WIFI_SENDING gets the generic updating title; showRfuStateAlert routes
    // three phases here.
    val stage = state.stage
    val progress = state.percent
    val titleRes = if (stage == RfuUpdatePhase.WIFI_SENDING) R.string.alert_rfu_fw_wifi_sending_title
    else R.string.alert_rfu_fw_updating_title
    // The timestamp and the last seen percent live across recompositions, so the stall timer
    // resets only when the percent actually changes, not on every recomposition.
    val lastProgressAt = remember { mutableStateOf(System.currentTimeMillis()) }
    val lastProgress = remember { mutableStateOf(progress) }
    if (progress != lastProgress.value) {
        lastProgress.value = progress
        lastProgressAt.value = System.currentTimeMillis()
    }
    // stalled below depends only on now and lastProgressAt, so it can become true without new
    // progress only when something writes now.
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    // Keyed on Unit, the effect starts once when this dialog enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit, block = ClockTicker(now, null, 0))
    // Progress counts as stalled after more than four seconds without a change
    val stalled = now.value - lastProgressAt.value > 4000L
    // The content gets the title, the whole progress state and the stalled flag; remember keeps
    // the dialog's first argument as one object per composition.
    ContentDialog(remember { ResourceProvider(3) }) {
        FirmwareProgressContent(titleRes, state, stalled).invoke(currentComposer, 0)
    }
}

/**
 * Update dialogs together with the reboot-required and reboot-suggested alerts.
 */
@Composable
fun showMainDialogs(viewModel: MainViewModel, isRusEdition: Boolean) {
    // The flag is collected once and reused below, both to show the required alert and to suppress
    // the suggested banner.
    val rebootRequired = viewModel.rebootRequired.collectAsState()
    showUpdateDialogs(viewModel, isRusEdition)
    if (rebootRequired.value) {
        // The callback is remembered keyed on viewModel, so a new view model gets a new callback.
        showRebootRequired(remember(viewModel) { ServiceHealth(9, viewModel) })
    }
    // Required wins over suggested: with both true, only the reboot-required alert is composed.
    if (viewModel.rebootSuggested.collectAsState().value && !rebootRequired.value) {
        AlertBanner(
            onDismiss = remember(viewModel) { ServiceHealth(10, viewModel) },
            title = stringResource(R.string.alert_reboot_required_title),
            message = stringResource(R.string.alert_reboot_suggested_message),
            confirmLabel = stringResource(R.string.alert_reboot_now),
            onConfirm = remember(viewModel) { ServiceHealth(11, viewModel) },
            cancelLabel = stringResource(R.string.common_later),
            useDestructiveStyle = true, isDismissible = true,
        )
    }
}

/**
 * Text prompt dialog for the RFU update flow.
 */
@Composable
fun showTextPrompt() {
    // All three states start fresh each time the prompt enters composition; lastError null means
    // no error to show.
    val promptText = remember { mutableStateOf("") }
    val promptSecondaryText = remember { mutableStateOf("") }
    val lastError = remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, the effect is set up once on entry and disposed when the prompt leaves
    // composition, and it receives the secondary text state.
    DisposableEffect(Unit, effect = TextChangeLambda(promptSecondaryText, 18))
    ContentDialog(remember { FeedNavigator(22) }) {
        // The content lambda receives the state holders themselves, not their values, so it can
        // both read and write them.
        RfuWifiContentLambda(promptText, promptSecondaryText, lastError, 6).invoke(currentComposer, 0)
    }
}

/**
 * Parameter update, app update and RFU dialogs.
 */
@Composable
fun showUpdateDialogs(viewModel: MainViewModel, isRusEdition: Boolean) {
    // While true, showParamUpdate shows the progress view instead of the offer.
    val showDialog = remember { mutableStateOf(false) }
    // Shown as the progress dialog's header text.
    val message = remember { mutableStateOf("") }
    val progress = remember { mutableFloatStateOf(0f) }
    // Gates the warning dialog at the end of this function.
    val showDialog1 = remember { mutableStateOf(false) }
    val updateInfo = viewModel.updateInfo.collectAsState()
    val appUpdateInfo = viewModel.appUpdateInfo.collectAsState()
    // Restarts, cancelling the previous run, whenever the collected update info changes; it gets
    // all four local states.
    LaunchedEffect(
        updateInfo.value,
        block = TileCoroutine(showDialog, message, progress, showDialog1, updateInfo, null, 2)
    )
    // With isRusEdition set and no update running, null hides the offer entirely. Example:
    // isRusEdition true and showDialog false gives null; once showDialog is true, the progress
    // view still appears.
    val update = if (isRusEdition && !showDialog.value) null else updateInfo.value

    // The confirm callback is built around showDialog1, the flag that gates the warning below.
    showParamUpdate(
        update, showDialog.value, message.value, progress.floatValue,
        remember { TextChangeLambda(showDialog1, 19) },
        remember(viewModel) { ServiceHealth(12, viewModel) }
    )
    showAppUpdateDialog(appUpdateInfo.value, isRusEdition, remember(viewModel) { ServiceHealth(13, viewModel) })
    // The flag passed is true when either kind of update info exists or isRusEdition is set;
    // showRfuStateAlert uses it only to skip its phase-1 offer.
    showRfuStateAlert(updateInfo.value != null || appUpdateInfo.value != null || isRusEdition)
    // Copying into a local val lets the null check smart-cast info for the remember key and the
    // lambda.
    val info = updateInfo.value
    if (showDialog1.value && info != null) {
        showParamUpdateWarning(
            remember { RebootCommand(showDialog1, 8) },
            remember(viewModel, info) { ActionLambda(showDialog1, showDialog, viewModel, info, message, progress, 1) as () -> Unit }
        )
    }
}

/**
 * Warning shown before a parameter update is applied.
 */
@Composable
fun showParamUpdateWarning(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertBanner(
        onDismiss = onDismiss,
        title = stringResource(R.string.alert_param_update_warning_title),
        message = stringResource(R.string.alert_param_update_warning_message),
        confirmLabel = stringResource(R.string.alert_param_update_warning_confirm),
        onConfirm = onConfirm,
        cancelLabel = stringResource(R.string.common_cancel),
        useDestructiveStyle = true, isDismissible = true,
    )
}

/**
 * App update dialog; the confirm label follows the installer state and dismissing is
 * blocked while an install is in progress.
 */
@Composable
fun showAppUpdateDialog(appUpdateInfo: AppUpdateInfo?, isRusEdition: Boolean, onDismiss: () -> Unit) {
    // Read unconditionally so composition order stays the same whether or not an update is
    // offered.
    val context = LocalContext.current
    val state = ApkInstaller.state.collectAsState()
    if (appUpdateInfo != null) {
        // Read before the early return so the same flag drives the confirm key and visibility
        // below.
        val inProgress = state.value.inProgress
        // Unsolicited updates stay hidden while prompts are suppressed and the installer is idle
        if (!appUpdateInfo.solicited && isRusEdition && state.value is ApkInstaller.State.Idle) return
        val value = state.value
        // Example: Downloading with percent 42 shows "42%" in the downloading label; a negative
        // percent falls back to the indeterminate label.
        val confirmLabel = when (value) {
            is ApkInstaller.State.Downloading -> if (value.percent >= 0) {
                stringResource(R.string.app_update_downloading, ValueUtils.concatIntAndString(value.percent, "%"))
            } else {
                stringResource(R.string.app_update_downloading_indeterminate)
            }
            is ApkInstaller.State.Verifying -> stringResource(R.string.app_update_verifying)
            is ApkInstaller.State.LaunchingInstaller -> stringResource(R.string.app_update_launching)
            is ApkInstaller.State.Failed -> stringResource(R.string.app_update_retry)
            else -> stringResource(R.string.alert_app_update_confirm)
        }
        // Rebuilt only when the caller passes a different onDismiss.
        val dismiss = remember(onDismiss) { ActionWrapper(3, onDismiss) }
        val title = stringResource(R.string.alert_app_update_title)
        val description = stringResource(
            R.string.alert_app_update_message, appUpdateInfo.newVersionName, appUpdateInfo.description
        )
        // Keyed on inProgress as well, so the confirm action is recreated whenever the installer
        // enters or leaves a running state.
        val onConfirm = remember(appUpdateInfo, inProgress, context) { ActionRunner(inProgress, context, appUpdateInfo, 2) }
        val laterLabel = stringResource(R.string.common_later)
        // One flag drives both the destructive style and visibility, so both switch off together
        // while installing.
        val isVisible = !inProgress
        // The header composes installer-state content above the message.
        drawChannelBar(
            onDismiss = dismiss, title = title, message = description, confirmLabel = confirmLabel,
            onConfirm = onConfirm, dismissLabel = laterLabel,
            useDestructiveStyle = isVisible, isVisible = isVisible, isExpanded = false,
            header = { UpdateAndFeedbackContent(state as app.compose2.MutableState<*>, 0).invoke(this, currentComposer, 0) }
        )
    }
}

/**
 * Reboot required dialog.
 */
@Composable
fun showRebootRequired(onConfirm: () -> Unit) {
    // The dismiss callback is remembered once per composition; only the confirm action comes from
    // the caller.
    AlertBanner(
        onDismiss = remember { ResourceProvider(3) },
        title = stringResource(R.string.alert_reboot_required_title),
        message = stringResource(R.string.alert_reboot_required_message),
        confirmLabel = stringResource(R.string.alert_reboot_now),
        onConfirm = onConfirm,
        isDismissible = true, isDangerous = false,
    )
}

/**
 * Settings-related dialogs: TTS error alert, feedback and release notes.
 */
@Composable
fun showSettingsDialogs(viewModel: MainViewModel) {
    // All four flows are collected up front, so each recomposition sees current values no matter
    // which dialogs end up showing.
    val ttsErrorPending = viewModel.ttsErrorPending.collectAsState()
    val feedbackState = viewModel.feedbackState.collectAsState()
    val feedbackEnabled = viewModel.feedbackEnabled.collectAsState()
    val sendResult = viewModel.sendResult.collectAsState()

    // The TTS alert waits until AgreementGate reports no pending agreement, even when the error
    // flag is already set.
    if (ttsErrorPending.value && !AgreementGate.isAgreementPending()) {
        // The confirm callback is remembered keyed on this context.
        val context = LocalContext.current
        AlertBanner(
            onDismiss = remember(viewModel) { ServiceHealth(8, viewModel) },
            title = stringResource(R.string.alert_tts_error_title),
            message = stringResource(R.string.alert_tts_error_message),
            confirmLabel = stringResource(R.string.alert_tts_error_confirm),
            onConfirm = remember(context) { GeoDeferredSupplier(context, 2) },
            cancelLabel = stringResource(R.string.common_cancel),
            isDismissible = true, centerTitle = true,
        )
    }

    // Feedback visibility and behaviour are decided inside renderState from the state, the three
    // view-model method references, the enabled flag and the last send result.
    renderState(
        feedbackState.value,
        viewModel::openFeedback,
        viewModel::closeFeedback,
        viewModel::submitFeedback,
        feedbackEnabled.value,
        sendResult.value
    )

    val releaseNotes = ReleaseNotes
    // The viewer is composed only while viewerOpen is true, and closeViewer is passed as its close
    // action.
    val releaseNotesDialogVisible = releaseNotes.viewerOpen.collectAsState()
    if (releaseNotesDialogVisible.value) {
        releaseNotesScreen(releaseNotes::closeViewer)
    }
}

// The form MainScreenContent calls from Java: the same dialogs, composed where the composer now is.
@JvmName("showSettingsDialogs")
fun showSettingsDialogs(viewModel: MainViewModel, composer: w0.i_2, changed: Int) = showSettingsDialogs(viewModel)

/**
 * Dialogs for the RFU firmware update state.
 */
@Composable
fun showRfuStateAlert(isAppUpdatePending: Boolean) {
    // The state is read by value during composition instead of being collected, and cast to
    // RfuFirmwareProgress.
    val rfuState = RfuUpdateController.state.value as RfuFirmwareProgress
    // Chooses between the offer and the confirmation warning in phase 1.
    val showParamWarning = remember { mutableStateOf(false) }
    // Branches follow the declaration order of RfuUpdatePhase
    when (rfuState.stage.ordinal) {
        0 -> {
            // Resetting here means the next offer starts from the offer dialog, not the warning.
            showParamWarning.value = false
        }
        1 -> {
            // Nothing is composed for this phase while another update is pending; the warning flag
            // keeps its value.
            if (isAppUpdatePending) return
            if (showParamWarning.value) {
                AlertBanner(
                    onDismiss = remember { RebootCommand(showParamWarning, 5) },
                    title = stringResource(R.string.alert_rfu_fw_warning_title),
                    message = stringResource(R.string.alert_rfu_fw_warning_message),
                    confirmLabel = stringResource(R.string.common_confirm),
                    onConfirm = remember { RebootCommand(showParamWarning, 6) },
                    cancelLabel = stringResource(R.string.common_cancel),
                    isDismissible = true,
                )
            } else {
                // Shows the manifest version, or "-" when the manifest or its version is null.
                drawChannelBar(
                    onDismiss = remember { FeedNavigator(16) },
                    title = stringResource(R.string.alert_rfu_fw_update_title),
                    message = stringResource(R.string.alert_rfu_fw_update_message, rfuState.manifest?.version ?: "-"),
                    confirmLabel = stringResource(R.string.alert_rfu_fw_update_confirm),
                    onConfirm = remember { RebootCommand(showParamWarning, 7) },
                    dismissLabel = stringResource(R.string.common_later),
                    isExpanded = false,
                )
            }
        }
        2 -> {
            AlertBanner(
                onDismiss = remember { FeedNavigator(17) },
                title = stringResource(R.string.alert_rfu_fw_unavailable_title),
                message = stringResource(R.string.alert_rfu_fw_unavailable_message),
                confirmLabel = stringResource(R.string.common_confirm),
                onConfirm = remember { FeedNavigator(18) },
            )
        }
        // Phase 3 hands over to the text prompt, whose fields reset each time it is shown.
        3 -> showTextPrompt()
        // Both phases share the progress dialog, which picks its title from the stage.
        4, 5 -> showRfuProgressDialog(rfuState)
        6 -> {
            // Shows the new version, or "-" when it is null.
            AlertBanner(
                onDismiss = remember { FeedNavigator(19) },
                title = stringResource(R.string.alert_rfu_fw_success_title),
                message = stringResource(R.string.alert_rfu_fw_success_message, rfuState.newVersion ?: "-"),
                confirmLabel = stringResource(R.string.common_confirm),
                onConfirm = remember { FeedNavigator(20) },
            )
        }
        7 -> {
            val detail = rfuState.detail
            AlertBanner(
                onDismiss = remember { FeedNavigator(14) },
                title = stringResource(R.string.alert_rfu_fw_failed_title),
                message = when {
                    // The null check comes first, so the branches below can call startsWith
                    // without a null receiver.
                    detail == null -> stringResource(R.string.alert_rfu_fw_failed_detail_generic, "-")
                    detail == "no_target" -> stringResource(R.string.alert_rfu_fw_failed_detail_no_target)
                    detail == "not_executed" -> stringResource(R.string.alert_rfu_fw_failed_detail_not_executed)
                    detail == "abandoned" -> stringResource(R.string.alert_rfu_fw_failed_detail_abandoned)
                    detail == "no_response" -> stringResource(R.string.alert_rfu_fw_failed_detail_no_response)
                    detail == "store_error" -> stringResource(R.string.alert_rfu_fw_store_error)
                    detail == "unrecoverable" -> stringResource(R.string.alert_rfu_fw_unrecoverable)
                    // The prefix test comes after the exact codes. Example: "update_send_timeout"
                    // gets the send-failed text, while "foo" falls to the generic text with "foo"
                    // inserted.
                    detail.startsWith("update_send_") -> stringResource(R.string.alert_rfu_fw_failed_detail_send_failed)
                    else -> stringResource(R.string.alert_rfu_fw_failed_detail_generic, detail)
                },
                confirmLabel = stringResource(R.string.common_confirm),
                onConfirm = remember { FeedNavigator(15) },
                isDismissible = true,
            )
        }
        // Phase 8 reuses the progress dialog as well.
        8 -> showRfuProgressDialog(rfuState)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Parameter update dialog; while the update runs it shows the animated progress instead.
 */
@Composable
fun showParamUpdate(
    updateInfo: UpdateInfo?,
    showWarningDialog: Boolean,
    downloadUrl: String,
    downloadProgress: Float,
    onConfirm: (downloadUrl: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The animation is set up on every call, even when updateInfo is null, so the progress moves
    // smoothly. Example: a jump from 0.2 to 0.6 animates over 300 ms.
    val animatedDownloadProgress = animateFloatAsState(
        targetValue = downloadProgress,
        animationSpec = tween(durationMillis = 300),
        label = ""
    )
    // With no update info nothing is composed, whatever the other arguments are.
    if (updateInfo != null) {
        // When the flag is false the offer is shown; when true the progress view replaces it.
        if (!showWarningDialog) {
            drawChannelBar(
                onDismiss = onDismiss,
                title = stringResource(R.string.alert_param_update_title),
                message = stringResource(R.string.alert_param_update_message, updateInfo.newVersion, updateInfo.description),
                confirmLabel = stringResource(R.string.alert_param_update_confirm),
                onConfirm = remember(updateInfo) { MavlinkTask(24, onConfirm, updateInfo) },
                dismissLabel = stringResource(R.string.common_later),
                isExpanded = false,
            )
        } else {
            // The progress view's header gets the animated value and the downloadUrl text, which
            // showUpdateDialogs fills from its message state.
            drawChannelBar(
                onDismiss = remember { ResourceProvider(3) },
                title = stringResource(R.string.alert_param_update_progress),
                header = { ComposeBlockLambda(6, animatedDownloadProgress, downloadUrl).invoke(currentComposer, 0) }
            )
        }
    }
}
