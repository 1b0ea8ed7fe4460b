/*
 * Renders the vehicle parameter list and the dialog for editing one parameter, using Jetpack
 * Compose. parameterScreen collects the view model's parameter list, modified names, load
 * progress, diff result and vehicle-ID warning, filters the list by the sidebar group picked in
 * groupChips and by the search text, and lays it out in a LazyColumn through parameterItems and
 * parameterRow. A tap on a row goes out through onParamClick. parameterEditDialog owns all edit
 * state (number, text, bitmask, manual-entry flag, pending out-of-range value) and hands it to
 * parameterEditor, which picks a bitmask, dropdown, switch or text editor and writes through the
 * view model. Rows and the dialog look metadata up again whenever the metadata content's version
 * changes.
 */
@file:JvmName("ParameterScreenKt")

package app.settings2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.components.ActionButton as AppButton
import app.components.ConfirmDialog as AppConfirmDialog
import app.components.AppDialog
import app.components.AppDropdown
import app.components.AppSwitch
import app.components.AppTextField
import app.ui.components.ToastMessage
import app.ui.components.AlertLevel as ToastType
import app.components.VerticalScrollbar
import app.components.appSwitchColors
import app.icons.AppIcons
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.AppTypography
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.EditedParamValue
import com.seldetec.drtview.data.parameter.ParamValueWarning
import com.seldetec.drtview.data.parameter.ParameterDiffResult
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataContent
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.data.parameter.ParameterMetadataStatus
import com.seldetec.drtview.data.parameter.ParameterValueEntry
import com.seldetec.drtview.mavlink.MavParameter
import com.seldetec.drtview.mavlink.MavlinkParamConverter
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Used as the height of group headers and as the width and size of the overflow menu button. The
 * JvmName annotation gives the getter the name getLargeSpacing for JVM callers.
 */
@get:JvmName("getLargeSpacing")
val largeSpacing = 36.dp

/**
 * End padding shared by the search row, dividers, sticky header and list, so their right edges
 * line up and leave room for the scrollbar.
 */
val mediumSpacing = 16.dp

/**
 * One list row: the name with an optional favorite star and reboot icon, the formatted value
 * (accent colored when modified) with its unit, and a one-line short description. The whole column
 * takes both the tap and the long press.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun parameterRow(
    param: MavParameter,
    metadataVersion: Long,
    isModified: Boolean,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Keyed on metadataVersion as well as the name, so a new metadata version forces a fresh
    // lookup; with the name alone the row would keep whatever metadata it found first.
    val metaData = remember(metadataVersion, param.name) { ParameterMetadataManager.getMetaData(param.name) }
    // Decides whether the value is shown as a whole number and whether a 0..1 range counts as a
    // boolean below.
    val isInteger = remember(param.type) { MavlinkParamConverter.INSTANCE.isIntegerType(param.type) }
    val enabledPrefix = stringResource(R.string.param_display_enabled)
    val disabledPrefix = stringResource(R.string.param_display_disabled)
    // Tries three formats in order: a named value, then an enabled/disabled text, then a plain
    // number. With values {0: "Off", 1: "On"} and value 1.0 the text is "On (1)". The value is
    // truncated with toInt before the lookup, so 1.9 also looks up code 1.
    val displayValue = remember(param.value, metaData, enabledPrefix, disabledPrefix) {
        val intValue = param.value.toInt()
        val values = metaData?.values
        if (values != null && values.containsKey(intValue)) {
            "${values[intValue]} ($intValue)"
        } else if (metaData?.isBoolean == true || metaData?.min == 0f && metaData.max == 1f && isInteger) {
            // The boolean case applies when metadata flags the parameter as boolean, or when it is
            // an integer type whose min is 0 and max is 1. Any value other than 1 takes the
            // disabled text, formatted with 0.
            if (intValue == 1) String.format(enabledPrefix, 1) else String.format(disabledPrefix, 0)
        } else {
            // With no metadata or no decimal count, two places are used: 0.12345 shows as "0.12",
            // or "0.123" with decimal 3. String.format here follows the default locale, so the
            // decimal separator may be a comma.
            val decimalPlaces = metaData?.decimal ?: 2
            if (isInteger) param.value.toInt().toString() else String.format("%.${decimalPlaces}f", param.value)
        }
    }
    // combinedClickable sits on the outer column, so the name line and the description line are
    // one tap and long-press target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(vertical = 8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight with fill = false lets the name side shrink when space runs out, so the value
            // side keeps its width, without stretching the name side when there is room.
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isFavorite) {
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = stringResource(R.string.param_content_desc_favorite),
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.accent,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    param.name,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Medium,
                    style = AppTypography.body,
                )
                // The reboot icon appears only when metadata exists and marks the parameter as
                // needing a reboot; missing metadata shows nothing.
                if (metaData?.rebootRequired == true) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Icon(
                        AppIcons.Reboot,
                        contentDescription = stringResource(R.string.param_content_desc_reboot),
                        modifier = Modifier.size(14.dp),
                        tint = AppColors.accent,
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The accent color marks a parameter whose name is in the modified set passed down
                // from parameterItems.
                Text(
                    displayValue,
                    color = if (isModified) AppColors.accent else AppColors.primary,
                    fontWeight = FontWeight.Medium,
                    style = AppTypography.value,
                )
                // The unit text and its spacer appear only when metadata has a unit.
                metaData?.unit?.let {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(it, color = AppColors.textSecondary, style = AppTypography.value)
                }
            }
        }
        // The short description is cut to a single line with an ellipsis so every row keeps a
        // similar height.
        metaData?.shortDescription?.let {
            Text(
                it,
                modifier = Modifier.padding(top = 2.dp),
                color = AppColors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.value,
            )
        }
    }
}

/**
 * Serves both as the header item inside the list and as the header pinned above it; the caller
 * sets width and height through the modifier.
 */
@Composable
fun groupHeader(text: String, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Text(
            text,
            modifier = Modifier.padding(vertical = 8.dp),
            color = AppColors.primary,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.body,
        )
    }
}

/**
 * Shows a status line while metadata is resolving or after it failed, with a retry button only in
 * the failed case.
 */
