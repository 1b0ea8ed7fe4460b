/*
 * Builds the map's address search interface with Compose: a collapsed search button, an expanding
 * search field, and result cards that list the airspaces found at a picked address.
 * addressSearchIfAvailable is the entry point and switches between searchEntry and searchPanel
 * through local remembered state. searchPanel keeps only the typed query locally. Phase, hits,
 * focus and suggestions come from MapSearchStore flows and decide which card is drawn below the
 * field. Sizes are multiplied by uiScale() and font sizes pass through scaledSp, so the whole
 * interface scales together.
 */
@file:JvmName("MapSearchComposablesKt")

package app.hud

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.telemetry2.HttpFetcher
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.data.geo.AddressHit
import com.seldetec.drtview.data.geo.AddressSearch
import com.seldetec.drtview.data.geo.MapSearchStore
import scaling.scaledSp
import scaling.uiScale
import theme.HudColors
import theme.HudTypography

/** One airspace line: a coloured dot, the airspace kind and, optionally, the names found there. */
@Composable
fun airspaceItem(color: Color, label: String, names: String?) {
    // Dot, label and names are spaced 8 scaled dp apart and centred vertically, so a 10 dp dot
    // lines up with text of any scaled size.
    Row(
        modifier = Modifier.padding(vertical = (uiScale() * 2).dp),
        horizontalArrangement = Arrangement.spacedBy((uiScale() * 8).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size((uiScale() * 10).dp).background(color, CircleShape))
        Text(
            text = label,
            color = HudColors.textPrimary,
            fontSize = scaledSp(HudTypography.regular.fontSize),
            fontWeight = FontWeight.Bold,
            style = HudTypography.regular,
        )
        // When names is null, only the dot and the kind are drawn. The names line is cut to one
        // ellipsised line so long lists never wrap.
        if (names != null) {
            Text(
                text = names,
                color = HudColors.textSecondary,
                fontSize = scaledSp(HudTypography.regular.fontSize),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HudTypography.regular,
            )
        }
    }
}

/** Collapsed state: a button that opens the search panel. */
@Composable
fun searchEntry(onClick: () -> Unit) {
    pillButton(Icons.Filled.Search, stringResource(R.string.map_search_entry), onClick, Modifier)
}

/** Shared look of the result cards below the search field. */
@Composable
fun searchPanelModifier(): Modifier {
    // Clip comes before background so the fill follows the rounded corners. Padding is applied
    // last, so it sits inside the border. The border width is a fixed 1 dp and is not scaled.
    return Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape((uiScale() * 12).dp))
        .background(HudColors.panel)
        .border(1.dp, HudColors.panelBorder, RoundedCornerShape((uiScale() * 12).dp))
        .padding(horizontal = (uiScale() * 14).dp, vertical = (uiScale() * 10).dp)
}

/**
 * Small rounded chip for one-line status text, such as searching, no results or failure.
 */
@Composable
fun statusMessage(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape((uiScale() * 10).dp))
            .background(HudColors.panel)
            .padding(horizontal = (uiScale() * 12).dp, vertical = (uiScale() * 8).dp),
        color = HudColors.textSecondary,
        fontSize = scaledSp(HudTypography.small.fontSize),
        style = HudTypography.small,
    )
}

/**
 * One tappable result line. fillMaxWidth comes before clickable, so the whole row width responds
 * to a tap. Padding comes after clickable, so the 6 scaled dp above and below are part of the
 * touch area.
 */
@Composable
fun addressHitItem(
    hit: AddressHit,
    onPick: (AddressHit) -> Unit,
) {
    Text(
        text = hit.title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onPick(hit) },
            )
            .padding(vertical = (uiScale() * 6).dp),
        color = HudColors.textSecondary,
        fontSize = scaledSp(HudTypography.small.fontSize),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = HudTypography.small,
    )
}

/**
 * Card for the focused hit: its title, an optional detail line, the airspaces at its coordinates,
 * and a collapsible list of the other hits.
 */
