/*
 * Builds an Android Compose home screen: a header, a link and readiness card for the vehicle, a
 * block of shortcuts, and the overlays those controls open. HomeScreen keeps each overlay's open
 * state in remembered flags and passes callbacks down through HomeContent into LinkStatusSection
 * and HomeShortcuts. It decides when the start-flight confirmation may appear by combining a
 * requested prompt, the MAVLink connection and whether any overlay is visible. Most live values
 * come from global stores (MavlinkStore, ArmingReadinessStore, SettingsStore, MavlinkService)
 * rather than from parameters. A further group of functions takes extra trailing parameters, which
 * it drops before forwarding to the composables here, and the last group hands overlays and
 * actions on to other parts of the package.
 */
@file:JvmName("HomeScreenKt")

package app.home

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.feedback.FeedbackScreen
import app.vehicle2.MainViewModel
import app.status.FeedbackInbox
import app.status.collectControllerBattery
import app.components.ActionButton
import app.components.InfoCard
import app.vehicle.VehicleConnection
import androidx.compose.ui.window.Dialog
import notice.NoticeKind
import notice.PendingNotice as HomeMessage
import app.map.showUpdateDialogs as UpdateDialogs
import app.ui.dialogs.isAnyDialogShowing
import app.theme.AppShapes
import app.theme.AppTypography as TextStyles
import app.theme.AppColors as ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.ArmingBlocker
import com.seldetec.drtview.mavlink.ArmingReadinessStore
import com.seldetec.drtview.mavlink.ArmingReportFilter
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.transport.LinkFailureCause
import com.seldetec.drtview.mavlink.transport.LinkState
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.flow.Flow

val HomeScreenPadding: Dp = 20.dp
/**
 * Fixed height of the start-flight button; LinkStatusSection pairs it with a fixed 200 dp width.
 */
val StartFlightButtonHeight: Dp = 80.dp
/**
 * The chevron box is 9 by 16 dp, and NudgeArrow draws its two strokes corner to corner inside it.
 */
val NudgeArrowWidth: Dp = 9.dp
val NudgeArrowHeight: Dp = 16.dp
val NudgeArrowStrokeWidth: Dp = 2.6.dp
val NudgeArrowGap: Dp = 7.dp
val HomeBorderWidth: Dp = 1.dp
/**
 * Peak horizontal shift of the chevron. StartFlightButton multiplies it by an animated fraction
 * from 0 to 1, so the arrow slides between 0 and 4 dp.
 */
val NudgeTravel: Dp = 4.dp

/**
 * Root of the home screen. The caller raises startPromptRequested to ask for the start-flight
 * confirmation, and this code calls onStartPromptHandled once it has turned that request into a
 * visible dialog. The caller can then lower the flag. onStartFlight runs only after the user
 * confirms that dialog while a vehicle is connected, or when the start button in the link card is
 * tapped.
 */
