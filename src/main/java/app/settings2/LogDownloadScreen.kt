/*
 * Renders the log download page as a Compose screen. It reads the vehicle view model's log
 * download manager and lets the user pick log entries one by one, by date group or all at once,
 * then hands the chosen ids to the view model to download or erase all. Selection, the parked
 * download ids and the erase dialog flag are local remembered state, while entries, progress and
 * queue results come from the manager's flows. A download needs a saved document tree URI; without
 * one, the ids are parked, the folder picker opens, and its callback saves the URI and starts the
 * parked download. The row composables share one checkbox that only displays state and leaves
 * clicks to the row.
 */
@file:JvmName("LogDownloadScreen")

package app.settings2

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.documentfile.provider.DocumentFile
import app.components.ConfirmDialog
import app.components.ScrollIndicator
import app.components.SettingsButton
import app.components.SettingsSection
import app.settings2.PageShapes as AppShapes
import app.settings2.PageTextStyles as TextStyles
import app.settings2.PageColors as ThemeColors
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.LogDownloadState
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.ULogEntry
import com.seldetec.drtview.data.formatByteSize
import com.seldetec.drtview.data.groupLogEntriesByDate
import com.seldetec.drtview.mavlink.MavlinkStore
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Date-only pattern used for the group headers; entry rows format their own time including hours
 * and minutes.
 */
private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/**
 * 「日志下载」页面内容：列出日志条目，支持选择、下载与擦除。
 */