@Composable
fun metadataStatus(status: ParameterMetadataStatus, onRetry: () -> Unit, modifier: Modifier) {
    val isFailed = status == ParameterMetadataStatus.FAILED
    // Any other status returns from the composable before the Row, so nothing is drawn and no
    // space is taken.
    val text = when (status) {
        ParameterMetadataStatus.RESOLVING -> stringResource(R.string.param_metadata_resolving)
        ParameterMetadataStatus.FAILED -> stringResource(R.string.param_metadata_failed)

        else -> return
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            modifier = Modifier.weight(1f),
            color = if (isFailed) AppColors.accent else AppColors.textSecondary,
            style = AppTypography.value,
        )
        if (isFailed) {
            AppButton(onClick = onRetry, text = stringResource(R.string.param_metadata_retry))
        }
    }
}

/**
 * Parameter list screen: sidebar of groups, search and refresh bar, list of rows, and overlays for
 * load progress, scroll-to-top, the diff dialog, the vehicle-ID warning and the reset-all
 * confirmation.
 */
@Composable
fun parameterScreen(
    vm: MainViewModel,
    onParamClick: (MavParameter) -> Unit,
    onExportParams: () -> Unit,
    onImportParams: () -> Unit,
    showToast: (String, ToastType) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The collected view model flows drive the whole screen; a change to any of them recomposes
    // it.
    val params: List<MavParameter> by vm.params.collectAsState()
    // Kept as a State object rather than a delegated value so it can be passed into parameterItems
    // and read inside each row's item block.
    val modifiedParamNames = vm.modifiedParamNames.collectAsState()
    val loadProgress: Float? by vm.progress.collectAsState()
    val paramDiffResult: ParameterDiffResult? by vm.paramDiffResult.collectAsState()
    val showVehicleIdWarning: Boolean by vm.showVehicleIdWarning.collectAsState()
    // metadataVersion from this content is used as a remember key below, so grouping and rows are
    // rebuilt when new metadata arrives.
    val metadataContent: ParameterMetadataContent by ParameterMetadataManager.content.collectAsState()
    val metadataVersion = metadataContent.version
    var showResetAllDialog by remember { mutableStateOf(false) }
    // Remembered once and read through .value inside the menu, so the reset-all item follows the
    // connection state.
    val isMavlinkConnected = remember { MavlinkStore.isMavlinkConnected }
    // Passed on as a State so each row reads the favorite set itself.
    val favoriteParams = SettingsStore.favoriteParamNames
    val hapticFeedback = LocalHapticFeedback.current
    val favoriteEnabledMessage = stringResource(R.string.param_fav_added)
    val favoriteDisabledMessage = stringResource(R.string.param_fav_removed)
    val uncategorizedTitle = stringResource(R.string.param_group_uncategorized)
    // Screen-local UI state; it lives only as long as this composable stays in the composition.
    var searchQuery by remember { mutableStateOf("") }
    var menuExpanded by remember { mutableStateOf(false) }
    // Holds raw keys, not labels: "All", "Favorites", "Uncategorized" or a metadata group name.
    // groupList, the filter below and groupChips all compare against these same literals, so they
    // must stay identical.
    var selectedGroup by remember { mutableStateOf("All") }
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // step.
    val showScrollToTop by remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }

    // Builds the sidebar entries: "All" first, "Favorites" only while at least one favorite
    // exists, then every distinct group of the loaded parameters, sorted. Parameters in groups
    // "GPS" and "Battery" plus one without metadata give ["All", "Battery", "GPS",
    // "Uncategorized"]. The sort is plain string order, so it is case sensitive.
    val groupList = remember(params, favoriteParams.value, metadataVersion) {
        if (params.isEmpty()) {
            listOf("All")
        } else {
            listOf("All") + (if (favoriteParams.value.isNotEmpty()) listOf("Favorites") else emptyList()) +
                params.map { ParameterMetadataManager.getMetaData(it.name)?.group ?: "Uncategorized" }
                    .distinct()
                    .sorted()
        }
    }

    // Jumps back to the first item whenever the group changes, because the old scroll index
    // pointed into a different list.
    LaunchedEffect(selectedGroup) {
        listState.scrollToItem(0)
    }

    // Narrows the parameters by the selected group, then by a case-insensitive substring of the
    // name, then groups what is left by metadata group into a map sorted by group name. The query
    // "batt" keeps a parameter named "BATT_CAPACITY". A query of only spaces counts as blank and
    // filters nothing. If selectedGroup names an entry that has left groupList, such as
    // "Favorites" after the last favorite is removed, the filter yields no rows.
    val groupedByCategory = remember(selectedGroup, searchQuery, params, favoriteParams.value, metadataVersion) {
        val groupParams = when (selectedGroup) {
            "All" -> params
            "Favorites" -> params.filter { favoriteParams.value.contains(it.name) }
            else -> params.filter {
                (ParameterMetadataManager.getMetaData(it.name)?.group ?: "Uncategorized") == selectedGroup
            }
        }
        val filteredParams = if (searchQuery.isNotBlank()) {
            groupParams.filter { it.name.contains(searchQuery, ignoreCase = true) }
        } else {
            groupParams
        }
        filteredParams
            .groupBy { ParameterMetadataManager.getMetaData(it.name)?.group ?: "Uncategorized" }
            .toSortedMap()
    }

    // Only the "All" view shows every group with its own header.
    val groupedParams = remember(selectedGroup, groupedByCategory) {
        // In the "All" view every group becomes one section; in any other view this is null and
        // the list is drawn without header items.
        if (selectedGroup == "All") GroupedParams(groupedByCategory.toList()) else null
    }

    // Group of the first visible list item, counting one header item per group.
    val currentGroup by remember(groupedParams) {
        // Walks the groups subtracting each one's size plus one for its header. With group A of 3
        // parameters and group B of 2, A covers items 0 to 3 and B items 4 to 6; first visible
        // index 5 skips A (5 is not below 4, leaving 1) and stops in B. An index past the end
        // gives null. The header count here must match the header items added to the list below.
        derivedStateOf {
            var remaining = listState.firstVisibleItemIndex
            groupedParams?.groups?.firstOrNull { (_, groupParams) ->
                val groupSize = groupParams.size + 1
                (remaining < groupSize).also { if (!it) remaining -= groupSize }
            }?.first
        }
    }

    // Children are drawn in order, so the progress overlay, the scroll button and the dialogs lie
    // on top of the list.
    Box(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxSize()) {
            // Picking a chip sets selectedGroup, which refilters the list and scrolls it to the
            // top.
            groupChips(groupList, selectedGroup) { selectedGroup = it }
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(AppColors.divider, RectangleShape),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 4.dp, top = 8.dp, end = mediumSpacing),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        modifier = Modifier.weight(1f),
                        label = stringResource(R.string.settings_param_search),
                        singleLine = true,
                    )
                    // Refresh is disabled while loadProgress is non-null, so a load cannot be
                    // restarted while one is running.
                    AppButton(
                        onClick = { vm.refreshParams() },
                        text = stringResource(R.string.settings_param_refresh),
                        enabled = loadProgress == null,
                        contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
                    )
                    Box(modifier = Modifier.width(largeSpacing)) {
                        IconButton(
                            onClick = { menuExpanded = true },
                            modifier = Modifier
                                .size(largeSpacing)
                                .align(Alignment.Center),
                        ) {
                            Icon(Icons.Filled.MoreVert, contentDescription = null)
                        }
                        // focusable = false keeps the popup from taking focus away from the
                        // screen.
                        DropdownMenu(
                            expanded = menuExpanded,
                            onDismissRequest = { menuExpanded = false },
                            modifier = Modifier
                                .background(AppColors.menuBackground, RectangleShape)
                                .border(1.dp, AppColors.menuBorder, AppShapes.menu),
                            properties = PopupProperties(focusable = false),
                        ) {
                            // Export and import close the menu first, then call the screen's
                            // callbacks.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.param_menu_export)) },
                                onClick = {
                                    menuExpanded = false
                                    onExportParams()
                                },
                            )
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.param_menu_import)) },
                                onClick = {
                                    menuExpanded = false
                                    onImportParams()
                                },
                            )
                            // Enabled only while MAVLink is connected; it opens a confirmation
                            // dialog instead of resetting at once.
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.param_reset_all_title)) },
                                enabled = isMavlinkConnected.value,
                                onClick = {
                                    menuExpanded = false
                                    showResetAllDialog = true
                                },
                            )
                        }
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(top = 8.dp, end = mediumSpacing),
                    color = AppColors.divider,
                )
                // Draws nothing unless metadata is resolving or has failed; Retry asks the view
                // model to fetch metadata again.
                metadataStatus(
                    metadataContent.status,
                    onRetry = { vm.retryParamMetadata() },
                    modifier = Modifier.padding(top = 6.dp, end = mediumSpacing),
                )
                // The pinned header appears only in the "All" view with at least one group; its
                // title follows currentGroup and is empty when currentGroup is null.
                if (groupedParams != null && groupedParams.groups.isNotEmpty()) {
                    val title = currentGroup ?: ""
                    groupHeader(
                        if (title == "Uncategorized") uncategorizedTitle else title,
                        Modifier
                            .fillMaxWidth()
                            .height(largeSpacing)
                            .padding(end = mediumSpacing),
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(end = mediumSpacing),
                        color = AppColors.divider,
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                ) {
                    // Shares listState with the scroll-to-top button, the scrollbar and
                    // currentGroup, so all three track the same position.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(end = mediumSpacing),
                        state = listState,
                    ) {
                        // Outside the "All" view the groups come straight from groupedByCategory
                        // without headers. A single group view has one entry; the "Favorites" view
                        // can hold several, so its rows stay ordered by group but show no headers.
                        val groups = groupedParams?.groups ?: groupedByCategory.toList()
                        groups.forEach { (group, groupParams) ->
                            if (groupedParams != null) {
                                // One header item per group; currentGroup counts exactly one of
                                // these before each group's rows.
                                item {
                                    groupHeader(
                                        if (group == "Uncategorized") uncategorizedTitle else group,
                                        Modifier
                                            .fillMaxWidth()
                                            .height(largeSpacing),
                                    )
                                }
                            }
                            // Rows are keyed by parameter name across the whole LazyColumn, so a
                            // name appearing twice would give duplicate keys, which LazyColumn
                            // does not allow.
                            parameterItems(
                                metadataVersion,
                                onParamClick,
                                hapticFeedback,
                                favoriteParams,
                                favoriteDisabledMessage,
                                favoriteEnabledMessage,
                                showToast,
                                modifiedParamNames,
                                groupParams,
                            )
                        }
                    }
                    // Drawn over the list's right edge, inside the end padding the LazyColumn
                    // leaves free.
                    VerticalScrollbar(listState, Modifier.align(Alignment.CenterEnd))
                }
            }
        }
        // While a load is running, a full-size panel with the background color covers the list and
        // shows progress.
        if (loadProgress != null) {
            // Animates between progress updates so the bar moves smoothly. The fallback to 0 is
            // only there because the delegated value cannot be smart cast. The text shows the
            // animated value as a percentage: 0.456 shows as 46.
            val progress by animateFloatAsState(loadProgress ?: 0f, label = "ParamLoadProgress")
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.background),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty stop-indicator lambda and zero gap give a plain bar at 60 percent of
                // the width.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .clip(AppShapes.small),
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    stringResource(R.string.settings_param_loading_progress, (progress * 100).roundToInt()),
                    color = AppColors.textPrimary,
                )
            }
        }
        // Fades in once the first visible item is past index 0; the scroll runs in the screen's
        // coroutine scope because animateScrollToItem suspends.
        AnimatedVisibility(
            visible = showScrollToTop,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            SmallFloatingActionButton(onClick = { scope.launch { listState.animateScrollToItem(0) } }) {
                Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
            }
        }
        // Shown whenever the view model holds a diff result; the first callback hands its argument
        // to applyParamDiff, the second dismisses the diff.
        paramDiffResult?.let { result ->
            parameterDiffDialog(
                result,
                { vm.applyParamDiff(it) },
                { vm.dismissParamDiff() },
            )
        }
        // Both buttons go through the view model, which decides when the warning flag clears.
        if (showVehicleIdWarning) {
            AppConfirmDialog(
                onDismissRequest = { vm.dismissVehicleIdWarning() },
                title = stringResource(R.string.param_vehicle_id_warning_title),
                message = stringResource(R.string.param_vehicle_id_warning_message),
                confirmText = stringResource(R.string.param_vehicle_id_warning_continue),
                onConfirm = { vm.confirmVehicleIdWarning() },
                dismissText = stringResource(R.string.common_cancel),
                showDismissButton = true,
            )
        }
        // The confirm action closes the dialog before calling resetAllParams, so the dialog cannot
        // be confirmed twice from one composition.
        if (showResetAllDialog) {
            AppConfirmDialog(
                onDismissRequest = { showResetAllDialog = false },
                title = stringResource(R.string.param_reset_all_title),
                message = stringResource(R.string.param_reset_all_message),
                confirmText = stringResource(R.string.param_reset_all_confirm),
                onConfirm = {
                    showResetAllDialog = false
                    vm.resetAllParams()
                },
                dismissText = stringResource(R.string.common_cancel),
                isDestructive = true,
                showDismissButton = true,
            )
        }
    }
}