@Composable
fun HomeScreen(
    viewModel: MainViewModel,
    versionName: String,
    hasVideo: Boolean,
    onStartFlight: () -> Unit,
    onAppSettingsAction: (String) -> Unit,
    messages: Flow<HomeMessage>,
    startPromptRequested: Boolean,
    onStartPromptHandled: () -> Unit,
    onAppSettingsRequest: () -> Boolean,
) {
    val context = LocalContext.current
    // Each flag shows one overlay while it is true. The Box below draws an overlay only for a true
    // flag, and closeOverlays clears all five at once.
    val showAllApps = remember { mutableStateOf(false) }
    val showAboutDialog = remember { mutableStateOf(false) }
    val showGuide = remember { mutableStateOf(false) }
    val showAppSettings = remember { mutableStateOf(false) }
    val showFeedback = remember { mutableStateOf(false) }
    // The string is resolved during composition because the click handlers and launch-failure
    // callbacks below run outside composition, where stringResource cannot be called.
    val appLaunchFailedText = stringResource(R.string.home_app_launch_failed)
    // Single message slot. A new message replaces the one on screen rather than queuing behind it.
    val snackbarMessage = remember { mutableStateOf<HomeMessage?>(null) }
    // Local helper used by the launch paths, feedback and settings. The boolean chooses WARNING,
    // so true gives the warning colour in HomeSnackbar.
    val showMessage: (String, Boolean) -> Unit = { text, isError ->
        snackbarMessage.value = HomeMessage(text, if (isError) NoticeKind.WARNING else NoticeKind.INFO)
    }
    // Keyed on the flow instance, so passing a different Flow object cancels the old collection
    // and starts a new one. Each emitted message overwrites the current snackbar.
    LaunchedEffect(messages) {
        messages.collect { snackbarMessage.value = it }
    }
    // Runs once each time HomeScreen enters composition. prepareHome is a suspend call, so it runs
    // inside this coroutine and is cancelled if the screen leaves.
    LaunchedEffect(Unit) {
        prepareHome(context)
    }
    // Also runs once per entry into composition, in its own effect, so it does not wait for
    // prepareHome to finish.
    LaunchedEffect(Unit) {
        viewModel.onHomeShown()
    }
    // Holds the store's state object, not a snapshot of its value. Reading .value later, inside
    // effects and the gesture loop, therefore always gets the current connection state.
    val mavlinkConnected = MavlinkStore.isMavlinkConnected
    // The forced guide prompt only shows while no other dialog is up.
    val guidePromptPending = if (SettingsStore.guidePromptForcedThisLaunch.value) {
        !isAnyDialogShowing()
    } else {
        false
    }
    // Once the guide itself is open, the prompt is hidden. It stays pending until
    // dismissGuidePrompt runs from either button of the prompt.
    val showGuidePrompt = guidePromptPending && !showGuide.value
    // A non-null value means an update prompt is on screen. Both values count as overlays below.
    val updateInfo by viewModel.updateInfo.collectAsState()
    val appUpdateInfo by viewModel.appUpdateInfo.collectAsState()
    // The result is true as soon as any of the five local overlays is open. Only when all five are
    // closed does it ask isAnyDialogShowing. For example, with only the guide open, the result is
    // true without that call being made.
    val dialogShowing = if (!showAllApps.value && !showAboutDialog.value && !showGuide.value &&
        !showAppSettings.value && !showFeedback.value
    ) {
        isAnyDialogShowing()
    } else {
        true
    }
    // Anything on screen that must suppress the start-flight prompt.
    val overlayVisible = dialogShowing || showGuidePrompt || updateInfo != null || appUpdateInfo != null
    // Used only just before onStartFlight, so that no local overlay or update prompt is left open
    // behind the flight screen.
    val closeOverlays: () -> Unit = {
        showAllApps.value = false
        showAboutDialog.value = false
        showGuide.value = false
        showAppSettings.value = false
        showFeedback.value = false
        viewModel.dismissUpdatePrompts()
    }
    // Visibility of the start-flight confirmation. Four paths change it: the two effects, the
    // screen-wide touch handler and the dialog's own buttons.
    val showStartFlightConfirm = remember { mutableStateOf(false) }
    // The pointerInput block below is keyed on Unit and never restarts. These wrappers let its
    // long-running loop read the latest request flag and callback, instead of the values captured
    // at first composition.
    val currentStartPromptRequested by rememberUpdatedState(startPromptRequested)
    val currentOnStartPromptHandled by rememberUpdatedState(onStartPromptHandled)
    // Re-runs whenever the request, the connection or overlay visibility changes. For example, if
    // a request arrives while an update prompt is up, nothing happens. When the prompt closes,
    // overlayVisible turns false, this effect runs again, shows the confirmation and reports the
    // request as handled.
    LaunchedEffect(startPromptRequested, mavlinkConnected.value, overlayVisible) {
        if (startPromptRequested && mavlinkConnected.value && !overlayVisible) {
            showStartFlightConfirm.value = true
            onStartPromptHandled()
        }
    }
    // Closes the confirmation as soon as any overlay appears or the link drops. This keeps the
    // dialog from staying up over another overlay or without a vehicle.
    LaunchedEffect(overlayVisible, mavlinkConnected.value) {
        if (overlayVisible || !mavlinkConnected.value) {
            showStartFlightConfirm.value = false
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
            .pointerInput(Unit) {
                // Runs on the Initial pass with requireUnconsumed = false, so the whole-screen box
                // sees every first touch before any child handles it. It only waits for the press
                // and never consumes it, so the tapped control still receives the same event.
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    // A touch anywhere on the screen turns a pending request into the
                    // confirmation, provided a vehicle is connected. The values are read through
                    // the updated-state wrappers because this loop was captured once.
                    if (currentStartPromptRequested && mavlinkConnected.value) {
                        showStartFlightConfirm.value = true
                        currentOnStartPromptHandled()
                    }
                }
            }
    ) {
        // Drawn first, so the content column and every overlay paint on top of it.
        HomeBackground(Modifier.fillMaxSize())
        Column(Modifier.fillMaxSize()) {
            HomeHeader(
                versionName,
                { showAboutDialog.value = true },
                Modifier.padding(start = 32.dp, top = 20.dp, end = 32.dp, bottom = 8.dp)
            )
            // The weight gives this area all the height left below the header.
            BoxWithConstraints(Modifier.weight(1f)) {
                Column(Modifier.fillMaxSize()) {
                    HomeContent(
                        hasVideo = hasVideo,
                        onStartFlight = onStartFlight,
                        onOpenGuide = { showGuide.value = true },
                        onOpenMedia = { openMediaLibrary(context) { showMessage(appLaunchFailedText, true) } },
                        onOpenSettings = { showAppSettings.value = true },
                        onOpenAllApps = { showAllApps.value = true },
                        onOpenFeedback = { showFeedback.value = true },
                        onLaunchFailed = { showMessage(appLaunchFailedText, true) },
                    )
                }
            }
        }
        // The grid closes itself before launching. If launchApp returns false, the warning then
        // appears over the plain home screen rather than behind the grid.
        if (showAllApps.value) {
            AllAppsDialog(
                onDismiss = { showAllApps.value = false },
                onLaunch = { app ->
                    showAllApps.value = false
                    if (!launchApp(context, app)) {
                        showMessage(appLaunchFailedText, true)
                    }
                },
            )
        }
        if (showAboutDialog.value) {
            AboutDialog(onDismiss = { showAboutDialog.value = false })
        }
        if (showGuide.value) {
            GuideScreen(onDismiss = { showGuide.value = false })
        }
        if (showFeedback.value) {
            // Receives showMessage, so feedback results land in this screen's snackbar slot.
            FeedbackScreen(onDismiss = { showFeedback.value = false }, showMessage = showMessage)
        }
        if (showAppSettings.value) {
            // onAppSettingsRequest is passed on as the settings page's restart request, and
            // onAppSettingsAction as its language callback.
            AppSettingsScreen(
                viewModel,
                versionName,
                onAppSettingsAction,
                showMessage,
                onAppSettingsRequest,
                onDismiss = { showAppSettings.value = false },
            )
        }
        // Composed on every pass; its second argument tells it whether the app settings page is
        // open.
        UpdateDialogs(viewModel, showAppSettings.value)
        // Continue first dismisses the prompt and then opens the guide. From then on,
        // showGuidePrompt stays false because showGuide is true.
        if (showGuidePrompt) {
            GuidePromptDialog(
                onOpenGuide = { showGuide.value = true },
                onDismiss = { dismissGuidePrompt() },
            )
        }
        // The connection is checked again at confirm time, because the link can drop while the
        // dialog is open. If it has dropped, the dialog just closes and onStartFlight is not
        // called.
        if (showStartFlightConfirm.value) {
            StartFlightConfirmDialog(
                onDismiss = { showStartFlightConfirm.value = false },
                onConfirm = {
                    showStartFlightConfirm.value = false
                    if (mavlinkConnected.value) {
                        closeOverlays()
                        onStartFlight()
                    }
                },
            )
        }
        // Placed last so it paints above every overlay inside this Box, anchored to the bottom
        // start corner.
        HomeSnackbar(
            snackbarMessage.value,
            onDismiss = { snackbarMessage.value = null },
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 12.dp, bottom = 12.dp),
        )
    }
}