@Composable
fun airspaceDetails(
    hit: AddressHit,
    more: ArrayList<AddressHit>,
    onPick: (AddressHit) -> Unit,
) {
    // Collecting the airspace flow makes the card recompose when airspace data changes, which also
    // invalidates the remembered rows below.
    val airspaces by AirspaceManager.airspaces.collectAsState()
    // Airspaces at the hit, grouped by type, each type with its comma-separated names
    val rows = remember(airspaces, hit) {
        // The lookup runs again only when the airspace data or the hit changes. Rows are ordered
        // by the enum ordinal of the type, not by name. Each type's names are deduplicated in
        // first-seen order. For example, items of one type named A, A and B become the single row
        // "A, B".
        AirspaceManager.getAirspaceInfoForLocation(hit.latitude, hit.longitude)
            .groupBy { it.type }
            .toSortedMap(compareBy { it.ordinal })
            .map { (type, items) -> type to items.map { it.name }.distinct().joinToString(", ") }
    }
    // Keyed on hit, so picking a different address collapses the list again.
    var expanded by remember(hit) { mutableStateOf(value = false) }
    Column(
        modifier = searchPanelModifier(),
    ) {
        Text(
            text = hit.title,
            color = HudColors.textPrimary,
            fontSize = scaledSp(HudTypography.regular.fontSize),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = HudTypography.regular,
        )
        // A blank detail string hides the second line rather than leaving an empty gap.
        if (hit.detail.isNotBlank()) {
            Text(
                text = hit.detail,
                color = HudColors.textMuted,
                fontSize = scaledSp(HudTypography.small.fontSize),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HudTypography.small,
            )
        }
        Spacer(modifier = Modifier.height((uiScale() * 8).dp))
        // With no airspace at the location, a single positive-coloured "none" line is shown in
        // place of the rows.
        if (rows.isEmpty()) {
            airspaceItem(HudColors.positive, stringResource(R.string.map_search_airspace_none), null)
        } else {
            // Each row takes its dot colour from the type's ARGB value and its label from the
            // type's string resource.
            rows.forEach { (type, names) ->
                airspaceItem(color = Color(type.colorArgb), label = stringResource(type.descriptionRes), names = names)
            }
        }
        if (more.isNotEmpty()) {
            Spacer(modifier = Modifier.height((uiScale() * 8).dp))
            // The title counts every other hit, but only six are listed when expanded. With ten
            // others, the title shows 10 and six lines appear.
            val moreTitle = stringResource(R.string.map_search_more, more.size)
            Text(
                text = moreTitle,
                modifier = Modifier
                    .clickable(
                        onClick = { expanded = !expanded },
                    )
                    .padding(vertical = (uiScale() * 4).dp),
                color = HudColors.accent,
                fontSize = scaledSp(HudTypography.small.fontSize),
                fontWeight = FontWeight.Bold,
                style = HudTypography.small,
            )
            if (expanded) {
                more.take(6).forEach { other ->
                    addressHitItem(other, onPick)
                }
            }
        }
    }
}

/** Shows the map search only when address search supports the device language. */
@Composable
fun addressSearchIfAvailable(modifier: Modifier = Modifier) {
    // Only the first configured locale is checked, and its language is passed as both arguments.
    val language = LocalConfiguration.current.locales[0].language
    if (!AddressSearch.availableFor(language, language)) {
        return
    }
    // Plain remember, so the open state is lost when this composable leaves composition, and the
    // collapsed button returns.
    var open by remember { mutableStateOf(value = false) }
    if (!open) {
        searchEntry(onClick = { open = true })
    } else {
        searchPanel(onClose = { open = false }, modifier = modifier)
    }
}

/**
 * Card listing at most the first six hits. Each one calls onPick when tapped.
 */
@Composable
fun hitList(
    hits: List<AddressHit>,
    onPick: (AddressHit) -> Unit,
) {
    Column(
        modifier = searchPanelModifier(),
    ) {
        hits.take(6).forEach { hit ->
            addressHitItem(hit, onPick)
        }
    }
}

/**
 * Expanded search: a pill-shaped input row followed by one result area. The result area is chosen
 * first by whether suggestions exist, and then by the store's phase.
 */