/**
 * Adds one row per parameter, keyed by name. Favorite and modified sets are read inside each item,
 * so a change to them recomposes the affected items. A long press gives haptic feedback, toggles
 * the favorite in SettingsStore and shows a toast chosen from the state before the toggle: a
 * parameter that was a favorite gets the removed message.
 */
fun LazyListScope.parameterItems(
    metadataVersion: Long,
    onParamClick: (MavParameter) -> Unit,
    hapticFeedback: HapticFeedback,
    favoriteParamNames: State<Set<String>>,
    favoriteRemovedMessage: String,
    favoriteAddedMessage: String,
    showToast: (String, ToastType) -> Unit,
    modifiedParamNames: State<Set<String>>,
    params: List<MavParameter>,
) {
    items(params, key = { it.name }) { param ->
        val isFavorite = favoriteParamNames.value.contains(param.name)
        parameterRow(
            param,
            metadataVersion,
            modifiedParamNames.value.contains(param.name),
            isFavorite,
            onClick = { onParamClick(param) },
            onLongClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                SettingsStore.toggleFavoriteParam(param.name)
                showToast(if (isFavorite) favoriteRemovedMessage else favoriteAddedMessage, ToastType.NORMAL)
            },
        )
    }
}

/**
 * Sidebar entry; the selected one gets a 20 percent primary tint, a 3 dp primary bar at the left
 * edge and medium-weight full-opacity text.
 */