/** Right-pointing chevron drawn inside the start-flight button. */
@Composable
fun NudgeArrow(color: Color, modifier: Modifier) {
    // The two round-capped strokes meet at the middle of the right edge. In dp, with a 9 by 16
    // box, they run from (0,0) to (9,8) and from (9,8) to (0,16).
    Canvas(modifier.size(NudgeArrowWidth, NudgeArrowHeight)) {
        val stroke = NudgeArrowStrokeWidth.toPx()
        drawLine(color, Offset(0f, 0f), Offset(size.width, size.height / 2f), stroke, StrokeCap.Round)
        drawLine(color, Offset(size.width, size.height / 2f), Offset(0f, size.height), stroke, StrokeCap.Round)
    }
}

/**
 * Rounded one-line label on the chip background, used for the telemetry values in the link card.
 */
@Composable
fun StatusChip(text: String) {
    Text(
        text,
        modifier = Modifier
            .clip(AppShapes.small)
            .background(ThemeColors.chipBackground)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        color = ThemeColors.textPrimary,
        style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** Preflight result: an OK line, or the first three blockers plus a "more" count. */
@Composable
fun PreflightBlockers(blockers: List<ArmingBlocker>) {
    // An empty list means nothing blocks arming. The function shows the check-mark line and
    // returns early, so the column below is never built.
    if (blockers.isEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ThemeColors.accent,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.home_preflight_ok),
                color = ThemeColors.textPrimary,
                style = TextStyles.body,
            )
        }
        return
    }
    // The heading carries the full count, even when only some blockers are listed.
    Column {
        Text(
            stringResource(R.string.home_preflight_blocked, blockers.size),
            color = ThemeColors.warning,
            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
        )
        Spacer(Modifier.height(8.dp))
        // At most three blockers are listed. For example, with five blockers, three lines appear
        // and the caption below reports the remaining two.
        for (blocker in blockers.take(3)) {
            Row(verticalAlignment = Alignment.Top) {
                Text("\u00b7", color = ThemeColors.bullet, style = TextStyles.body)
                Spacer(Modifier.width(8.dp))
                Text(blocker.text, color = ThemeColors.textPrimary, style = TextStyles.body)
            }
        }
        if (blockers.size > 3) {
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.home_preflight_more, blockers.size - 3),
                color = ThemeColors.textSecondary,
                style = TextStyles.caption,
            )
        }
    }
}

/**
 * A 48 dp circle: accent colour with a check mark when ready, otherwise chip colour with a faint
 * 14 dp dot in the centre.
 */
@Composable
fun ReadyIndicator(ready: Boolean) {
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(if (ready) ThemeColors.accent else ThemeColors.chipBackground),
        contentAlignment = Alignment.Center,
    ) {
        if (ready) {
            Icon(
                Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(26.dp),
                tint = Color.Black.copy(alpha = 0.8f),
            )
        } else {
            Box(
                Modifier
                    .size(14.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.25f))
            )
        }
    }
}

/**
 * Has no layout of its own, so the card and the shortcuts are placed by whichever layout calls it.
 * In HomeScreen, that is the inner Column, which stacks them.
 */
@Composable
fun HomeContent(
    hasVideo: Boolean,
    onStartFlight: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenMedia: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenAllApps: () -> Unit,
    onOpenFeedback: () -> Unit,
    onLaunchFailed: () -> Unit,
) {
    LinkStatusSection(hasVideo, onStartFlight, Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp))
    HomeShortcuts(
        onOpenAllApps,
        onOpenGuide,
        onOpenMedia,
        onOpenSettings,
        onOpenFeedback,
        onLaunchFailed,
        Modifier.padding(horizontal = 32.dp),
    )
}

