/*
 * Builds the map part of the settings panel as composable functions that draw directly from shared
 * stores: SettingsStore for the provider, label, airspace and API key settings, AddressDataStore
 * for downloadable address regions, and MapSiteStore for saved sites. MapSettingsContent lays out
 * labeled rows in a fixed order and hands the address, sites and storage bodies over as prebuilt
 * contents held by SettingsScreens, while content adds the key section only when the tile provider
 * is chosen. Each composable method runs its body only when $composer.j accepts the changed flags,
 * calls m otherwise, and ends by attaching a SwitchLambda with a per-method index to the group it
 * closes. Scopes, mutable states and click actions are built only when the composer hands back the
 * empty marker or a watched input is flagged.
 */
package app.settings2;

import android.content.Context;
import android.content.res.Configuration;

import app.compose.lambdas.StateMachineTask;
import app.esri.KeyCheckLambda;
import app.map.ActionDispatcher2;
import app.net.BackgroundWorkLambda;
import app.telemetry2.ItemComparator;
import app.ui.SettingsLambda;
import app.ui.components.AlertComposables;
import app.ui.components.ChartLayouts;
import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;
import app.vehicle2.ActionDispatcher;

import com.seldetec.drtview.R;
import com.seldetec.drtview.data.ByteSizeFormatKt;
import com.seldetec.drtview.data.EsriImagery;
import com.seldetec.drtview.data.MapProvider;
import com.seldetec.drtview.data.MapSiteStore;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.data.geo.AddressDataStore;
import com.seldetec.drtview.data.geo.AddressSearch;
import com.seldetec.drtview.data.geo.GeoIndex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only static composables and no instance fields, so every value shared between calls lives
 * either in the stores or in objects kept by the composer.
 */
public abstract class MapSettingsSections {
    /** The settings panel's "Map" section under the name SettingsScreenContent calls. */
    public static final void MapSettings(int $changed, w0.i_2 $composer) {
        // Passes $changed through untouched, so the skip check inside MapSettingsContent sees the
        // caller's own flags.
        MapSettingsContent($changed, $composer);
    }

    /** The map section's last rows (SettingsLambda): the Esri imagery key, for the tile map only. */
    public static final void content(int $changed, w0.i_2 $composer) {
        // The provider is read at call time; for any provider other than TILE an empty group with
        // a different key is opened and closed, so both branches leave a balanced group.
        if (SettingsStore.INSTANCE.getMapProvider().getValue() == MapProvider.TILE) {
            $composer.t(-1201845027);
            EsriApiKeySection($changed, $composer);
            $composer.public_(false);
        } else {
            $composer.t(-1201839415);
            $composer.public_(false);
        }
    }