@Composable
fun groupItem(
    groupTitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val backgroundColor = if (isSelected) AppColors.primary.copy(alpha = 0.2f) else Color.Transparent
    val indicatorColor = if (isSelected) AppColors.primary else Color.Transparent
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .background(backgroundColor, RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(36.dp)
                .background(indicatorColor, RectangleShape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            groupTitle,
            color = if (isSelected) AppColors.textPrimary else AppColors.textPrimary.copy(alpha = 0.7f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isSelected) AppTypography.body.copy(fontWeight = FontWeight.Medium) else AppTypography.body,
        )
    }
}

/**
 * Holds every piece of edit state for one parameter and the write logic, and hands it all to
 * parameterEditor inside an AppDialog.
 */
@Composable
fun parameterEditDialog(
    param: MavParameter,
    vm: MainViewModel,
    onDismiss: () -> Unit,
    showToast: (String, ToastType) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Messages set through showDialogToast are shown inside the dialog by parameterEditor;
    // failures use it because the dialog stays open, while successes go to showToast because the
    // dialog closes.
    val toastMessage = remember { mutableStateOf<ToastMessage?>(null) }
    val showDialogToast: (String, ToastType) -> Unit = remember {
        { message, type -> toastMessage.value = ToastMessage(message, type) }
    }
    // Collecting the content makes this dialog recompose on a new metadata version, and the
    // version keys the metaData lookup below.
    val metadataVersion = ParameterMetadataManager.content.collectAsState().value.version
    val metaData = remember(metadataVersion, param.name) { ParameterMetadataManager.getMetaData(param.name) }
    // floatValue is the value the dropdown, switch and text editors work on; textValue is the raw
    // text of the text field.
    val floatValue = remember { mutableFloatStateOf(param.value) }
    val textValue = remember { mutableStateOf(param.value.toString()) }
    val isInteger = remember { MavlinkParamConverter.INSTANCE.isIntegerType(param.type) }
    val hasBitmask = metaData?.bitmask != null
    val hasValues = metaData?.values != null
    // Same boolean rule as parameterRow: flagged boolean, or an integer type with min 0 and max 1.
    // The two places must agree or the list and the dialog would show different kinds of value.
    val isBooleanParam = metaData?.isBoolean == true || metaData?.min == 0f && metaData.max == 1f && isInteger
    // Any of the three special editors brings up the manual-entry checkbox; without one the text
    // field is the only editor.
    val hasSpecialEditor = hasBitmask || hasValues || isBooleanParam
    // Starting bitmask value from ParameterValueEntry; also used to work out which unnamed bits
    // get rows in the bitmask grid.
    val initialWholeValue = remember { ParameterValueEntry.INSTANCE.wholeValueOf(param.value) }
    val bitmaskValue = remember { mutableLongStateOf(initialWholeValue) }
    val manualEntry = remember { mutableStateOf(false) }
    // showRangeWarning and rangeWarningMessage are set together by the confirm action and read by
    // the warning panel in parameterEditor.
    val showRangeWarning = remember { mutableStateOf(false) }
    val rangeWarningMessage = remember { mutableStateOf("") }
    // Raw float bits of the value waiting for confirmation after a range warning.
    val pendingValueBits = remember { mutableIntStateOf(0) }
    // All texts are resolved here during composition because the write and confirm callbacks run
    // outside it, where stringResource cannot be called.
    val errInvalidNumber = stringResource(R.string.settings_param_err_invalid_number)
    val writeSuccess = stringResource(R.string.settings_param_write_success)
    val writeFail = stringResource(R.string.settings_param_write_fail)
    val errMin = stringResource(R.string.settings_param_err_min)
    val errMax = stringResource(R.string.settings_param_err_max)
    val resetSuccess = stringResource(R.string.settings_param_reset_success)
    val rebootBadge = stringResource(R.string.param_badge_reboot)
    val newValueLabel = stringResource(R.string.param_edit_new_value)
    val bitmaskBitFormat = stringResource(R.string.param_bitmask_bit)
    val bitmaskCalculatedFormat = stringResource(R.string.param_bitmask_calculated)
    val dropdownUnknownFormat = stringResource(R.string.param_dropdown_unknown)
    val valueCodeFormat = stringResource(R.string.param_value_code)
    val boolEnabled = stringResource(R.string.param_bool_enabled)
    val boolDisabled = stringResource(R.string.param_bool_disabled)
    val inputLabelUnitFormat = stringResource(R.string.param_input_label_unit)
    val inputLabel = stringResource(R.string.param_input_label)
    val infoDef = stringResource(R.string.param_info_def)
    val infoMin = stringResource(R.string.param_info_min)
    val infoMax = stringResource(R.string.param_info_max)
    val infoUnit = stringResource(R.string.param_info_unit)
    val rangeWarningTitle = stringResource(R.string.settings_param_range_warning_title)
    val applyText = stringResource(R.string.common_apply)
    val cancelText = stringResource(R.string.common_cancel)
    val manualEntryLabel = stringResource(R.string.param_manual_entry)
    val manualEntrySendsAsIs = stringResource(R.string.param_manual_entry_sends_as_is)
    val unknownBitFormat = stringResource(R.string.param_unknown_bit)
    val bitWithValueFormat = stringResource(R.string.param_bit_with_value)
    val undefinedBitsFormat = stringResource(R.string.param_warn_undefined_bits)
    val unlistedValueFormat = stringResource(R.string.param_warn_unlisted_value)

    // Runs on first composition and again when param changes, writing integer values without a
    // fraction: 5.0 becomes "5".
    LaunchedEffect(param) {
        textValue.value = if (isInteger) param.value.toInt().toString() else param.value.toString()
    }

    // Warnings are computed only in manual entry mode; text that EditedParamValue.parse cannot
    // read gives no warnings. An UndefinedBits warning for bits 3 and 5 lists each bit with its
    // value (3 with 8, 5 with 32), joined by commas. The list is rebuilt on each recomposition
    // from the current text.
    val warnings = if (manualEntry.value) {
        val editedValue = EditedParamValue.parse(textValue.value, param.type)
        val valueWarnings = editedValue?.let { ParameterValueEntry.INSTANCE.warnings(it, metaData, param.type) } ?: emptyList()
        valueWarnings.map { warning ->
            when (warning) {
                is ParamValueWarning.BelowMin -> String.format(errMin, warning.min.toString())
                is ParamValueWarning.AboveMax -> String.format(errMax, warning.max.toString())
                is ParamValueWarning.UndefinedBits -> String.format(
                    undefinedBitsFormat,
                    warning.bits.joinToString(", ") { String.format(bitWithValueFormat, it, 1L shl it) },
                )
                is ParamValueWarning.UnlistedValue -> String.format(
                    unlistedValueFormat,
                    ParameterValueEntry.INSTANCE.displayNumber(warning.value),
                )
            }
        }
    } else {
        emptyList()
    }

    // Writes in a coroutine; on success the screen toast shows and the dialog closes, on failure
    // the dialog toast shows and the dialog stays open.
    val writeValue: (Float) -> Unit = remember(scope, param, vm, showToast, writeSuccess, writeFail) {
        { value ->
            scope.launch {
                // Integer types are truncated toward zero before sending, so 3.9 is sent as 3.
                // Kotlin's toInt turns NaN into 0 and clamps values beyond the Int range.
                val sendValue = if (isInteger) value.toInt().toFloat() else value
                if (vm.writeParam(param, sendValue)) {
                    showToast(writeSuccess, ToastType.NORMAL)
                    onDismiss()
                } else {
                    showDialogToast(writeFail, ToastType.WARNING)
                }
            }
        }
    }

    // Dismissing the AppDialog and the close button both call the same onDismiss.
    AppDialog(onDismissRequest = onDismiss) {
        parameterEditor(
            onDismiss,
            param,
            metaData,
            rebootBadge,
            hasBitmask,
            initialWholeValue,
            bitmaskCalculatedFormat,
            hasValues,
            dropdownUnknownFormat,
            isBooleanParam,
            inputLabelUnitFormat,
            inputLabel,
            isInteger,
            keyboardController,
            warnings,
            manualEntrySendsAsIs,
            infoDef,
            infoMin,
            infoMax,
            infoUnit,
            newValueLabel,
            hasSpecialEditor,
            manualEntry,
            bitmaskValue,
            floatValue,
            textValue,
            manualEntryLabel,
            unknownBitFormat,
            bitmaskBitFormat,
            valueCodeFormat,
            boolEnabled,
            boolDisabled,
            showRangeWarning,
            rangeWarningTitle,
            rangeWarningMessage,
            cancelText,
            writeValue,
            applyText,
            pendingValueBits,
            scope,
            vm,
            showToast,
            resetSuccess,
            writeFail,
            errInvalidNumber,
            errMin,
            errMax,
            showDialogToast,
            toastMessage,
        )
    }
}