@Composable
fun searchPanel(onClose: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember { FocusRequester() }
    var query by remember { mutableStateOf("") }
    val status by MapSearchStore.phase.collectAsState()
    val hits by MapSearchStore.hits.collectAsState()
    val focus by MapSearchStore.focus.collectAsState()
    val suggestions by MapSearchStore.suggestions.collectAsState()

    // Keyed on Unit, so focus is requested once, when the panel first appears. The effect runs
    // after composition, by which time the focusRequester modifier is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = modifier.width((uiScale() * 360).dp),
        verticalArrangement = Arrangement.spacedBy((uiScale() * 6).dp),
    ) {
        // The row height uses pillButtonHeight, like the collapsed button, so opening the panel
        // keeps the same height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height((uiScale() * pillButtonHeight).dp)
                .clip(CircleShape)
                .background(HudColors.panel)
                .border(1.dp, HudColors.accent.copy(alpha = 0.6f), CircleShape)
                .padding(start = (uiScale() * 14).dp, end = (uiScale() * 4).dp),
            horizontalArrangement = Arrangement.spacedBy((uiScale() * 8).dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size((uiScale() * 16).dp),
                tint = HudColors.accent,
            )
            // weight(1f) gives the field all width left between the search icon and the close
            // button.
            Box(
                modifier = Modifier.weight(1f),
            ) {
                // Placeholder while the field is empty
                if (query.isEmpty()) {
                    // The hint is drawn under the text field in the same Box and disappears as
                    // soon as the query has any character.
                    Text(
                        text = stringResource(R.string.map_search_hint),
                        color = HudColors.hint,
                        fontSize = scaledSp(HudTypography.regular.fontSize),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = HudTypography.regular,
                    )
                }
                // Typing only updates the local query. A search is sent only on the keyboard's
                // search action. It hides the keyboard, then passes the query, the key from the
                // cached JSON (or an empty string when there is none), and the package name.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = TextStyle(
                        color = HudColors.textPrimary,
                        fontSize = scaledSp(HudTypography.regular.fontSize),
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            keyboard?.hide()
                            MapSearchStore.search(query, HttpFetcher.cachedJson?.optString("vworld_api_key") ?: "", context.packageName)
                        },
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(HudColors.accent),
                )
            }
            // Size 32 followed by padding 6 gives a 32 dp touch target around an icon drawn at 20
            // scaled dp (32 − 2 × 6).
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = stringResource(R.string.map_search_close),
                modifier = Modifier
                    .size((uiScale() * 32).dp)
                    .clip(CircleShape)
                    .clickable(onClick = onClose)
                    .padding((uiScale() * 6).dp),
                tint = HudColors.textSecondary,
            )
        }
        // Non-empty suggestions take priority and hide any phase message or details card, even
        // when the phase is FOUND.
        if (suggestions.isNotEmpty()) {
            // Remembered per keyboard controller, so hitList gets the same callback object until
            // the controller changes. The keyboard is hidden before the pick is handled.
            val onSuggestion: (AddressHit) -> Unit = remember(keyboard) {
                { hit ->
                    keyboard?.hide()
                    pickAddress(hit)
                }
            }
            hitList(suggestions, onSuggestion)
        } else {
            when (status) {
                // IDLE draws nothing below the field.
                MapSearchStore.Phase.IDLE -> Unit
                MapSearchStore.Phase.SEARCHING -> statusMessage(stringResource(R.string.map_search_searching))
                MapSearchStore.Phase.EMPTY -> statusMessage(stringResource(R.string.map_search_empty))
                MapSearchStore.Phase.FAILED -> statusMessage(stringResource(R.string.map_search_failed))
                // FOUND draws nothing if the store has no focused hit. The remaining hits are
                // compared by equality, so any hit equal to the chosen one is left out of "more".
                MapSearchStore.Phase.FOUND -> {
                    val chosen = focus?.hit
                    if (chosen != null) {
                        airspaceDetails(
                            hit = chosen,
                            more = hits.filterTo(ArrayList()) { it != chosen },
                            onPick = ::pickAddress,
                        )
                    }
                }
            }
        }
    }
}

// --- The forms the Java callers use (they pass the composer; the source-level bodies above run in it) ---

fun airspaceItem(color: Long, label: String, names: String?, composer: w0.i_2, changed: Int) =
    airspaceItem(Color(color.toULong()), label, names)

/**
 * The composer and changed arguments are ignored; the call goes straight to the single-argument
 * composable.
 */
fun statusMessage(text: String, composer: w0.i_2, changed: Int) = statusMessage(text)

/**
 * Adapts a callback that returns a value into the Unit-returning one that addressHitItem expects,
 * discarding the result.
 */
fun addressHitItem(hit: AddressHit, onPick: (AddressHit) -> Any?, composer: w0.i_2, changed: Int) =
    addressHitItem(hit) { onPick(it); Unit }

/**
 * Same adaptation as above for the search button's click callback. The composer and changed
 * arguments are unused.
 */
fun searchEntry(onClick: () -> Any?, composer: w0.i_2, changed: Int) = searchEntry { onClick(); Unit }