@Composable
fun LogDownloadContent(vehicleViewModel: MainViewModel, onMessage: (String, Boolean) -> Unit) {
    // Captured during composition because the folder picker callback and the download button need
    // a Context but cannot read LocalContext themselves.
    val context = LocalContext.current
    // Checked separately from the connection object. A non-null connection can still report
    // disconnected, which disables refresh, download and erase and changes the empty-list message.
    val connected by MavlinkStore.isMavlinkConnected
    // The early return comes before every remember and collectAsState below, so while this notice
    // shows, the selection and the other local state are dropped and start fresh once a connection
    // exists.
    if (vehicleViewModel.connection == null) {
        Text(
            text = stringResource(R.string.common_not_connected),
            color = ThemeColors.textSecondary(),
            style = TextStyles.captionStyle().copy(fontWeight = FontWeight.Medium),
            modifier = Modifier.padding(vertical = 8.dp),
        )
        return
    }
    // Read only after the null check above; every flow and the clearQueueResult call below go
    // through this one manager.
    val manager = vehicleViewModel.logDownloadManager

    // Each collected flow recomposes the screen when the manager emits. Entries drive the summary
    // and the list, and state decides busy and which status line shows.
    val entries by manager.entries.collectAsState()
    val state by manager.state.collectAsState()
    val progress by manager.downloadProgress.collectAsState()
    val speed by manager.downloadSpeed.collectAsState()
    // Only toggles the notice shown under the folder row.
    val listIncomplete by manager.listIncomplete.collectAsState()
    // Shown as-is in the progress label, and only while the state is DOWNLOADING.
    val queueIndex by manager.queueIndex.collectAsState()
    val queueTotal by manager.queueTotal.collectAsState()
    val currentName by manager.currentFileName.collectAsState()
    // Stays on screen until the close icon calls clearQueueResult, whatever the current state is.
    val lastResult by manager.queueResult.collectAsState()

    // Set of entry ids, not list positions, chosen across all date groups. Every toggle assigns a
    // new set so Compose sees the change.
    var selected by remember { mutableStateOf(emptySet<Int>()) }
    // True while the erase confirmation dialog is shown.
    var eraseConfirm by remember { mutableStateOf(false) }
    // Ids waiting for the folder picker because no folder was saved yet; the picker callback
    // either uses or clears them.
    var pendingDownload by remember { mutableStateOf(emptyList<Int>()) }

    // 列表清空时清除选择
    LaunchedEffect(entries) {
        // Only an emptied list resets the selection; a refresh that keeps entries leaves the
        // chosen ids as they are.
        if (entries.isEmpty()) {
            selected = emptySet()
        }
    }

    // 选择目录后保存，并继续未完成的下载请求
    val folderPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // Taking a persistable read and write grant keeps access to the tree after the app
            // restarts, so later downloads can reuse the saved URI without reopening the picker.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
            // Saved as a string and read back below through SettingsStore.logDownloadTreeUri, then
            // parsed again with Uri.parse.
            SettingsStore.setLogDownloadTreeUri(uri.toString())
            // The change-folder button opens the same picker with nothing parked, in which case
            // the folder is only saved.
            if (pendingDownload.isNotEmpty()) {
                // Starts the parked download into the folder just picked.
                vehicleViewModel.downloadLogs(context, uri, pendingDownload)
                // Cleared after the hand-off so a later folder change does not send these ids
                // again.
                pendingDownload = emptyList()
            }
        } else {
            // A cancelled picker returns a null uri, which drops the parked ids; the user must
            // press Download again.
            pendingDownload = emptyList()
        }
    }

    // 已配置的日志下载目录 URI
    val treeUri = SettingsStore.logDownloadTreeUri.value
    // Recomputed only when treeUri changes. It prefers the tree's display name, falls back to the
    // raw URI string when DocumentFile gives no name, and is null when no folder is saved.
    val folderDisplay = remember(treeUri) {
        treeUri?.let { uri ->
            DocumentFile.fromTreeUri(context, Uri.parse(uri))?.name ?: uri
        }
    }

    // Any state other than IDLE counts as busy and disables selection, refresh, download, erase
    // and folder change; Cancel and the result close icon have no such flag.
    val isBusy = state != LogDownloadState.IDLE
    // Refresh needs only idle and connected.
    val canRefresh = !isBusy && connected
    // Download also needs a selection, e.g. connected, idle, 3 entries and none selected gives
    // refresh and erase enabled but download disabled.
    val canDownload = !isBusy && connected && selected.isNotEmpty()
    // Erase also needs at least one listed entry.
    val canErase = !isBusy && connected && entries.isNotEmpty()
    val scrollState = rememberScrollState()

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().padding(top = 8.dp)) {
            // ——— 顶部标题 ———
            SettingsSection(title = stringResource(R.string.log_section_list)) {}
            Spacer(modifier = Modifier.height(8.dp))
            // Header row with the summary text on the left and the action buttons pushed to the
            // right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (entries.isNotEmpty()) {
                    // 日志总数与总字节数
                    val totalBytes = entries.sumOf { it.size }
                    // The total is summed over entry sizes, e.g. entries of 1024 and 2048 bytes
                    // give count 2 with formatByteSize(3072).
                    Text(
                        text = stringResource(R.string.log_summary, entries.size, formatByteSize(totalBytes)),
                        color = ThemeColors.textPrimary(),
                        style = TextStyles.captionStyle(),
                    )
                } else {
                    // With no entries the message depends only on the connection status.
                    Text(
                        text = if (connected) {
                            stringResource(R.string.log_no_entries)
                        } else {
                            stringResource(R.string.log_not_connected)
                        },
                        color = ThemeColors.textPrimary(),
                        style = TextStyles.captionStyle(),
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SettingsButton(
                        onClick = { vehicleViewModel.refreshLogList() },
                        text = stringResource(R.string.log_refresh),
                        enabled = canRefresh,
                    )
                    // The ids are taken from the set at click time, so later selection changes do
                    // not affect a download already sent.
                    SettingsButton(
                        onClick = {
                            val ids = selected.toList()
                            if (treeUri == null) {
                                // 尚未选择目录：先记下待下载项，再打开目录选择
                                pendingDownload = ids
                                // A null input opens the tree picker with no starting location.
                                folderPicker.launch(null)
                            } else {
                                // The saved string is parsed back to a Uri on every click.
                                vehicleViewModel.downloadLogs(context, Uri.parse(treeUri), ids)
                            }
                        },
                        text = stringResource(R.string.log_download),
                        enabled = canDownload,
                    )
                    // The erase button only exists while entries are listed.
                    if (entries.isNotEmpty()) {
                        SettingsButton(
                            onClick = { eraseConfirm = true },
                            text = stringResource(R.string.log_erase_all),
                            enabled = canErase,
                            destructive = true,
                        )
                    }
                }
            }

            // ——— 下载目录 ———
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the folder name or URI when one is saved, otherwise the unset notice.
                val folderText = folderDisplay?.let { stringResource(R.string.log_download_folder, it) }
                    ?: stringResource(R.string.log_download_folder_unset)
                // weight(1f) with one ellipsized line lets a long folder name shrink instead of
                // pushing the button off the row.
                Text(
                    text = folderText,
                    modifier = Modifier.weight(1f),
                    color = ThemeColors.textPrimary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.smallStyle(),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Folder change works whether or not a vehicle is connected, but not while busy.
                SettingsButton(
                    onClick = { folderPicker.launch(null) },
                    text = stringResource(R.string.log_download_folder_change),
                    enabled = !isBusy,
                )
            }

            // Notice shown when the manager marks the entry list as incomplete.
            if (listIncomplete) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.log_list_incomplete),
                    color = ThemeColors.textSecondary(),
                    style = TextStyles.smallStyle(),
                )
            }

            // ——— 进度指示 ———
            if (state == LogDownloadState.DOWNLOADING) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Queue position and total as reported by the manager, e.g. 2 and 5 for the
                    // second of five files.
                    Text(
                        text = stringResource(R.string.log_download_queue, queueIndex, queueTotal),
                        color = ThemeColors.textMuted(),
                        style = TextStyles.smallStyle().copy(fontWeight = FontWeight.Medium),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Capped at 140dp so a long file name leaves room for the progress bar.
                    Text(
                        text = currentName,
                        modifier = Modifier.widthIn(max = 140.dp),
                        color = ThemeColors.textPrimary(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.smallStyle(),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Progress is a fraction from 0 to 1. The empty stop indicator and zero gap
                    // give a plain two-tone bar clipped to the card shape.
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier
                            .weight(1f)
                            .height(6.dp)
                            .clip(AppShapes.card()),
                        color = ThemeColors.primary(),
                        trackColor = ThemeColors.textPrimary().copy(alpha = 0.2f),
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = {},
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // toInt truncates, e.g. progress 0.456 shows 45%; speed is bytes per second
                    // passed through formatByteSize.
                    Text(
                        text = "${(progress * 100).toInt()}%  ${formatByteSize(speed)}/s",
                        color = ThemeColors.textMuted(),
                        style = TextStyles.smallStyle(),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Has no enabled flag, so it can always be pressed while the progress row is
                    // visible.
                    SettingsButton(
                        onClick = { vehicleViewModel.cancelLogDownload() },
                        text = stringResource(R.string.common_cancel),
                    )
                }
            }

            // ——— 队列结果提示 ———
            lastResult?.let { result ->
                Spacer(modifier = Modifier.height(8.dp))
                // Result row, shown whenever the manager holds a queue result.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Failures take precedence: a cancelled queue with one failure still uses the
                    // error color, a cancelled queue without failures uses the secondary color,
                    // and anything else counts as success.
                    val resultColor = if (result.failed > 0) {
                        ThemeColors.error()
                    } else if (result.canceled) {
                        ThemeColors.textSecondary()
                    } else {
                        ThemeColors.success()
                    }
                    // Files neither finished nor failed, e.g. 5 requested, 2 succeeded and 1
                    // failed leaves 2.
                    val remaining = result.requested - result.succeeded - result.failed
                    // Cases are checked in order, so cancelled with failures wins over plain
                    // cancelled. The remaining count only appears in the two cancelled messages.
                    val resultText = when {
                        result.canceled && result.failed > 0 -> stringResource(
                            R.string.log_download_canceled_partial,
                            result.succeeded,
                            result.failed,
                            remaining,
                        )
                        result.canceled -> stringResource(
                            R.string.log_download_canceled,
                            result.succeeded,
                            remaining,
                        )
                        result.failed > 0 -> stringResource(
                            R.string.log_download_done_partial,
                            result.succeeded,
                            result.failed,
                        )
                        else -> stringResource(R.string.log_download_done, result.succeeded)
                    }
                    Text(
                        text = resultText,
                        modifier = Modifier.weight(1f),
                        color = resultColor,
                        style = TextStyles.captionStyle(),
                    )
                    // Clip comes before clickable so the ripple follows the card shape. The 6dp
                    // padding after clickable adds to the 16dp icon, giving a 28dp touch area.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = stringResource(R.string.common_close),
                        modifier = Modifier
                            .clip(AppShapes.card())
                            .clickable { manager.clearQueueResult() }
                            .padding(6.dp)
                            .size(16.dp),
                        tint = ThemeColors.textPrimary(),
                    )
                }
            }

            // Shown while the manager is fetching the entry list.
            if (state == LogDownloadState.LISTING) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.log_listing),
                    color = ThemeColors.primary(),
                    style = TextStyles.captionStyle(),
                )
            }

            // Shown while the erase-all request is in progress.
            if (state == LogDownloadState.ERASING) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.log_erasing),
                    color = ThemeColors.textSecondary(),
                    style = TextStyles.captionStyle(),
                )
            }

            // ——— 全选 ———
            if (entries.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                // Compares sizes only, e.g. 4 entries and 4 chosen ids counts as all selected.
                // Pressing then clears the set; otherwise it selects every listed id.
                val allSelected = selected.size == entries.size
                ActionRow(
                    label = stringResource(R.string.log_select_all),
                    checked = allSelected,
                    enabled = !isBusy,
                    onClick = {
                        selected = if (allSelected) emptySet() else entries.map { it.id }.toSet()
                    },
                ) {
                    // Trailing count of selected ids across all groups.
                    Text(
                        text = "${selected.size}",
                        color = ThemeColors.textMuted(),
                        style = TextStyles.smallStyle(),
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            // Grouping is recomputed only when the entry list changes.
            val groups = remember(entries) { groupLogEntriesByDate(entries) }
            // Read once before the loop and reused for every group header and group row.
            val unknownDateText = stringResource(R.string.log_entry_unknown_date)
            val selectDateText = stringResource(R.string.log_select_date)
            val selectAllText = stringResource(R.string.log_select_all)

            // ——— 主区：按日期分组列表 ———
            Box(modifier = Modifier.weight(1f)) {
                // The end padding leaves room for the ScrollIndicator that is laid over the list's
                // right edge.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(end = 8.dp),
                ) {
                    // One section per date group, in the order groupLogEntriesByDate returns them.
                    groups.forEach { group ->
                        val ids = group.entries.mapTo(LinkedHashSet<Int>()) { it.id }
                        // A group counts as selected when all of its ids are chosen; ids from
                        // other groups do not matter.
                        val groupSelected = selected.containsAll(ids)
                        // Groups without a date get the unknown-date header.
                        val dateText = group.date?.let { dateFormatter.format(it) } ?: unknownDateText
                        SettingsSection(title = dateText, collapsible = false) {
                            // Adding or removing only this group's ids keeps other groups'
                            // choices. With selected {1, 7} and group ids {7, 8}, one click gives
                            // {1, 7, 8} and the next gives {1}.
                            ActionRow(
                                label = selectDateText,
                                checked = groupSelected,
                                enabled = !isBusy,
                                onClick = {
                                    selected = if (groupSelected) selected - ids else selected + ids
                                },
                            ) {
                                Text(
                                    text = selectAllText,
                                    color = ThemeColors.textMuted(),
                                    style = TextStyles.smallStyle(),
                                )
                            }
                            // One row per entry, each toggling only its own id.
                            group.entries.forEach { entry ->
                                val isSelected = entry.id in selected
                                // Rows are disabled whenever the screen is busy.
                                LogEntryRow(entry, isSelected, !isBusy) {
                                    // isSelected is read at composition, so a click flips the
                                    // state the row currently shows.
                                    selected = if (isSelected) selected - entry.id else selected + entry.id
                                }
                            }
                        }
                    }
                }
                // Drawn over the list, aligned to its right edge, and driven by the same scroll
                // state.
                ScrollIndicator(scrollState, Modifier.align(Alignment.CenterEnd))
            }
        }
    }

    // Placed outside the layout Box so the dialog appears above the page.
    if (eraseConfirm) {
        // Confirming closes the dialog before starting the erase; dismissing or tapping outside
        // only closes it.
        ConfirmDialog(
            onDismiss = { eraseConfirm = false },
            title = stringResource(R.string.log_erase_confirm_title),
            message = stringResource(R.string.log_erase_confirm_message),
            confirmText = stringResource(R.string.log_erase_all),
            onConfirm = {
                eraseConfirm = false
                vehicleViewModel.eraseAllLogs()
            },
            dismissText = stringResource(R.string.common_cancel),
            destructive = true,
            dismissOnClickOutside = true,
        )
    }
}