/**
 * Fixed-width, scrollable sidebar. Each raw key is shown through its label ("All", "Uncategorized"
 * and "Favorites" are localized, other group names are shown as they are), but selection and
 * callbacks use the raw key.
 */
@Composable
fun groupChips(
    list: List<String>,
    selectedGroup: String,
    onGroupSelected: (String) -> Unit,
) {
    val allCategories = stringResource(R.string.param_group_all)
    val uncategorized = stringResource(R.string.param_group_uncategorized)
    val favoritesTitle = stringResource(R.string.param_fav_group_title)
    Column(
        modifier = Modifier
            .width(180.dp)
            .fillMaxHeight()
            .background(AppColors.background, RectangleShape)
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            stringResource(R.string.param_sidebar_groups),
            modifier = Modifier.padding(16.dp),
            color = AppColors.textPrimary,
            style = AppTypography.sectionTitle,
        )
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Spacer(modifier = Modifier.height(8.dp))
        list.forEach { raw ->
            val label = when (raw) {
                "All" -> allCategories
                "Uncategorized" -> uncategorized
                "Favorites" -> favoritesTitle
                else -> raw
            }
            groupItem(label, raw == selectedGroup) { onGroupSelected(raw) }
        }
    }
}

/**
 * The label column has a fixed 40 dp width so the values in the info row start at the same offset.
 */