    /**
     * Draws the sections top to bottom: map, overlay, address (only for a supported UI language),
     * sites and storage.
     */
    public static final void MapSettingsContent(int $changed, w0.i_2 $composer) {
        $composer.u(-108892786);
        // $changed is passed both masked to its lowest bit and as a nonzero test; when j returns
        // false, the whole body is replaced by the m call in the else branch.
        if ($composer.j($changed & 1, $changed != 0)) {
            SettingsStore settingsStore = SettingsStore.INSTANCE;
            // The label and airspace states are handed to the row lambdas as state objects rather
            // than unwrapped values; only the provider is unwrapped here.
            w0.s2_2 mapProvider$delegate = settingsStore.getMapProvider();
            w0.s2_2 showMapLabels$delegate = settingsStore.getShowMapLabels();
            w0.s2_2 showKoreaAirspace$delegate = settingsStore.getShowKoreaAirspace();
            // showEsriSection is computed once per call from the provider value and then captured
            // by the SettingsLambda below.
            boolean showEsriSection = (MapProvider) mapProvider$delegate.getValue() == MapProvider.TILE;
            // One icon value is built here and reused by all five drawLabeledRow calls.
            x1.e0_2 sectionIcon = x1.o_2.case_(j9.l_2.private_(), $composer);
            // The map row's body is a SettingsLambda holding the key-section flag plus the
            // provider and label states, passed through e1.g_2.try_ with its own key.
            ChartLayouts.drawLabeledRow(ju.o_2.d(R.string.settings_map_section_map, $composer), sectionIcon, false, 0L,
                    e1.g_2.try_(-833207112,
                    new SettingsLambda(showEsriSection, mapProvider$delegate, showMapLabels$delegate), $composer),
                    $composer, 24640, 12);
            // The overlay row's body is a SettingsSectionContent over the airspace state, with
            // selector 5.
            ChartLayouts.drawLabeledRow(ju.o_2.d(R.string.settings_map_section_overlay, $composer), sectionIcon, false,
                    0L, e1.g_2.try_(-1060062431, new SettingsSectionContent((androidx.compose.runtime.State) showKoreaAirspace$delegate, 5), $composer),
                    $composer, 24640, 12);
            // The language comes from the first locale of the current Configuration, so a device
            // with several locales is judged by that first one only.
            String language = ((Configuration) $composer.final_(k2.j0_2.for_)).getLocales().get(0).getLanguage();
            AddressSearch addressSearch = AddressSearch.INSTANCE;
            // The address section is only offered where address search supports the UI language
            if (addressSearch.availableFor(language, language)) {
                // Both branches open a group with a distinct key and close it with public_(false),
                // even the empty one, keeping the group structure the same whichever way the check
                // goes.
                $composer.t(-1322746022);
                ChartLayouts.drawLabeledRow(ju.o_2.d(R.string.settings_map_address_section, $composer), sectionIcon,
                        false, 0L, SettingsScreens.addressSectionContent, $composer, 24640, 12);
                $composer.public_(false);
            } else {
                $composer.t(-1322567276);
                $composer.public_(false);
            }
            // The sites and storage rows are drawn unconditionally, after the optional address
            // row.
            ChartLayouts.drawLabeledRow(ju.o_2.d(R.string.settings_map_sites_section, $composer), sectionIcon, false,
                    0L, SettingsScreens.sitesSectionContent, $composer, 24640, 12);
            // Storage is last; its call passes trailing arguments that differ from those of the
            // other four rows.
            ChartLayouts.drawLabeledRow(ju.o_2.d(R.string.settings_map_section_storage, $composer), sectionIcon, false,
                    0L, SettingsScreens.storageSectionContent, $composer, 25024, 8);
        } else {
            $composer.m();
        }
        // When a group comes back non-null, its case_ receives a SwitchLambda with $changed and
        // index 5; TileCacheSection uses 4, AddressSection 2, EsriApiKeySection 3 and SitesSection
        // 6, so each method has its own index.
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new SwitchLambda($changed, 5);
        }
    }

    /**
     * Shows the tile cache size and a clear button in one row: a text column holding the size and
     * description, followed by the button.
     */
    public static final void TileCacheSection(int $changed, w0.i_2 $composer) {
        $composer.u(1979737439);
        if ($composer.j($changed & 1, $changed != 0)) {
            // This Context feeds both ParamTextLoader and the clear action, and each of them is
            // rebuilt when class_ flags the context.
            Context context2 = (Context) $composer.final_(k2.j0_2.new_);
            Object it = $composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // A scope is created by w0.e0_2.catch_ only when the value read back equals the empty
            // marker; otherwise that value is cast and used, so the clear action keeps working
            // with the same scope object.
            if (it == empty) {
                it = w0.e0_2.catch_($composer);
                $composer.C(it);
            }
            CoroutineScope scope = (CoroutineScope) it;
            Object it2 = $composer.g();
            if (it2 == empty) {
                // The size text starts as the literal "..." and the size line shows that
                // placeholder until a real size is written into this state.
                it2 = w0.j_2.static_("...");
                $composer.C(it2);
            }
            w0.v0_2 size$delegate = (w0.v0_2) it2;
            boolean invalid$iv = $composer.class_(context2);
            Object it3 = $composer.g();
            // invalid$iv forces a new loader even when one is already stored; otherwise a new
            // loader is built only when the empty marker comes back.
            if (invalid$iv || it3 == empty) {
                it3 = new ParamTextLoader(context2, size$delegate, null, 0);
                $composer.C(it3);
            }
            // Loads the current cache size into size$delegate
            w0.e0_2.case_((db.i_2) it3, pa.r_2.for_, $composer);
            k1.h_2 modifier = k1.h_2.for_;
            // The row fills the full width (fraction 1.0) and centers its children vertically.
            k1.k_2 rowModifier = s.o1_2.goto_(modifier, 1.0F);
            k1.a_2 verticalCenter = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.goto_, verticalCenter, $composer, 54);
            // Every layout node in this file follows the same sequence: take the key hash from
            // $composer.i, read the current locals and materialize the modifier, call w, pick
            // super_ with the node factory when h_3 is set or F otherwise, then apply the policy,
            // locals, key hash, reuse hook and modifier, in that order.
            int rowKeyHash = Long.hashCode($composer.i);
            e1.d_2 rowLocals = $composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, $composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(nodeFactory);
            } else {
                $composer.F();
            }
            j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
            w0.j_2.private_(setMeasurePolicy, rowPolicy, $composer);
            j2.ly_2 setLocals = j2.ja_2.else_;
            w0.j_2.private_(setLocals, rowLocals, $composer);
            Integer rowKey = rowKeyHash;
            j2.ly_2 setKeyHash = j2.ja_2.this_;
            w0.j_2.import_($composer, rowKey, setKeyHash);
            j2.e_2 onReuse = j2.ja_2.break_;
            w0.j_2.extends_($composer, onReuse);
            j2.ly_2 setModifier = j2.ja_2.case_;
            w0.j_2.private_(setModifier, rowMaterialized, $composer);
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.w0_2 weight = new s.w0_2(1.0F, true);
            // The inner column is laid out with its own policy, and its modifier is only the
            // weight object built just above.
            s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, $composer, 0);
            int columnKeyHash = Long.hashCode($composer.i);
            e1.d_2 columnLocals = $composer.throw_();
            k1.k_2 columnMaterialized = k1.l_2.try_(weight, $composer);
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(nodeFactory);
            } else {
                $composer.F();
            }
            w0.j_2.private_(setMeasurePolicy, columnPolicy, $composer);
            w0.j_2.private_(setLocals, columnLocals, $composer);
            // l0.ba_2.switch_ applies the key hash and the reuse hook in a single call, where the
            // row above does the same two steps as separate calls.
            l0.ba_2.switch_(columnKeyHash, $composer, setKeyHash, $composer, onReuse);
            w0.j_2.private_(setModifier, columnMaterialized, $composer);
            // Formats the current string of size$delegate into the cache-size resource, so the
            // line shows whatever text the state holds at that moment.
            fb.l_2.new_(ju.o_2.e(R.string.settings_map_tile_cache_size, new Object[]{(String) size$delegate.getValue()},
                    $composer), null, ThemeColors.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyles.body, $composer, 0, 0, 131066);
            // The description embeds formatByteSize of the fixed constant 2147483648, not the
            // measured size, so it reads the same whatever the cache holds.
            String cacheDesc = ju.o_2.e(R.string.settings_map_tile_cache_desc,
                    new Object[]{ByteSizeFormatKt.formatByteSize(2147483648L)}, $composer);
            long secondaryColor = ThemeColors.secondaryText;
            u2.k0_2 captionStyle = TextStyles.caption;
            fb.l_2.new_(cacheDesc, s.o_2.abstract_(modifier, 0.0F, 1, 0.0F, 0.0F, 13), secondaryColor, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
            // This public_(true) ends the text column; the public_(true) after the button ends the
            // row.
            $composer.public_(true);
            String clearLabel = l0.ba_2.super_(modifier, 8, $composer, R.string.settings_map_clear_cache, $composer);
            // The two class_ checks are joined with | rather than ||, so both always run; the
            // action is rebuilt if either flags its input.
            boolean invalid$iv2 = $composer.class_(scope) | $composer.class_(context2);
            Object it4 = $composer.g();
            if (invalid$iv2 || it4 == empty) {
                // StateMachineTask receives the scope, the context and the same size state that
                // the first text line reads, with selector 21.
                it4 = new StateMachineTask(scope, context2, size$delegate, 21);
                $composer.C(it4);
            }
            AlertComposables.Button((db.l_2) it4, clearLabel, null, false, false, true, null, 0.0F, null, $composer,
                    196608, 476);
            $composer.public_(true);
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new SwitchLambda($changed, 4);
        }
    }

    /**
     * Lists address regions with a summary line, a status and buttons for each region, and a
     * toggle that reveals regions that are not installed.
     */
    public static final void AddressSection(int $changed, w0.i_2 $composer) {
        k1.a_2 verticalCenter = k1.v_2.import_;
        $composer.u(-1298083507);
        if ($composer.j($changed & 1, $changed != 0)) {
            AddressDataStore addressDataStore = AddressDataStore.INSTANCE;
            // Rows, progress and the queued set each go through w0.j_2.break_, so the summary, the
            // state map and the filter below all read these same three values.
            w0.s2_2 addressRows$delegate = w0.j_2.break_(addressDataStore.getRows(), $composer);
            w0.s2_2 progress$delegate = w0.j_2.break_(addressDataStore.getProgress(), $composer);
            w0.s2_2 queued$delegate = w0.j_2.break_(addressDataStore.getQueued(), $composer);
            Object it = $composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            // The BackgroundWorkLambda is built only when the empty marker comes back, with no
            // input check, and is then passed to w0.e0_2.case_ with pa.r_2.for_, the same pair
            // used for the size loader in TileCacheSection.
            if (it == empty) {
                it = new BackgroundWorkLambda(2, 6, null);
                $composer.C(it);
            }
            w0.e0_2.case_((db.i_2) it, pa.r_2.for_, $composer);
            // summarize combines all rows with the queued set and progress; every status branch
            // below reads only this summary.
            AddressDataStore.Summary summary = addressDataStore.summarize((List) addressRows$delegate.getValue(),
                    (Set) queued$delegate.getValue(), (AddressDataStore.Progress) progress$delegate.getValue());
            String desc = ju.o_2.d(R.string.settings_map_address_desc, $composer);
            long secondaryColor = ThemeColors.secondaryText;
            u2.k0_2 captionStyle = TextStyles.caption;
            k1.h_2 modifier = k1.h_2.for_;
            fb.l_2.new_(desc, s.o_2.abstract_(modifier, 0.0F, 0.0F, 0.0F, 6, 7), secondaryColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
            String statusText;
            // The branches are tested in order and the first match wins; with nothing listed and
            // nothing installed, statusText stays null and no status row is drawn at all.
            if (summary.getListed() == 0 && summary.getInstalledCount() == 0) {
                $composer.t(680406192);
                $composer.public_(false);
                statusText = null;
            } else if (summary.getListed() == 0) {
                $composer.t(-1917712768);
                statusText = ju.o_2.e(R.string.settings_map_address_status_no_list,
                        new Object[]{summary.getInstalledCount(),
                        ByteSizeFormatKt.formatByteSize(summary.getInstalledBytes())}, $composer);
                $composer.public_(false);
            } else if (summary.getActive()) {
                $composer.t(-1917707191);
                statusText = ju.o_2.e(R.string.settings_map_address_status_active,
                        new Object[]{summary.getListed(), summary.getUpToDate(),
                        ByteSizeFormatKt.formatByteSize(summary.getRemainingBytes())}, $composer);
                $composer.public_(false);
            } else if (summary.getPending() == 0) {
                $composer.t(-1917701164);
                statusText = ju.o_2.e(R.string.settings_map_address_status_all,
                        new Object[]{summary.getListed(), ByteSizeFormatKt.formatByteSize(summary.getInstalledBytes())},
                        $composer);
                $composer.public_(false);
            } else if (summary.getUpdates() == summary.getPending()) {
                $composer.t(-1917695321);
                statusText = ju.o_2.e(R.string.settings_map_address_status_updates,
                        new Object[]{summary.getListed(), summary.getUpdates(),
                        ByteSizeFormatKt.formatByteSize(summary.getPendingBytes())}, $composer);
                $composer.public_(false);
            } else {
                $composer.t(-1917689819);
                statusText = ju.o_2.e(R.string.settings_map_address_status_partial,
                        new Object[]{summary.getListed(), summary.getUpToDate(), summary.getPending(),
                        ByteSizeFormatKt.formatByteSize(summary.getPendingBytes())}, $composer);
                $composer.public_(false);
            }
            // The status row exists only when one of the summary branches set text, and the
            // download-all button can only appear inside it.
            if (statusText != null) {
                $composer.t(681383871);
                k1.k_2 statusModifier = s.o_2.abstract_(s.o1_2.goto_(modifier, 1.0F), 0.0F, 0.0F, 0.0F, 4, 7);
                s.k1_2 statusPolicy = s.j1_2.for_(s.ne.for_, verticalCenter, $composer, 48);
                int statusKeyHash = Long.hashCode($composer.i);
                e1.d_2 statusLocals = $composer.throw_();
                k1.k_2 statusMaterialized = k1.l_2.try_(statusModifier, $composer);
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(nodeFactory);
                } else {
                    $composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, statusPolicy, $composer);
                w0.j_2.private_(j2.ja_2.else_, statusLocals, $composer);
                w0.j_2.import_($composer, statusKeyHash, j2.ja_2.this_);
                w0.j_2.extends_($composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, statusMaterialized, $composer);
                long primaryColor = ThemeColors.primaryText;
                u2.k0_2 bodyStyle = TextStyles.body;
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                fb.l_2.new_(statusText, new s.w0_2(1.0F, true), primaryColor, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, bodyStyle, $composer, 0, 0, 131064);
                // Download-all needs both a status text and getCanDownloadAll, so it stays hidden
                // whenever the summary produced no text.
                if (summary.getCanDownloadAll()) {
                    $composer.t(-1131459030);
                    String downloadAllLabel = l0.ba_2.super_(modifier, 8, $composer,
                            R.string.settings_map_address_download_all, $composer);
                    Object downloadAll = $composer.g();
                    if (downloadAll == empty) {
                        // ActionDispatcher(17) captures nothing from this call, so it is built
                        // only when the empty marker comes back and is not rebuilt otherwise.
                        downloadAll = new ActionDispatcher(17);
                        $composer.C(downloadAll);
                    }
                    AlertComposables.Button((db.l_2) downloadAll, downloadAllLabel, null, false, false, false, null,
                            0.0F, null, $composer, 6, 508);
                    $composer.public_(false);
                } else {
                    $composer.t(-1131201482);
                    $composer.public_(false);
                }
                $composer.public_(true);
                $composer.public_(false);
            } else {
                $composer.t(681958549);
                $composer.public_(false);
            }
            // The offline note shows whenever nothing is listed, including the case where the
            // status row was skipped.
            if (summary.getListed() == 0) {
                $composer.t(681994230);
                fb.l_2.new_(ju.o_2.d(R.string.settings_map_address_list_offline, $composer), null, secondaryColor, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
                $composer.public_(false);
            } else {
                $composer.t(682177781);
                $composer.public_(false);
            }
            Object expandedState = $composer.g();
            if (expandedState == empty) {
                // The expanded flag starts false, so regions that are only available for download
                // start out hidden.
                expandedState = w0.j_2.static_(Boolean.FALSE);
                $composer.C(expandedState);
            }
            w0.v0_2 listExpanded$delegate = (w0.v0_2) expandedState;
            Iterable allRows = (List) addressRows$delegate.getValue();
            int capacity = qa.s_2.d(qa.g_2.m(allRows, 10));
            // The map's initial capacity is the computed value but never less than 16; any smaller
            // computed value is raised to 16.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            // Maps each region code to its state once per call; if two rows share a code, the
            // later row's state replaces the earlier one, and both rows then show that state.
            LinkedHashMap addressStates = new LinkedHashMap<>(initialCapacity);
            for (AddressDataStore.RegionRow row : (Iterable<AddressDataStore.RegionRow>) allRows) {
                addressStates.put(row.getCode(),
                        AddressDataStore.INSTANCE.rowState(row, (Set) queued$delegate.getValue(),
                        (AddressDataStore.Progress) progress$delegate.getValue()));
            }
            // While collapsed, regions that are merely available are hidden
            Iterable rowsToFilter = (List) addressRows$delegate.getValue();
            // collapsedRows keeps every row whose mapped state is anything other than
            // NOT_INSTALLED, including failed, queued, downloading and update rows.
            ArrayList collapsedRows = new ArrayList<>();
            for (Object element : rowsToFilter) {
                if (addressStates.get(((AddressDataStore.RegionRow) element).getCode())
                        != AddressDataStore.RowState.NOT_INSTALLED) {
                    collapsedRows.add(element);
                }
            }
            // A single group key wraps the whole loop, and each row adds its own nested groups
            // inside it; the public_(false) after the loop closes this group.
            $composer.t(-1917642583);
            // Expanded shows every row in store order, and collapsed shows the filtered list,
            // which keeps that same order.
            for (AddressDataStore.RegionRow row : (List<AddressDataStore.RegionRow>) (((Boolean) listExpanded$delegate
                    .getValue()).booleanValue() ? (List) addressRows$delegate.getValue() : collapsedRows)) {
                AddressDataStore.RowState rowState = (AddressDataStore.RowState) qa.s_2.c(row.getCode(), addressStates);
                AddressDataStore.Installed installed = row.getInstalled();
                GeoIndex.AddressRegion addressRegion = row.getAvailable();
                long installedBytes = 0L;
                // regionSize falls back to formatByteSize(0) when the row has no available region.
                String regionSize = ByteSizeFormatKt.formatByteSize(addressRegion != null ? addressRegion.getBytes() : 0L);
                // baseDateText keeps its initial value unless an update or installed row has a
                // non-null base date.
                String baseDateText = "";
                String rowStatus;
                // Each listed RowState sets rowStatus and closes its own group; the default case
                // throws, so any new enum value needs a case here before such a row can be drawn.
                switch (rowState) {
                    case DOWNLOADING:
                        {
                            $composer.t(602402157);
                            // Progress is the single store-wide value, not one per row, so every
                            // downloading row shows the same percent, and a null progress shows 0.
                            AddressDataStore.Progress progress = (AddressDataStore.Progress) progress$delegate.getValue();
                            rowStatus = ju.o_2.e(R.string.settings_map_address_downloading,
                                    new Object[]{progress != null ? progress.getPercent() : 0}, $composer);
                            $composer.public_(false);
                            break;
                        }
                    case QUEUED:
                        $composer.t(602406303);
                        // A queued row shows the size of the region that will be fetched.
                        rowStatus = ju.o_2.e(R.string.settings_map_address_queued, new Object[]{regionSize}, $composer);
                        $composer.public_(false);
                        break;
                    case FAILED:
                        rowStatus = a5.ly_2.native_($composer, 602410000, R.string.settings_map_address_failed,
                                $composer, false);
                        break;
                    case UPDATE_AVAILABLE:
                        {
                            $composer.t(602413639);
                            String baseDate;
                            if (installed != null) {
                                baseDate = installed.getBaseDate();
                            } else {
                                baseDate = null;
                            }
                            if (baseDate != null) {
                                baseDateText = baseDate;
                            }
                            // An update row shows both the available region size and the installed
                            // base date.
                            rowStatus = ju.o_2.e(R.string.settings_map_address_update_available,
                                    new Object[]{regionSize, baseDateText}, $composer);
                            $composer.public_(false);
                            break;
                        }
                    case INSTALLED:
                        {
                            $composer.t(602419773);
                            String baseDate;
                            if (installed != null) {
                                baseDate = installed.getBaseDate();
                            } else {
                                baseDate = null;
                            }
                            if (baseDate != null) {
                                baseDateText = baseDate;
                            }
                            if (installed != null) {
                                // installedBytes stays 0 without an installed record, so the text
                                // then shows formatByteSize(0).
                                installedBytes = installed.getFileBytes();
                            }
                            rowStatus = ju.o_2.e(R.string.settings_map_address_installed,
                                    new Object[]{baseDateText, ByteSizeFormatKt.formatByteSize(installedBytes)},
                                    $composer);
                            $composer.public_(false);
                            break;
                        }
                    case NOT_INSTALLED:
                        $composer.t(602426630);
                        rowStatus = ju.o_2.e(R.string.settings_map_address_not_installed, new Object[]{regionSize},
                                $composer);
                        $composer.public_(false);
                        break;
                    default:
                        throw l0.ba_2.case_(602400321, $composer, false);
                }
                // Each region row fills the width and centers its children vertically, with its
                // name and status stacked in a weighted column.
                k1.k_2 rowModifier = s.o_2.package_(s.o1_2.goto_(modifier, 1.0F), 0.0F, 4, 1);
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalCenter, $composer, 48);
                int rowKeyHash = Long.hashCode($composer.i);
                e1.d_2 rowLocals = $composer.throw_();
                k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, $composer);
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(nodeFactory);
                } else {
                    $composer.F();
                }
                j2.ly_2 setMeasurePolicy = j2.ja_2.goto_;
                w0.j_2.private_(setMeasurePolicy, rowPolicy, $composer);
                j2.ly_2 setLocals = j2.ja_2.else_;
                w0.j_2.private_(setLocals, rowLocals, $composer);
                Integer rowKey = rowKeyHash;
                j2.ly_2 setKeyHash = j2.ja_2.this_;
                w0.j_2.import_($composer, rowKey, setKeyHash);
                j2.e_2 onReuse = j2.ja_2.break_;
                w0.j_2.extends_($composer, onReuse);
                j2.ly_2 setModifier = j2.ja_2.case_;
                w0.j_2.private_(setModifier, rowMaterialized, $composer);
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                s.w0_2 weight = new s.w0_2(1.0F, true);
                s.q_2 columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, $composer, 0);
                int columnKeyHash = Long.hashCode($composer.i);
                e1.d_2 columnLocals = $composer.throw_();
                k1.k_2 columnMaterialized = k1.l_2.try_(weight, $composer);
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(nodeFactory);
                } else {
                    $composer.F();
                }
                w0.j_2.private_(setMeasurePolicy, columnPolicy, $composer);
                w0.j_2.private_(setLocals, columnLocals, $composer);
                l0.ba_2.switch_(columnKeyHash, $composer, setKeyHash, $composer, onReuse);
                w0.j_2.private_(setModifier, columnMaterialized, $composer);
                fb.l_2.new_(row.getName(), null, ThemeColors.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.body, $composer, 0, 0, 131066);
                AddressDataStore.RowState failed = AddressDataStore.RowState.FAILED;
                // Only FAILED rows use the error color; every other state uses the secondary
                // color.
                long statusColor = rowState == failed ? ThemeColors.error : ThemeColors.secondaryText;
                u2.k0_2 rowCaptionStyle = TextStyles.caption;
                fb.l_2.new_(rowStatus, s.o_2.abstract_(modifier, 0.0F, 1, 0.0F, 0.0F, 13), statusColor, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, rowCaptionStyle, $composer, 48, 0, 131064);
                $composer.public_(true);
                float spacing = 8;
                s.o_2.this_(s.o1_2.static_(modifier, spacing), $composer);
                // The three flags choose the buttons. Example: a DOWNLOADING row with an install
                // gives busy true, canDownload false and canDelete false, so only Cancel shows; an
                // UPDATE_AVAILABLE row with an install gives Download and Delete with a spacer
                // between them.
                boolean busy = rowState == AddressDataStore.RowState.DOWNLOADING
                        || rowState == AddressDataStore.RowState.QUEUED;
                boolean canDownload = rowState == failed || rowState == AddressDataStore.RowState.UPDATE_AVAILABLE
                        || rowState == AddressDataStore.RowState.NOT_INSTALLED;
                // Delete needs an installed record and an idle row, so a FAILED row with no
                // install shows only Download, and an INSTALLED row shows only Delete.
                boolean canDelete = installed != null && !busy;
                if (busy) {
                    $composer.t(-730029061);
                    String cancelLabel = ju.o_2.d(R.string.common_cancel, $composer);
                    // Each row action is rebuilt when class_ flags the row; RegionRowAction
                    // selectors 0, 1 and 2 are used for the cancel, download and delete buttons.
                    boolean changed = $composer.class_(row);
                    Object cancelAction = $composer.g();
                    if (changed || cancelAction == empty) {
                        cancelAction = new RegionRowAction(row, 0);
                        $composer.C(cancelAction);
                    }
                    AlertComposables.Button((db.l_2) cancelAction, cancelLabel, null, false, false, false, null, 0.0F,
                            null, $composer, 0, 508);
                    $composer.public_(false);
                } else {
                    $composer.t(-729854686);
                    $composer.public_(false);
                }
                if (canDownload) {
                    $composer.t(-729799475);
                    String downloadLabel = ju.o_2.d(R.string.settings_map_address_download, $composer);
                    // needsDownload is passed in the flag slot that canCheck fills in the key
                    // section, and it is true only when the row has an available region.
                    boolean needsDownload = row.getAvailable() != null;
                    boolean changed = $composer.class_(row);
                    Object downloadAction = $composer.g();
                    if (changed || downloadAction == empty) {
                        downloadAction = new RegionRowAction(row, 1);
                        $composer.C(downloadAction);
                    }
                    AlertComposables.Button((db.l_2) downloadAction, downloadLabel, null, needsDownload, false, false,
                            null, 0.0F, null, $composer, 0, 500);
                    $composer.public_(false);
                } else {
                    $composer.t(-729550142);
                    $composer.public_(false);
                }
                // The extra spacer appears only when both Download and Delete are drawn; the
                // spacer before the buttons is always drawn.
                if (canDownload && canDelete) {
                    $composer.t(-439174468);
                    s.o_2.this_(s.o1_2.static_(modifier, spacing), $composer);
                } else {
                    $composer.t(-729479710);
                }
                // Both branches above close through this single public_(false).
                $composer.public_(false);
                if (canDelete) {
                    $composer.t(-729427165);
                    String deleteLabel = ju.o_2.d(R.string.settings_map_address_delete, $composer);
                    boolean changed = $composer.class_(row);
                    Object deleteAction = $composer.g();
                    if (changed || deleteAction == empty) {
                        deleteAction = new RegionRowAction(row, 2);
                        $composer.C(deleteAction);
                    }
                    AlertComposables.Button((db.l_2) deleteAction, deleteLabel, null, false, false, true, null, 0.0F,
                            null, $composer, 196608, 476);
                    $composer.public_(false);
                } else {
                    $composer.t(-729198974);
                    $composer.public_(false);
                }
                $composer.public_(true);
            }
            $composer.public_(false);
            // hiddenRows counts the NOT_INSTALLED rows and does not depend on listExpanded, so the
            // toggle stays visible while expanded. Example: 12 rows with 4 installed or in
            // progress gives 8, and the collapsed label shows 8.
            int hiddenRows = ((List) addressRows$delegate.getValue()).size() - collapsedRows.size();
            if (hiddenRows > 0) {
                $composer.t(685719407);
                k1.k_2 toggleModifier = s.o1_2.goto_(modifier, 1.0F);
                Object toggle = $composer.g();
                if (toggle == empty) {
                    // StateToggleAction over listExpanded$delegate with selector 17 is built only
                    // when the empty marker comes back.
                    toggle = new StateToggleAction(listExpanded$delegate, 17);
                    $composer.C(toggle);
                }
                // The clickable modifier wraps the full-width toggle modifier, and the row is
                // built on top of it.
                k1.k_2 clickableModifier = s.o_2.package_(m.h_2.super_(null, (db.l_2) toggle, false, toggleModifier, 15),
                        0.0F, 8, 1);
                s.k1_2 togglePolicy = s.j1_2.for_(s.ne.for_, verticalCenter, $composer, 48);
                int toggleKeyHash = Long.hashCode($composer.i);
                e1.d_2 toggleLocals = $composer.throw_();
                k1.k_2 toggleMaterialized = k1.l_2.try_(clickableModifier, $composer);
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(nodeFactory);
                } else {
                    $composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, togglePolicy, $composer);
                w0.j_2.private_(j2.ja_2.else_, toggleLocals, $composer);
                w0.j_2.import_($composer, toggleKeyHash, j2.ja_2.this_);
                w0.j_2.extends_($composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, toggleMaterialized, $composer);
                String toggleText;
                // Expanded shows the collapse text; collapsed shows the expand text with the
                // hidden count.
                if ((Boolean) listExpanded$delegate.getValue()) {
                    toggleText = a5.ly_2.native_($composer, 347240928, R.string.settings_map_address_collapse, $composer,
                            false);
                } else {
                    $composer.t(347340314);
                    toggleText = ju.o_2.e(R.string.settings_map_address_expand, new Object[]{hiddenRows}, $composer);
                    $composer.public_(false);
                }
                // The same accent color is used for the toggle text and the chevron.
                long accentColor = ThemeColors.accent;
                fb.l_2.new_(toggleText, null, accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.body, $composer, 0, 0, 131066);
                // The chevron points up while the list is expanded
                t0.u1_2.new_(l9.ly_2.default_(), null,
                        o1.ja_2.break_(s.o1_2.import_(s.o_2.abstract_(modifier, 4, 0.0F, 0.0F, 0.0F, 14), 20),
                        ((Boolean) listExpanded$delegate.getValue()).booleanValue() ? 180.0F : 0.0F), accentColor,
                        $composer, 48, 0);
                $composer.public_(true);
                $composer.public_(false);
            } else {
                $composer.t(686524725);
                $composer.public_(false);
            }
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new SwitchLambda($changed, 2);
        }
    }

    /**
     * Edits the API key used for imagery and checks it on demand; two local states, checking and
     * verdict, drive the status line below the field.
     */
    public static final void EsriApiKeySection(int $changed, w0.i_2 $composer) {
        $composer.u(426700454);
        if ($composer.j($changed & 1, $changed != 0)) {
            // The key state comes straight from SettingsStore, and the field shows its current
            // value.
            w0.s2_2 esriKey$delegate = SettingsStore.INSTANCE.getEsriApiKey();
            Object it = $composer.g();
            w0.ly_2 empty = w0.d_2.for_;
            if (it == empty) {
                // checking starts false, and the verdict state below starts null, so no status
                // line shows until a check runs.
                it = w0.j_2.static_(Boolean.FALSE);
                $composer.C(it);
            }
            w0.s2_2 checking$delegate = (w0.v0_2) it;
            Object it2 = $composer.g();
            // statusText is set only by the verdict branches below; a null value means no status
            // line is drawn.
            String statusText = null;
            if (it2 == empty) {
                it2 = w0.j_2.static_(null);
                $composer.C(it2);
            }
            w0.v0_2 verdict$delegate = (w0.v0_2) it2;
            Object it3 = $composer.g();
            if (it3 == empty) {
                it3 = w0.e0_2.catch_($composer);
                $composer.C(it3);
            }
            CoroutineScope scope = (CoroutineScope) it3;
            float gap = 4;
            k1.h_2 modifier = k1.h_2.for_;
            fb.l_2.new_(a5.ly_2.import_(modifier, gap, $composer, R.string.settings_map_esri_api_key, $composer), null,
                    ThemeColors.primaryText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.body, $composer, 0,
                    0, 131066);
            String desc = ju.o_2.d(R.string.settings_map_esri_api_key_desc, $composer);
            long secondaryColor = ThemeColors.secondaryText;
            u2.k0_2 captionStyle = TextStyles.caption;
            fb.l_2.new_(desc, s.o_2.abstract_(modifier, 0.0F, 1, 0.0F, 6, 5), secondaryColor, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
            k1.k_2 rowModifier = s.o1_2.goto_(modifier, 1.0F);
            k1.a_2 verticalCenter = k1.v_2.import_;
            s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalCenter, $composer, 48);
            int rowKeyHash = Long.hashCode($composer.i);
            e1.d_2 rowLocals = $composer.throw_();
            k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, $composer);
            j2.ba_2 nodeFactory = j2.ja_2.new_;
            $composer.w();
            if ($composer.h_3) {
                $composer.super_(nodeFactory);
            } else {
                $composer.F();
            }
            w0.j_2.private_(j2.ja_2.goto_, rowPolicy, $composer);
            w0.j_2.private_(j2.ja_2.else_, rowLocals, $composer);
            w0.j_2.import_($composer, rowKeyHash, j2.ja_2.this_);
            w0.j_2.extends_($composer, j2.ja_2.break_);
            w0.j_2.private_(j2.ja_2.case_, rowMaterialized, $composer);
            String key = (String) esriKey$delegate.getValue();
            Object valueChange = $composer.g();
            if (valueChange == empty) {
                // The field's change handler is a ValueSetter over verdict$delegate with selector
                // 3, and its click handler is a StateToggleAction over the same state with
                // selector 18; both are built only when the empty marker comes back.
                valueChange = new ValueSetter((app.compose2.MutableState) verdict$delegate, 3);
                $composer.C(valueChange);
            }
            db.d_2 onValueChange = (db.d_2) valueChange;
            if (!(1.0F > 0.0)) {
                t.l_2.for_("invalid weight; must be greater than zero");
            }
            s.w0_2 weight = new s.w0_2(1.0F, true);
            z2.i_2 fieldOption = new z2.i_2();
            Object click = $composer.g();
            if (click == empty) {
                click = new StateToggleAction(verdict$delegate, 18);
                $composer.C(click);
            }
            db.l_2 onClick = (db.l_2) click;
            // ChipButton takes the key text, the change handler, the weight object, fieldOption
            // and the click handler, and is followed in the same row by the check button.
            AlertComposables.ChipButton(key, onValueChange, weight, null, false, null, null, false, fieldOption, onClick,
                    null, null, null, $composer, 805306416, 0, 7416);
            String check = l0.ba_2.super_(modifier, 8, $composer, R.string.settings_map_esri_key_check, $composer);
            // The check is offered only with a non-empty key and no check running, so while
            // checking is true the button gets a false flag.
            boolean canCheck = ((String) esriKey$delegate.getValue()).length() > 0
                    && !(Boolean) checking$delegate.getValue();
            // The check action is rebuilt when class_ flags the scope or break_ flags the key
            // state; it captures the scope, both local states and the key state.
            boolean invalid$iv = $composer.class_(scope) | $composer.break_(esriKey$delegate);
            Object checkAction = $composer.g();
            if (invalid$iv || checkAction == empty) {
                checkAction = new KeyCheckLambda(scope, checking$delegate, verdict$delegate, esriKey$delegate, 7);
                $composer.C(checkAction);
            }
            AlertComposables.Button((db.l_2) checkAction, check, null, canCheck, false, false, null, 0.0F, null,
                    $composer, 0, 500);
            $composer.public_(true);
            EsriImagery.KeyCheck verdict = (EsriImagery.KeyCheck) verdict$delegate.getValue();
            // With no verdict, the checking text shows only while checking is true; otherwise
            // statusText stays null.
            if (verdict == null) {
                $composer.t(2037297045);
                if ((Boolean) checking$delegate.getValue()) {
                    statusText = a5.ly_2.native_($composer, 2037297469, R.string.settings_map_esri_key_checking,
                            $composer, false);
                } else {
                    $composer.t(-1268228969);
                    $composer.public_(false);
                }
                $composer.public_(false);
            } else if (verdict.equals(EsriImagery.KeyCheck.Valid.INSTANCE)) {
                statusText = a5.ly_2.native_($composer, 2037300794, R.string.settings_map_esri_key_valid, $composer,
                        false);
            } else if (verdict instanceof EsriImagery.KeyCheck.Rejected) {
                $composer.t(2037303913);
                statusText = ju.o_2.e(R.string.settings_map_esri_key_rejected,
                        new Object[]{((EsriImagery.KeyCheck.Rejected) verdict).getHttpCode()}, $composer);
                $composer.public_(false);
            } else {
                // Any verdict that is not Unreachable at this point throws, so each new KeyCheck
                // subtype needs its own branch here.
                if (!verdict.equals(EsriImagery.KeyCheck.Unreachable.INSTANCE)) {
                    throw l0.ba_2.case_(2037296117, $composer, false);
                }
                statusText = a5.ly_2.native_($composer, 2037307488, R.string.settings_map_esri_key_unreachable,
                        $composer, false);
            }
            if (statusText != null) {
                $composer.t(-1267869120);
                EsriImagery.KeyCheck currentVerdict = (EsriImagery.KeyCheck) verdict$delegate.getValue();
                // The color follows the verdict, not the text: null (the checking case) uses the
                // secondary color, Valid uses success, and Rejected or Unreachable uses error.
                long statusColor = currentVerdict == null ? secondaryColor
                        : currentVerdict.equals(EsriImagery.KeyCheck.Valid.INSTANCE) ? ThemeColors.success
                        : ThemeColors.error;
                fb.l_2.new_(statusText, s.o_2.abstract_(modifier, 0.0F, gap, 0.0F, 0.0F, 13), statusColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
                $composer.public_(false);
            } else {
                $composer.t(-1267497988);
                $composer.public_(false);
            }
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new SwitchLambda($changed, 3);
        }
    }

    /**
     * Shows saved map sites, each with its name and a delete button, below a description and, when
     * there are none, a note.
     */
    public static final void SitesSection(int $changed, w0.i_2 $composer) {
        $composer.u(-958141827);
        if ($composer.j($changed & 1, $changed != 0)) {
            // The site list from MapSiteStore goes through w0.j_2.break_, so both the empty test
            // and the loop read this one value.
            w0.s2_2 sites$delegate = w0.j_2.break_(MapSiteStore.INSTANCE.getSites(), $composer);
            String desc = ju.o_2.d(R.string.settings_map_sites_desc, $composer);
            long secondaryColor = ThemeColors.secondaryText;
            u2.k0_2 captionStyle = TextStyles.caption;
            k1.h_2 modifier = k1.h_2.for_;
            fb.l_2.new_(desc, s.o_2.abstract_(modifier, 0.0F, 0.0F, 0.0F, 6, 7), secondaryColor, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, captionStyle, $composer, 48, 0, 131064);
            // The empty note and the loop are independent of each other; an empty list draws the
            // note and no rows.
            if (((List) sites$delegate.getValue()).isEmpty()) {
                $composer.t(349790255);
                fb.l_2.new_(ju.o_2.d(R.string.settings_map_sites_empty, $composer), null, secondaryColor, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, captionStyle, $composer, 0, 0, 131066);
                $composer.public_(false);
            } else {
                $composer.t(349965157);
                $composer.public_(false);
            }
            // Rows are drawn from the list that qa.f_2.P returns for the sites and
            // ItemComparator(8), not from the store list directly.
            for (MapSiteStore.Site site : (List<MapSiteStore.Site>) qa.f_2.P((List) sites$delegate.getValue(),
                    new ItemComparator(8))) {
                k1.k_2 rowModifier = s.o_2.package_(s.o1_2.goto_(modifier, 1.0F), 0.0F, 4, 1);
                k1.a_2 verticalCenter = k1.v_2.import_;
                s.k1_2 rowPolicy = s.j1_2.for_(s.ne.for_, verticalCenter, $composer, 48);
                int rowKeyHash = Long.hashCode($composer.i);
                e1.d_2 rowLocals = $composer.throw_();
                k1.k_2 rowMaterialized = k1.l_2.try_(rowModifier, $composer);
                j2.ba_2 nodeFactory = j2.ja_2.new_;
                $composer.w();
                if ($composer.h_3) {
                    $composer.super_(nodeFactory);
                } else {
                    $composer.F();
                }
                w0.j_2.private_(j2.ja_2.goto_, rowPolicy, $composer);
                w0.j_2.private_(j2.ja_2.else_, rowLocals, $composer);
                w0.j_2.import_($composer, rowKeyHash, j2.ja_2.this_);
                w0.j_2.extends_($composer, j2.ja_2.break_);
                w0.j_2.private_(j2.ja_2.case_, rowMaterialized, $composer);
                String name = site.getName();
                long primaryColor = ThemeColors.primaryText;
                u2.k0_2 bodyStyle = TextStyles.body;
                if (!(1.0F > 0.0)) {
                    t.l_2.for_("invalid weight; must be greater than zero");
                }
                // The name gets the weight object and the delete button gets none, so the name
                // takes the width the button leaves free.
                fb.l_2.new_(name, new s.w0_2(1.0F, true), primaryColor, 0L, null, null, 0L, null, 0L, 2, false, 2, 0,
                        bodyStyle, $composer, 0, 24960, 110584);
                // The delete label reuses the address section's delete string resource.
                String delete = l0.ba_2.super_(modifier, 8, $composer, R.string.settings_map_address_delete, $composer);
                // This uses break_ on the site rather than class_ as the address rows do;
                // ActionDispatcher2 with selector 14 is rebuilt when that check flags the site or
                // the empty marker comes back.
                boolean changed = $composer.break_(site);
                Object deleteAction = $composer.g();
                if (changed || deleteAction == w0.d_2.for_) {
                    deleteAction = new ActionDispatcher2(14, site);
                    $composer.C(deleteAction);
                }
                AlertComposables.Button((db.l_2) deleteAction, delete, null, false, false, true, null, 0.0F, null,
                        $composer, 196608, 476);
                $composer.public_(true);
            }
        } else {
            $composer.m();
        }
        w0.p1_2 endRestartGroup = $composer.throws_();
        if (endRestartGroup != null) {
            endRestartGroup.case_ = new SwitchLambda($changed, 6);
        }
    }
}