/** Link and readiness card with telemetry chips, preflight blockers and the start button. */
@Composable
fun LinkStatusSection(hasVideo: Boolean, onStartFlight: () -> Unit, modifier: Modifier) {
    // Each delegated read subscribes this composable to that store value, so any change recomposes
    // the card.
    val mavlinkConnected by MavlinkStore.isMavlinkConnected
    val rcRssi by MavlinkStore.rcRssi
    val rcChannelCount by MavlinkStore.rcChannelCount
    val batteryPercent by MavlinkStore.batteryPercent
    val gpsSatellites by MavlinkStore.gpsSatellites
    val report by ArmingReadinessStore.report
    val navState by MavlinkStore.navState
    val deviceType by SettingsStore.deviceType
    val context = LocalContext.current
    val linkState by MavlinkService.linkState.collectAsState()
    // Keeps the most recent Failed state. Later non-failed link states do not clear it; only a
    // connected vehicle hides it, through linkFailure below.
    val lastLinkFailure = remember { mutableStateOf<LinkState.Failed?>(null) }
    // Keyed on the link state, so each new state value is checked once and a Failed one is stored.
    LaunchedEffect(linkState) {
        val current = linkState
        if (current is LinkState.Failed) {
            lastLinkFailure.value = current
        }
    }
    // A remembered failure is only shown while no vehicle is connected.
    val linkFailure = lastLinkFailure.value?.takeIf { !mavlinkConnected }
    // Filtering reruns only when the report or the nav state changes. A null report gives an empty
    // list, which PreflightBlockers shows as the OK line.
    val visibleBlockers = remember(report, navState) {
        report?.let { ArmingReportFilter.visibleBlockers(it, navState) } ?: emptyList()
    }
    // An exact string match on the stored device type; any other value, including a different
    // case, counts as not OTHER.
    val isOtherDevice = deviceType == "OTHER"
    // Ready needs a connection and at least one RC channel. Video is also needed unless the device
    // type is OTHER. For example, connected with 16 channels and no video is ready only when the
    // type is OTHER.
    val ready = mavlinkConnected && rcChannelCount > 0 && (hasVideo || isOtherDevice)
    // The first matching case wins. Connected with channels but not ready can only mean video is
    // missing, hence the waiting-for-video title.
    val titleRes = when {
        ready -> R.string.home_ready_title
        mavlinkConnected && rcChannelCount > 0 -> R.string.home_waiting_video_title
        else -> R.string.home_waiting_title
    }
    // Causes are checked in order, and the first match wins. For example, connected with zero
    // channels gives the no-RC reason whatever the video state. Ready on an OTHER device without
    // video falls to the no-video ready subtitle.
    val reasonRes = when {
        !mavlinkConnected -> R.string.home_reason_no_vehicle
        rcChannelCount <= 0 -> R.string.home_reason_no_rc
        !isOtherDevice && !hasVideo -> R.string.home_reason_no_video
        !hasVideo -> R.string.home_ready_sub_no_video
        else -> R.string.home_ready_sub
    }
    // IntrinsicSize.Min sizes the row to its tallest child, so the button can centre against the
    // whole card. animateContentSize smooths the height change as chips and blockers appear or
    // disappear.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(tween(220))
            .clip(AppShapes.card)
            .background(Color.Black.copy(alpha = 0.45f))
            .border(1.dp, ThemeColors.border, AppShapes.card)
            .padding(horizontal = 28.dp, vertical = 20.dp)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ReadyIndicator(ready)
                Spacer(Modifier.width(18.dp))
                Column(Modifier.weight(1f)) {
                    Text(stringResource(titleRes), color = ThemeColors.title, style = TextStyles.title)
                    Spacer(Modifier.height(4.dp))
                    // A remembered link failure, shown only while disconnected, replaces the
                    // normal reason text entirely.
                    val reasonText = if (linkFailure != null) {
                        // This when has no else, so it must cover every LinkFailureCause value
                        // plus null; adding a cause needs a branch here. A null cause falls back
                        // to the failure's raw reason text. For the port-in-use cause, the message
                        // depends on whether the device type was detected.
                        val causeRes = when (linkFailure.cause) {
                            null -> null
                            LinkFailureCause.SIYI_MK15_PORT_IN_USE -> if (SettingsStore.isDeviceTypeDetected) {
                                R.string.link_failure_siyi_port_in_use_other_app
                            } else {
                                R.string.link_failure_siyi_mk15_port_in_use
                            }
                        }
                        val causeText = causeRes?.let { stringResource(it) }
                        // The link-failed string is formatted with the mapped cause text when
                        // there is one, otherwise with linkFailure.reason.
                        stringResource(R.string.home_reason_link_failed, causeText ?: linkFailure.reason)
                    } else {
                        stringResource(reasonRes)
                    }
                    Text(reasonText, color = ThemeColors.textSecondary, style = TextStyles.body)
                    val failureCause = linkFailure?.cause
                    // The action button is offered only for the port-in-use cause, and only while
                    // the device type has not been detected. In every other case actionRes is null
                    // and no button is drawn.
                    val actionRes = when (failureCause) {
                        null -> null
                        LinkFailureCause.SIYI_MK15_PORT_IN_USE -> if (!SettingsStore.isDeviceTypeDetected) {
                            R.string.link_failure_action_switch_rc7
                        } else {
                            null
                        }
                    }
                    if (failureCause != null && actionRes != null) {
                        Spacer(Modifier.height(8.dp))
                        ActionButton(
                            onClick = { runLinkFailureAction(context, failureCause) },
                            text = stringResource(actionRes),
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            // The controller battery line is shown whether or not a vehicle is connected.
            ControllerBatteryRow()
            // Vehicle telemetry and preflight results appear only while connected.
            if (mavlinkConnected) {
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A negative percent is not shown. Satellites always get a chip, even at zero,
                    // while RSSI appears only above zero.
                    if (batteryPercent >= 0) {
                        StatusChip(stringResource(R.string.home_battery_short, batteryPercent))
                    }
                    StatusChip(stringResource(R.string.home_satellites_short, gpsSatellites))
                    if (rcRssi > 0) {
                        StatusChip(stringResource(R.string.hud_rssi, rcRssi))
                    }
                }
                Spacer(Modifier.height(12.dp))
                PreflightBlockers(visibleBlockers)
            }
        }
        // Shown and clickable in every state, with a fixed 200 by 80 dp size. It calls
        // onStartFlight directly, without the confirmation dialog that HomeScreen uses for
        // requested prompts.
        StartFlightButton(
            onStartFlight,
            Modifier
                .align(Alignment.CenterVertically)
                .height(StartFlightButtonHeight)
                .width(200.dp),
        )
    }
}