/**
 * Display-only checkbox at 24dp. A null onCheckedChange means it takes no clicks itself, so the
 * clickable row around it toggles the state.
 */
@Composable
fun drawStatusIndicator(
    checked: Boolean,
    enabled: Boolean,
) {
    // 仅作显示，点击由所在行处理
    Checkbox(
        checked = checked,
        onCheckedChange = null,
        modifier = Modifier.size(24.dp),
        enabled = enabled,
        colors = CheckboxDefaults.colors(
            checkedColor = ThemeColors.primary(),
            uncheckedColor = ThemeColors.outline(),
            checkmarkColor = ThemeColors.onPrimary(),
        ),
    )
}

/**
 * One selectable entry row showing the id badge, time and size. Its background is tinted while
 * selected.
 */
@Composable
private fun LogEntryRow(
    entry: ULogEntry,
    isSelected: Boolean,
    enabled: Boolean,
    onToggle: () -> Unit,
) {
    // timeUtc 为秒级时间戳，0 表示未知
    val timeText = if (entry.timeUtc > 0L) {
        // timeUtc is in seconds and is multiplied to milliseconds, e.g. 60 becomes Date(60000). It
        // is formatted in the device's default locale and time zone.
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(entry.timeUtc * 1000L))
    } else {
        // A zero or negative timestamp falls back to the unknown-date text.
        stringResource(R.string.log_entry_unknown_date)
    }
    val sizeText = formatByteSize(entry.size)
    val shape = AppShapes.card()
    // Clip comes first so both backgrounds follow the shape. The surface is drawn, then a 10%
    // primary tint only when selected, and clicks are disabled while busy.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(ThemeColors.surface())
            .background(if (isSelected) ThemeColors.primary().copy(alpha = 0.1f) else Color.Transparent)
            .clickable(enabled = enabled, onClick = onToggle)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Mirrors the row's selection and enabled state.
        drawStatusIndicator(isSelected, enabled)
        Spacer(modifier = Modifier.width(12.dp))
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(shape)
                .background(ThemeColors.primary().copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // Badge showing the entry id followed by a # sign.
            Text(
                text = "${entry.id}#",
                color = ThemeColors.primary(),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = timeText,
                color = ThemeColors.textMuted(),
                style = TextStyles.bodyStyle().copy(fontWeight = FontWeight.Medium),
            )
            Text(
                text = sizeText,
                color = ThemeColors.textPrimary(),
                style = TextStyles.labelStyle(),
            )
        }
    }
}

/**
 * Checkbox row with a label and a trailing slot, used by the select-all row and by each date
 * group's select row.
 */
@Composable
private fun ActionRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit,
) {
    // The whole row is the click target; clip comes before clickable so the ripple follows the
    // card shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.card())
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawStatusIndicator(checked, enabled)
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = label,
            color = ThemeColors.textPrimary(),
            style = TextStyles.bodyStyle(),
        )
        // Takes the leftover width so the trailing content sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))
        trailing()
    }
}

/** The settings panel's form (SwitchedComposableLambda 4/5): composer and changed flags passed in. */
fun LogDownloadContent(vehicleViewModel: MainViewModel, onMessage: app.coroutines.flow.BinaryFunction, composer: w0.i_2, changed: Int) =
    LogDownloadContent(vehicleViewModel) { text, isError -> onMessage.invoke(text, isError) }