@Composable
fun titleWithSubtitle(text: String, subtitle: String) {
    Row(verticalAlignment = Alignment.Top) {
        Text(
            text,
            modifier = Modifier.width(40.dp),
            color = AppColors.textSecondary,
            fontWeight = FontWeight.Medium,
            style = AppTypography.caption,
        )
        Text(subtitle, color = AppColors.textPrimary, style = AppTypography.caption)
    }
}

/**
 * Draws the edit dialog's content. Apart from scroll state and the dropdown's open flag, all state
 * it reads and changes belongs to parameterEditDialog and arrives through the parameters.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun parameterEditor(
    onDismiss: () -> Unit,
    param: MavParameter,
    metaData: ParameterMetaData?,
    rebootBadge: String,
    hasBitmask: Boolean,
    initialWholeValue: Long,
    bitmaskCalculatedFormat: String,
    hasValues: Boolean,
    dropdownUnknownFormat: String,
    isBooleanParam: Boolean,
    inputLabelUnitFormat: String,
    inputLabel: String,
    isInteger: Boolean,
    keyboardController: SoftwareKeyboardController?,
    warnings: List<String>,
    manualEntrySendsAsIs: String,
    infoDef: String,
    infoMin: String,
    infoMax: String,
    infoUnit: String,
    newValueLabel: String,
    hasSpecialEditor: Boolean,
    manualEntry: MutableState<Boolean>,
    bitmaskValue: MutableLongState,
    floatValue: MutableFloatState,
    textValue: MutableState<String>,
    manualEntryLabel: String,
    unknownBitFormat: String,
    bitmaskBitFormat: String,
    valueCodeFormat: String,
    boolEnabled: String,
    boolDisabled: String,
    showRangeWarning: MutableState<Boolean>,
    rangeWarningTitle: String,
    rangeWarningMessage: MutableState<String>,
    cancelText: String,
    writeValue: (Float) -> Unit,
    applyText: String,
    pendingValueBits: MutableIntState,
    scope: CoroutineScope,
    vm: MainViewModel,
    showToast: (String, ToastType) -> Unit,
    resetSuccess: String,
    writeFail: String,
    errInvalidNumber: String,
    errMin: String,
    errMax: String,
    showDialogToast: (String, ToastType) -> Unit,
    toastMessage: MutableState<ToastMessage?>,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Width stays between 450 and 700 dp and height at most 700 dp; the middle column takes
        // the leftover height.
        Column(
            modifier = Modifier
                .widthIn(min = 450.dp, max = 700.dp)
                .heightIn(max = 700.dp)
                .clip(AppShapes.large)
                .border(1.dp, AppColors.accent, AppShapes.large)
                .background(AppColors.dialogBackground)
                .padding(24.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.settings_param_edit_title),
                    color = AppColors.textPrimary,
                    style = AppTypography.dialogText,
                )
                dialogCloseButton(onDismiss)
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    param.name,
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppColors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.value,
                )
                // The reboot badge appears only with metadata that marks a reboot as required.
                if (metaData != null && metaData.rebootRequired) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .clip(AppShapes.small)
                            .background(AppColors.error)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                    ) {
                        Text(
                            rebootBadge,
                            color = AppColors.onPrimary,
                            fontWeight = FontWeight.Bold,
                            style = AppTypography.body,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) plus verticalScroll lets the description and editor scroll while the
            // title row and the buttons below stay in place.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                if (metaData != null) {
                    // Falls back from the long to the short description, then to an empty string.
                    Text(
                        metaData.longDescription ?: metaData.shortDescription ?: "",
                        color = AppColors.textPrimary.copy(alpha = 0.8f),
                        style = AppTypography.dialogText,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each info entry appears only when metadata has that field.
                        metaData.default?.let { titleWithSubtitle(infoDef, it.toString()) }
                        metaData.min?.let { titleWithSubtitle(infoMin, it.toString()) }
                        metaData.max?.let { titleWithSubtitle(infoMax, it.toString()) }
                        metaData.unit?.let { titleWithSubtitle(infoUnit, it) }
                    }
                } else {
                    Text(
                        stringResource(R.string.settings_param_no_metadata),
                        color = AppColors.textSecondary,
                        style = AppTypography.dialogText,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                HorizontalDivider(color = AppColors.divider)
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        newValueLabel,
                        modifier = Modifier.weight(1f),
                        color = AppColors.textSecondary,
                        fontWeight = FontWeight.Bold,
                        style = AppTypography.sectionTitle,
                    )
                    // Manual entry is offered only when a special editor exists; plain parameters
                    // already use the text field.
                    if (hasSpecialEditor) {
                        // Entering manual entry seeds the text from the active editor: a bitmask
                        // of binary 101 becomes "5", an integer is truncated, other values use
                        // Float.toString. Leaving does not copy anything back; typed text updates
                        // floatValue but never bitmaskValue.
                        val toggleManualEntry = remember(hasBitmask, param) {
                            {
                                val entering = !manualEntry.value
                                manualEntry.value = entering
                                if (entering) {
                                    textValue.value = when {
                                        hasBitmask -> bitmaskValue.longValue.toString()
                                        isInteger -> floatValue.floatValue.toInt().toString()
                                        else -> floatValue.floatValue.toString()
                                    }
                                }
                            }
                        }
                        Row(
                            modifier = Modifier
                                .clickable(onClick = toggleManualEntry)
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onCheckedChange is null so the surrounding Row's clickable handles
                            // the toggle for the whole row, label included.
                            Checkbox(
                                checked = manualEntry.value,
                                onCheckedChange = null,
                                modifier = Modifier.size(24.dp),
                                colors = CheckboxDefaults.colors(
                                    checkedColor = AppColors.primary,
                                    uncheckedColor = AppColors.accent,
                                    checkmarkColor = AppColors.onPrimary,
                                ),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(manualEntryLabel, color = AppColors.textPrimary, style = AppTypography.body)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The editor is chosen in a fixed order: bitmask, then named values, then boolean
                // switch, then text field. Manual entry skips the first three and goes to the text
                // field.
                if (hasBitmask && !manualEntry.value) {
                    // hasBitmask was computed as metaData?.bitmask != null, so both are non-null
                    // in this branch.
                    val bitmask = metaData!!.bitmask!!
                    // Set bits that the bitmask metadata has no name for get their own rows after
                    // the named ones, labelled with the bit's value: bit 4 shows 16.
                    val undefinedRows =
                        ParameterValueEntry.INSTANCE.undefinedBitRows(initialWholeValue, bitmaskValue.longValue, bitmask, param.type)
                    val bitRows = bitmask.entries.map { it.key to it.value } +
                        undefinedRows.map { bit -> bit to String.format(unknownBitFormat, 1L shl bit) }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.cardBackground, AppShapes.small)
                            .padding(8.dp),
                    ) {
                        // Lays bits out two per row; with an odd count the last row holds one item
                        // and a weighted spacer keeps it at half width.
                        bitRows.chunked(2).forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                rowItems.forEach { (bit, label) ->
                                    val bitSet = ParameterValueEntry.INSTANCE.isBitSet(bitmaskValue.longValue, bit)
                                    // xor flips just this bit: 5 (binary 101) with bit 1 becomes
                                    // 7, with bit 0 becomes 4.
                                    val toggleBit = remember(bit) {
                                        { bitmaskValue.longValue = bitmaskValue.longValue xor (1L shl bit) }
                                    }
                                    Row(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clickable(onClick = toggleBit)
                                            .padding(vertical = 6.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Checkbox(
                                            checked = bitSet,
                                            onCheckedChange = null,
                                            modifier = Modifier.size(24.dp),
                                            colors = CheckboxDefaults.colors(
                                                checkedColor = AppColors.primary,
                                                uncheckedColor = AppColors.accent,
                                                checkmarkColor = AppColors.onPrimary,
                                            ),
                                        )
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Column {
                                            Text(label, color = AppColors.textPrimary, style = AppTypography.body)
                                            Text(
                                                String.format(bitmaskBitFormat, bit),
                                                color = AppColors.textSecondary,
                                                style = AppTypography.body,
                                            )
                                        }
                                    }
                                }
                                if (rowItems.size == 1) {
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Shows the combined bitmask as a decimal number, which is what confirm sends.
                    Text(
                        String.format(bitmaskCalculatedFormat, bitmaskValue.longValue),
                        color = AppColors.primary,
                        fontWeight = FontWeight.Bold,
                        style = AppTypography.sectionTitle,
                    )
                } else if (hasValues && !manualEntry.value) {
                    // The open flag is remembered inside this branch, so it resets whenever the
                    // branch leaves the composition, for example on switching to manual entry.
                    val dropdownExpanded = remember { mutableStateOf(false) }
                    val values = metaData!!.values!!
                    // The current value is truncated to a code; a code missing from the values map
                    // shows the unknown text with the code, e.g. 7 when only 0 and 1 are named.
                    val selectedCode = floatValue.floatValue.toInt()
                    val selectedLabel = values[selectedCode] ?: String.format(dropdownUnknownFormat, selectedCode)
                    AppDropdown(
                        modifier = Modifier.fillMaxWidth(),
                        text = selectedLabel,
                        expanded = dropdownExpanded.value,
                        onClick = { dropdownExpanded.value = !dropdownExpanded.value },
                        onDismissRequest = { dropdownExpanded.value = false },
                    ) {
                        // Choosing an entry stores its code in floatValue and closes the menu;
                        // nothing is written until confirm.
                        values.forEach { (code, label) ->
                            DropdownMenuItem(
                                text = {
                                    Column {
                                        Text(label)
                                        Text(String.format(valueCodeFormat, code))
                                    }
                                },
                                onClick = {
                                    floatValue.floatValue = code.toFloat()
                                    dropdownExpanded.value = false
                                },
                            )
                        }
                    }
                } else if (isBooleanParam && !manualEntry.value) {
                    // On only for a value whose integer part is 1; the switch stores exactly 1 or
                    // 0.
                    val isOn = floatValue.floatValue.toInt() == 1
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.cardBackground, AppShapes.small)
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                if (isOn) boolEnabled else boolDisabled,
                                color = if (isOn) AppColors.primary else AppColors.textSecondary,
                                fontWeight = FontWeight.Bold,
                                style = AppTypography.value,
                            )
                            Text(
                                String.format(valueCodeFormat, floatValue.floatValue.toInt()),
                                color = AppColors.textSecondary,
                                style = AppTypography.body,
                            )
                        }
                        AppSwitch(
                            checked = isOn,
                            onCheckedChange = { floatValue.floatValue = if (it) 1f else 0f },
                            colors = appSwitchColors(
                                AppColors.onPrimary,
                                AppColors.primary,
                                AppColors.textPrimary,
                                AppColors.cardBackground.copy(alpha = 0.5f),
                            ),
                        )
                    }
                } else {
                    // The label carries the unit when metadata has one.
                    val label = if (metaData?.unit != null) String.format(inputLabelUnitFormat, metaData.unit) else inputLabel
                    // textValue always takes the raw text, but floatValue changes only when the
                    // text parses: "-" or "" leave it as it was, and for integer types "3.5" fails
                    // toIntOrNull and is ignored.
                    AppTextField(
                        value = textValue.value,
                        onValueChange = { newText ->
                            textValue.value = newText
                            if (isInteger) {
                                newText.toIntOrNull()?.let { floatValue.floatValue = it.toFloat() }
                            } else {
                                newText.toFloatOrNull()?.let { floatValue.floatValue = it }
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = label,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = if (isInteger) KeyboardType.Number else KeyboardType.Decimal,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                        singleLine = true,
                    )
                    // warnings is non-empty only in manual entry, so parameters without a special
                    // editor show no warnings here.
                    if (warnings.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(8.dp))
                        warnings.forEach {
                            Text(it, color = AppColors.error, style = AppTypography.body)
                        }
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(manualEntrySendsAsIs, color = AppColors.textSecondary, style = AppTypography.body)
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // When a range warning is pending, this panel and its Cancel / Apply pair take the
            // place of the normal buttons.
            if (showRangeWarning.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(AppShapes.small)
                        .background(AppColors.warning.copy(alpha = 0.15f))
                        .border(1.dp, AppColors.warning.copy(alpha = 0.5f), AppShapes.small)
                        .padding(12.dp),
                ) {
                    Text(
                        rangeWarningTitle,
                        color = AppColors.warning,
                        fontWeight = FontWeight.Bold,
                        style = AppTypography.dialogText,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        rangeWarningMessage.value,
                        color = AppColors.textPrimary.copy(alpha = 0.8f),
                        style = AppTypography.body,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppButton(onClick = { showRangeWarning.value = false }, text = cancelText)
                    // Restores the exact float that confirm stored as raw bits and writes it
                    // through writeValue, so integer truncation still applies.
                    val applyAnyway = remember(writeValue) {
                        {
                            showRangeWarning.value = false
                            writeValue(Float.fromBits(pendingValueBits.intValue))
                        }
                    }
                    AppButton(onClick = applyAnyway, text = applyText, isDestructive = true)
                }
            } else {
                // Normal state: reset-to-default on the left, confirm on the right.
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Writes the metadata default as it is, without the integer truncation
                    // writeValue applies; with no default nothing happens, and the button is
                    // disabled anyway.
                    val resetToDefault = remember(metaData, scope, param, vm, showToast, resetSuccess, onDismiss, writeFail) {
                        {
                            val defaultValue = metaData?.default
                            if (defaultValue != null) {
                                scope.launch {
                                    if (vm.writeParam(param, defaultValue)) {
                                        showToast(resetSuccess, ToastType.NORMAL)
                                        onDismiss()
                                    } else {
                                        showDialogToast(writeFail, ToastType.WARNING)
                                    }
                                }
                            }
                        }
                    }
                    AppButton(
                        onClick = resetToDefault,
                        text = stringResource(R.string.settings_param_reset_default),
                        enabled = metaData?.default != null,
                        isDestructive = true,
                    )
                    // Reads the value from the active editor: the bitmask as a float, the special
                    // editor's floatValue, or the parsed text. A Float holds integers exactly only
                    // up to 2^24, so larger bitmask or typed values can be rounded. In manual
                    // entry "3.7" parses for an integer type and writeValue then sends 3.
                    val confirm = remember(
                        hasSpecialEditor,
                        writeValue,
                        hasBitmask,
                        param,
                        errInvalidNumber,
                        metaData,
                        errMin,
                        errMax,
                    ) {
                        {
                            val value: Float? = when {
                                hasBitmask && !manualEntry.value -> bitmaskValue.longValue.toFloat()
                                hasSpecialEditor && !manualEntry.value -> floatValue.floatValue
                                else -> textValue.value.toFloatOrNull()
                            }
                            // Text that does not parse leaves the dialog open with a warning
                            // toast.
                            if (value == null) {
                                showDialogToast(errInvalidNumber, ToastType.WARNING)
                            } else {
                                val min = metaData?.min
                                val max = metaData?.max
                                // Out-of-range values are not refused: with min 0 and max 100, 150
                                // sets the max message with "100.0", stores the value and shows
                                // the warning panel for the user to cancel or apply. Min is
                                // checked first.
                                val message = when {
                                    min != null && value < min -> String.format(errMin, min.toString())
                                    max != null && value > max -> String.format(errMax, max.toString())
                                    else -> null
                                }
                                if (message != null) {
                                    rangeWarningMessage.value = message
                                    pendingValueBits.intValue = value.toRawBits()
                                    showRangeWarning.value = true
                                } else {
                                    writeValue(value)
                                }
                            }
                        }
                    }
                    AppButton(
                        onClick = confirm,
                        text = stringResource(R.string.common_confirm),
                        isPrimary = true,
                    )
                }
            }
        }
        // The dialog toast stays for 2 seconds; setting a different message restarts the timer
        // because the effect is keyed on it.
        if (toastMessage.value != null) {
            val message = toastMessage.value
            LaunchedEffect(message) {
                delay(2000)
                toastMessage.value = null
            }
            // Warning toasts get the warning color; others use onPrimary at 90 percent opacity.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 48.dp)
                    .clip(AppShapes.large)
                    .background(
                        if (toastMessage.value?.type == ToastType.WARNING) {
                            AppColors.warning.copy(alpha = 0.9f)
                        } else {
                            AppColors.onPrimary.copy(alpha = 0.9f)
                        },
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            ) {
                Text(
                    toastMessage.value?.text ?: "",
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = AppTypography.value,
                )
            }
        }
    }
}

// --- the decompiled callers' forms (composer and changed flags passed in): they hand on to the pieces above ---

fun parameterRow(param: MavParameter, metadataVersion: Long, isModified: Boolean, isFavorite: Boolean, onClick: db.l_2, onLongClick: db.l_2, composer: w0.i_2, changed: Int) =
    parameterRow(param, metadataVersion, isModified, isFavorite, { onClick.invoke() }, { onLongClick.invoke() })

/**
 * Forwards to the composable above, using the plain Modifier when none is passed; composer and
 * changed are ignored.
 */
fun metadataStatus(status: ParameterMetadataStatus, onRetry: db.l_2, modifier: k1.k_2?, composer: w0.i_2, changed: Int) =
    metadataStatus(status, { onRetry.invoke() }, (modifier ?: Modifier) as Modifier)

/**
 * Same forwarding for the header: a missing modifier becomes the plain Modifier.
 */
fun groupHeader(text: String, modifier: k1.k_2?, composer: w0.i_2, changed: Int) = groupHeader(text, (modifier ?: Modifier) as Modifier)

/**
 * Forwards the two texts and ignores the remaining arguments.
 */
fun titleWithSubtitle(text: String, subtitle: String, composer: w0.i_2, changed: Int) = titleWithSubtitle(text, subtitle)

/** The settings panel's parameter editor: the edit dialog for [param]; results go to [showMessage] (text, level). */
fun ParameterEditor(param: MavParameter, vm: MainViewModel, onDismiss: () -> Unit, showMessage: (Any?, Any?) -> Unit, composer: w0.i_2, changed: Int) =
    parameterEditDialog(param, vm, onDismiss) { text, level -> showMessage(text, level) }