/** Launcher icon at the given size; an empty box if it cannot be loaded. */
@Composable
fun AppIcon(size: Dp) {
    val context = LocalContext.current
    // The requested dp size is converted to whole pixels so the bitmap matches the drawn size.
    val sizePx = with(LocalDensity.current) { size.roundToPx() }
    // The bitmap is rebuilt only when the pixel size changes. runCatching turns any exception
    // during loading into null, and a missing drawable also gives null, so the screen falls back
    // to the empty box.
    val icon = remember(sizePx) {
        runCatching {
            context.getDrawable(R.mipmap.ic_launcher)?.let { it.toBitmap(sizePx, sizePx).asImageBitmap() }
        }.getOrNull()
    }
    if (icon == null) {
        // The empty box keeps the same size, so the header layout does not shift when the icon
        // cannot be loaded.
        Box(Modifier.size(size))
    } else {
        Image(
            icon,
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(AppShapes.small),
        )
    }
}

/**
 * Two columns of three shortcuts each. The weighted spacer pushes the all-apps tile to the far end
 * of the row, and IntrinsicSize.Min lets that tile centre against the columns.
 */
@Composable
fun HomeShortcuts(
    onOpenAllApps: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenMedia: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenFeedback: () -> Unit,
    onLaunchFailed: () -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // When the count is above zero, the feedback label carries the number of new replies; at zero,
    // the plain label is used.
    val newFeedbackReplies by FeedbackInbox.newReplyCount.collectAsState()
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        Column {
            ShortcutItem(
                rememberVectorPainter(Icons.AutoMirrored.Outlined.MenuBook),
                stringResource(R.string.home_guide_entry),
                onOpenGuide,
            )
            ShortcutItem(
                rememberVectorPainter(Icons.Outlined.VideoLibrary),
                stringResource(R.string.home_media_entry),
                onOpenMedia,
            )
            ShortcutItem(
                rememberVectorPainter(Icons.Outlined.Tune),
                stringResource(R.string.settings_app),
                onOpenSettings,
            )
        }
        Spacer(Modifier.width(8.dp))
        Column {
            // The settings and site shortcuts go through helpers that call onLaunchFailed when
            // opening fails. The other entries call their callbacks directly.
            ShortcutItem(
                painterResource(R.drawable.ic_app_settings),
                stringResource(R.string.home_app_android_settings),
                { openAndroidSettings(context, onLaunchFailed) },
            )
            ShortcutItem(
                rememberVectorPainter(Icons.Outlined.Public),
                stringResource(R.string.home_app_company_site),
                { openCompanySite(context, onLaunchFailed) },
            )
            val feedbackLabel = if (newFeedbackReplies > 0) {
                stringResource(R.string.feedback_entry_with_new, newFeedbackReplies)
            } else {
                stringResource(R.string.feedback_entry)
            }
            ShortcutItem(
                rememberVectorPainter(Icons.Outlined.Feedback),
                feedbackLabel,
                onOpenFeedback,
            )
        }
        Spacer(Modifier.weight(1f))
        AllAppsTile(onOpenAllApps, Modifier.align(Alignment.CenterVertically))
    }
}

/**
 * Square-ish card with a large apps icon and a label; the whole card is one click target.
 */
@Composable
fun AllAppsTile(onClick: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier
            .clip(AppShapes.card)
            .background(Color.Black.copy(alpha = 0.45f))
            .border(1.dp, ThemeColors.border, AppShapes.card)
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Outlined.Apps,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = Color.White,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.home_app_all),
            color = ThemeColors.title,
            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

@Composable
fun StartFlightButton(onClick: () -> Unit, modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "StartFlightNudge")
    // The value runs from 0 to 1 over 900 ms with FastOutSlowIn easing, then back again because of
    // RepeatMode.Reverse, and repeats for as long as the button is composed.
    val nudge = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(900, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "StartFlightNudgeOffset",
    )
    val density = LocalDensity.current
    Row(
        modifier = modifier
            .clip(AppShapes.card)
            .background(ThemeColors.startButton)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.home_start_flight), color = Color.White, style = TextStyles.title)
        Spacer(Modifier.width(NudgeArrowGap))
        NudgeArrow(
            Color.White,
            Modifier.offset { IntOffset(with(density) { (NudgeTravel * nudge.value).roundToPx() }, 0) },
        )
    }
}

/** Top bar: app icon and name, armed notice, and the version text that counts taps. */
@Composable
fun HomeHeader(version: String, onVersionTapped: () -> Unit, modifier: Modifier) {
    // Armed state from the store; while it is true, a warning pill appears before the version
    // text.
    val armed by MavlinkStore.isArmed
    // Tap counter and last tap time for the version text. They survive recomposition but reset
    // when the header leaves composition.
    val tapCount = remember { mutableIntStateOf(0) }
    val lastTapAt = remember { mutableLongStateOf(0L) }
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(30.dp)
        Spacer(Modifier.width(12.dp))
        Text(stringResource(R.string.app_name), color = Color.White, style = TextStyles.title)
        Spacer(Modifier.weight(1f))
        if (armed) {
            Text(
                stringResource(R.string.home_armed_notice),
                modifier = Modifier
                    .clip(AppShapes.pill)
                    .border(1.dp, ThemeColors.warning, AppShapes.pill)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = ThemeColors.warning,
                style = TextStyles.badge,
            )
            Spacer(Modifier.width(12.dp))
        }
        // The clickable has its own interaction source and no indication, so tapping the version
        // text gives no visible feedback.
        Text(
            version,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { registerVersionTap(tapCount, lastTapAt, onVersionTapped) },
                )
                .padding(horizontal = 6.dp, vertical = 6.dp),
            color = Color.White.copy(alpha = 0.6f),
            style = TextStyles.caption,
        )
    }
}

/**
 * One row per shortcut: a 20 dp icon and a single-line label, cut with an ellipsis when too long.
 */
@Composable
fun ShortcutItem(icon: Painter, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clip(AppShapes.small)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ThemeColors.textPrimary,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            label,
            color = ThemeColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.body,
        )
    }
}

/** Controller battery level with charging state or remaining runtime. */
@Composable
fun ControllerBatteryRow() {
    // Re-read on each recomposition. A null battery means the level is unknown.
    val battery = collectControllerBattery().value
    val runtimeMinutes = battery?.remainingMinutes
    // Precedence: unknown gives no detail, charging beats runtime, and a missing runtime gives no
    // detail. Otherwise 135 minutes shows as 2 h 15 m and 45 minutes as 45 m.
    val detail = when {
        battery == null -> null
        battery.isCharging -> stringResource(R.string.home_controller_battery_charging)
        runtimeMinutes == null -> null
        runtimeMinutes >= 60 -> stringResource(
            R.string.home_controller_battery_runtime_hm,
            runtimeMinutes / 60,
            runtimeMinutes % 60,
        )
        else -> stringResource(R.string.home_controller_battery_runtime_m, runtimeMinutes)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painterResource(R.drawable.ic_controller_battery),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ThemeColors.textSecondary,
        )
        Spacer(Modifier.width(10.dp))
        val label = if (battery == null) {
            stringResource(R.string.home_controller_battery_unknown)
        } else {
            stringResource(R.string.home_controller_battery, battery.percent)
        }
        Text(
            label,
            color = ThemeColors.textPrimary,
            style = TextStyles.body.copy(fontWeight = FontWeight.SemiBold),
        )
        if (detail != null) {
            Spacer(Modifier.width(8.dp))
            Text(detail, color = ThemeColors.textSecondary, style = TextStyles.body)
        }
    }
}

// The decompiled lambdas of this package were built against an older version of this file: they
// call the composables below by their older names, with the composer and changed flags that the
// Compose compiler adds. Each hands on to the piece of this file that took its place.

/** Horizontal padding of the home content, read by older callers as a plain float (dp). */
@JvmField
val spacingLarge: Float = 32f

/**
 * Accepts the same arguments as HomeScreen plus two trailing ones. The trailing ones are ignored,
 * and the rest are forwarded unchanged.
 */
fun HomeScreen(
    viewModel: MainViewModel,
    versionName: String,
    hasVideo: Boolean,
    onStartFlight: () -> Unit,
    onAppSettingsAction: (String) -> Unit,
    messages: Flow<HomeMessage>,
    startPromptRequested: Boolean,
    onStartPromptHandled: () -> Unit,
    onAppSettingsRequest: () -> Boolean,
    composer: w0.i_2?,
    changed: Int,
) = HomeScreen(
    viewModel, versionName, hasVideo, onStartFlight, onAppSettingsAction, messages,
    startPromptRequested, onStartPromptHandled, onAppSettingsRequest,
)

/** The home content (link status card and shortcuts) under its older name. */
fun HomeLayout(
    hasVideo: Boolean,
    onStartFlight: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenMedia: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenAllApps: () -> Unit,
    onOpenFeedback: () -> Unit,
    onLaunchFailed: () -> Unit,
    composer: w0.i_2?,
    changed: Int,
) = HomeContent(hasVideo, onStartFlight, onOpenGuide, onOpenMedia, onOpenSettings, onOpenAllApps, onOpenFeedback, onLaunchFailed)

/**
 * The argument order differs from LinkStatusSection. The modifier is cast to Modifier, which
 * throws ClassCastException for any other value, and the trailing extras are ignored.
 */
fun LinkStatusSection(changed: Int, onStartFlight: () -> Unit, modifier: k1.k_2, composer: w0.i_2?, hasVideo: Boolean) =
    LinkStatusSection(hasVideo, onStartFlight, modifier as Modifier)

/**
 * Forwards the list to PreflightBlockers and ignores the trailing arguments.
 */
fun PreflightBlockers(blockers: List<ArmingBlocker>, composer: w0.i_2?, changed: Int) = PreflightBlockers(blockers)

/** The shortcut row (six actions) under its older name. */
fun ActionButtons(
    onOpenAllApps: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenMedia: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenFeedback: () -> Unit,
    onLaunchFailed: () -> Unit,
    modifier: k1.k_2,
    composer: w0.i_2?,
    changed: Int,
) = HomeShortcuts(onOpenAllApps, onOpenGuide, onOpenMedia, onOpenSettings, onOpenFeedback, onLaunchFailed, modifier as Modifier)

/** The start-flight button under its older name. */
fun ToolbarButton(onClick: () -> Unit, modifier: k1.k_2, composer: w0.i_2?, changed: Int) =
    StartFlightButton(onClick, modifier as Modifier)

/** The all-apps tile under its older name. */
fun ToolbarMenuButton(onClick: () -> Unit, modifier: k1.k_2, composer: w0.i_2?, changed: Int) =
    AllAppsTile(onClick, modifier as Modifier)

/**
 * The Float is taken as a dp amount; for example, 30f gives AppIcon(30.dp).
 */
fun appIcon(size: Float, changed: Int, composer: w0.i_2?) = AppIcon(Dp(size))

/** The controller battery line under its older name. */
fun BatteryStatus(changed: Int, composer: w0.i_2?) = ControllerBatteryRow()

/** A plain background box in one colour (packed colour value). */
fun BackgroundBox(color: Long, modifier: k1.k_2, composer: w0.i_2?, changed: Int) {
    // Color's ULong constructor reads the packed form that Color.value produces, not a 0xAARRGGBB
    // integer, so the Long must already be in that packed form.
    Box((modifier as Modifier).background(Color(color.toULong())))
}

/** A screen title: the text in the title style, in a row taking the given modifier. */
fun HeaderTitle(title: String, modifier: k1.k_2, textModifier: k1.k_2, composer: w0.i_2?, changed: Int) {
    // The row takes the outer modifier and the title text takes the second one; both are cast to
    // Modifier.
    Row(modifier as Modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(title, modifier = textModifier as Modifier, color = ThemeColors.title, style = TextStyles.title)
    }
}

/** Small secondary text. */
fun caption(text: String, composer: w0.i_2?, changed: Int) {
    // Secondary-colour caption text; the trailing arguments are ignored.
    Text(text, color = ThemeColors.textSecondary, style = TextStyles.caption)
}

// Overlays and actions HomeScreen opens, handed on to the pieces of this package that draw them.

private fun nullary(block: () -> Unit): db.l_2 = object : db.l_2 {
    // Runs the wrapped block and returns Unit, so a caller that expects a result from invoke
    // always gets one.
    override fun invoke(): Any? {
        block()
        return Unit
    }
}

/**
 * Same wrapping as nullary, producing a NullaryFunction for the link opener helpers.
 */
private fun flowNullary(block: () -> Unit): app.coroutines.flow.NullaryFunction = object : app.coroutines.flow.NullaryFunction {
    override fun invoke(): Any? {
        block()
        return Unit
    }
}

/** Loads the launcher apps list ahead of the all-apps grid. */
suspend fun prepareHome(context: android.content.Context) = StateLoader.refreshState(context)

/** The home screen's background (the looping video of the older home screen). */
@Composable
fun HomeBackground(modifier: Modifier) = HomeScreenKt2.HomeScreen(modifier, w0.i_2.current(), 0)

/** The all-apps launcher grid; a tap hands the app on. */
@Composable
fun AllAppsDialog(onDismiss: () -> Unit, onLaunch: (LauncherAppEntry) -> Unit) =
    HomeScreens.AppsGrid(0, nullary(onDismiss), object : db.d_2 {
        // The tapped item is cast back to LauncherAppEntry before onLaunch is called; any other
        // type throws ClassCastException.
        override fun invoke(p1: Any?): Any? {
            onLaunch(p1 as LauncherAppEntry)
            return Unit
        }
    }, w0.i_2.current())

/** False when the app has no launch intent. */
fun launchApp(context: android.content.Context, app: LauncherAppEntry): Boolean = launchPackage(context, app.packageName)

/** The guide topics with their pager. */
@Composable
fun GuideScreen(onDismiss: () -> Unit) = HomeGuideScreen.renderScreen(nullary(onDismiss), w0.i_2.current(), 0)

/** The guide offered once after the first start; continue opens it. */
@Composable
fun GuidePromptDialog(onOpenGuide: () -> Unit, onDismiss: () -> Unit) = guideScreen(
    onContinue = {
        onDismiss()
        onOpenGuide()
    },
    onBack = onDismiss,
)

/**
 * Called from both buttons of the guide prompt; Continue calls it before opening the guide.
 */
fun dismissGuidePrompt() = SettingsStore.consumeGuidePrompt()

/** The start-flight confirmation with its countdown. */
@Composable
fun StartFlightConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) =
    FocusHost.CountdownDialog(nullary(onDismiss), nullary(onConfirm), w0.i_2.current(), 0)

fun openAndroidSettings(context: android.content.Context, onFailure: () -> Unit) {
    // openCompanySite uses the same helper, differing only in the integer argument. onFailure is
    // wrapped so the helper can call it.
    AppLinkAction(context, flowNullary(onFailure), 1).invoke()
}

fun openCompanySite(context: android.content.Context, onFailure: () -> Unit) {
    AppLinkAction(context, flowNullary(onFailure), 2).invoke()
}

/** The app settings page over the home screen; restart goes through [requestRestart] (false while armed). */
@Composable
fun AppSettingsScreen(
    viewModel: MainViewModel,
    versionName: String,
    onLanguageSelected: (String) -> Unit,
    showMessage: (String, Boolean) -> Unit,
    requestRestart: () -> Boolean,
    onDismiss: () -> Unit,
) = settingsScreen(
    VehicleConnection(MavlinkService.mavlinkManagerFlow.value), versionName, onLanguageSelected, showMessage, requestRestart, onDismiss,
)

/** The app's name and maker, with a close button. */
@Composable
fun AboutDialog(onDismiss: () -> Unit) {
    // Shown in a separate dialog window, so a back press or an outside tap calls onDismiss through
    // onDismissRequest.
    Dialog(onDismissRequest = onDismiss) {
        InfoCard {
            Text(stringResource(R.string.app_name), color = ThemeColors.title, style = TextStyles.title)
            Text(stringResource(R.string.info_developer_name), color = ThemeColors.textSecondary, style = TextStyles.body)
            ActionButton(onClick = onDismiss, text = stringResource(R.string.common_close))
        }
    }
}

/** The latest home message; a warning shows in the warning colour. It goes after four seconds or on a tap. */
@Composable
fun HomeSnackbar(message: HomeMessage?, onDismiss: () -> Unit, modifier: Modifier) {
    // With no message, nothing is drawn and no timer runs.
    if (message == null) {
        return
    }
    // Keyed on the message. A message not equal to the current one cancels the pending wait and
    // starts a fresh four-second one. A tap calls onDismiss at once and removes this composable,
    // which also cancels the wait.
    LaunchedEffect(message) {
        kotlinx.coroutines.delay(4000L)
        onDismiss()
    }
    Text(
        message.message,
        modifier = modifier
            .clip(AppShapes.small)
            .background(ThemeColors.chipBackground)
            .clickable(onClick = onDismiss)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        color = if (message.kind == NoticeKind.WARNING) ThemeColors.warning else ThemeColors.textPrimary,
        style = TextStyles.body,
    )
}

/** The link-failure card's action: for a port in use, switch the device type and restart the link service. */
fun runLinkFailureAction(context: android.content.Context, cause: LinkFailureCause) {
    ActionDispatcher(2, context, cause).invoke()
}

/** Opens the device's gallery app on the recorded media; [onFailure] when no gallery is installed. */
fun openMediaLibrary(context: android.content.Context, onFailure: () -> Unit) {
    // A selector intent opens whichever app handles the gallery category. FLAG_ACTIVITY_NEW_TASK
    // lets the start succeed even when the context is not an Activity.
    val intent = android.content.Intent.makeMainSelectorActivity(
        android.content.Intent.ACTION_MAIN, android.content.Intent.CATEGORY_APP_GALLERY,
    ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: android.content.ActivityNotFoundException) {
        onFailure()
    }
}

/** Taps on the version text: the fifth within two seconds of the one before calls [onVersionTapped] and starts over. */
fun registerVersionTap(
    tapCount: androidx.compose.runtime.MutableIntState,
    lastTapAt: androidx.compose.runtime.MutableLongState,
    onVersionTapped: () -> Unit,
) {
    // elapsedRealtime is monotonic, so changes to the wall clock cannot merge or split a tap
    // sequence.
    val now = android.os.SystemClock.elapsedRealtime()
    // Taps at 0, 1.5, 2.9, 4.0 and 5.5 seconds count 1 through 5 and trigger the callback. A gap
    // over two seconds restarts the count at 1. The first tap always starts at 1, because the
    // stored time begins at 0.
    tapCount.intValue = if (now - lastTapAt.longValue <= 2000L) tapCount.intValue + 1 else 1
    lastTapAt.longValue = now
    if (tapCount.intValue >= 5) {
        // The count resets before the callback runs, so the next tap starts a new sequence at 1.
        tapCount.intValue = 0
        onVersionTapped()
    }
}
