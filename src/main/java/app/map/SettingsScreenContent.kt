/*
 * Builds the settings UI as a three-argument function object whose layout depends on the variant
 * field set by the constructor. Each constructor stores its inputs in the same shared fields plus
 * action, and invoke casts those fields back to the types its variant expects, so a value stored
 * under one variant and read under the other would fail its cast. Variant 0 draws a full-size
 * backdrop and a panel whose body depends on whether screenState holds "select", and it adds a
 * ParameterEditor overlay whenever editingParameter is non-null. Variant 1 reads the changed mask,
 * then lays out a switch row and two button rows, and it rebuilds their callbacks only when its
 * checks on their inputs report a difference.
 */
package app.map

import android.content.Context
import buttons.ActionButtons
import callbacks.SectionUpdate
import com.seldetec.drtview.R
import com.seldetec.drtview.data.ReleaseNotes
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavParameter
import kotlinx.coroutines.CoroutineScope
import lambdas.PairAction
import rows.CheckForUpdatesAction
import rows.SettingsRows
import app.ui.components.ScrollbarKt
import app.settings2.MapSettingsSections
import app.settings2.ParameterEditor
import settings.SettingsScreens
import theme.AppColors
import theme.AppTypography
import app.vehicle2.MainViewModel
import app.hud.ViewModelAction

/**
 * Composable content of the settings screen.
 * Variant 0 draws the settings panel (section picker or the selected section),
 * variant 1 draws the app rows (auto update popup, update check, release notes).
 * The captured values change meaning with the variant, as their names say.
 */
class SettingsScreenContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Fixed at construction: the settings constructor sets it to 0 (the delegating constructor
     * also does, through it), and the app rows constructor sets it to 1. invoke treats every value
     * other than 0 as variant 1.
     */
    val variant: Int
    /**
     * Shared by both variants: variant 0 passes it unchanged to ParameterEditor, and variant 1
     * gives it to CheckForUpdatesAction and includes it in the break_ checks that decide when that
     * callback is rebuilt.
     */
    val action: (Any?, Any?) -> Unit
    /**
     * Holds the onBack lambda in variant 0 and a String in variant 1. This field and the six below
     * it are all reused this way, so a constructor and the matching branch of invoke must agree on
     * each field's type.
     */
    val onBackOrFirstText: Any?
    val onCloseOrScope: Any?
    val onRecordingOrContext: Any?
    val sectionOrSecondText: Any?
    val parameterOrThirdText: Any?
    val viewModelOrPopupState: Any?
    val screenOrBusyState: w0.v0_2<*>

    /**
     * Stores the settings panel inputs as variant 0. The three state holders are stored as
     * holders, and invoke reads their values, so a change to screenState, currentSection or
     * editingParameter takes effect the next time invoke runs.
     */
    constructor(
        onBack: () -> Unit,
        screenState: w0.v0_2<String>,
        onClose: () -> Unit,
        viewModel: MainViewModel,
        currentSection: w0.v0_2<String>,
        onRecordingAction: () -> Unit,
        editingParameter: w0.v0_2<MavParameter?>,
        action: (Any?, Any?) -> Unit
    ) {
        // Must be set before invoke runs; it decides which casts invoke applies to every other
        // field.
        variant = 0
        this.onBackOrFirstText = onBack
        this.screenOrBusyState = screenState
        this.onCloseOrScope = onClose
        this.viewModelOrPopupState = viewModel
        this.sectionOrSecondText = currentSection
        this.onRecordingOrContext = onRecordingAction
        this.parameterOrThirdText = editingParameter
        this.action = action
    }

    /** The variant 0 constructor under the flight screen's lambda names (DroneScreenKt's ModeSelectorContent). */
    constructor(
        onBack: db.l_2,
        screenState: w0.v0_2<*>,
        onClose: db.l_2,
        viewModel: MainViewModel,
        currentSection: w0.v0_2<*>,
        onRecordingAction: db.l_2,
        editingParameter: w0.v0_2<*>,
        action: db.i_2
    ) : this(
        { onBack.invoke() }, screenState as w0.v0_2<String>, { onClose.invoke() }, viewModel,
        currentSection as w0.v0_2<String>, { onRecordingAction.invoke() }, editingParameter as w0.v0_2<MavParameter?>,
        { a, b -> action.invoke(a, b) }
    )

    /**
     * receiver is not read by either branch. Both branches cast composerArg to w0.i_2, and only
     * variant 1 reads changedArg, using its low bits to choose between emitting rows and calling
     * composer.m(). The result is always Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            // Every field except screenOrBusyState is cast here. That field is cast later, just
            // before the "select" test.
            0 -> {
                val onBack = this.onBackOrFirstText as () -> Unit
                val onClose = this.onCloseOrScope as () -> Unit
                val viewModel = this.viewModelOrPopupState as MainViewModel
                val currentSection = this.sectionOrSecondText as w0.v0_2<String>
                val onRecordingAction = this.onRecordingOrContext as () -> Unit
                val editingParameter = this.parameterOrThirdText as w0.v0_2<MavParameter?>
                val composer = composerArg as w0.i_2
                val centerVertically: k1.a_2 = k1.v_2.import_
                val start: k1.ne = k1.v_2.public_
                val fillMaxSize: s.w_2 = s.o1_2.try_
                val topStart: k1.b = k1.v_2.goto_
                // The root node takes rootPolicy, rootLocalMap, rootKeyHash and rootModifier, all
                // computed before composer.w(). Each of these is then handed over through its
                // j2.ja_2 setter, and every nested node below repeats the same sequence in the
                // same order.
                val rootPolicy: h2.l0_2 = s.g_2.case_(topStart, false)
                val rootKeyHash = java.lang.Long.hashCode(composer.i)
                val rootLocalMap: e1.d_2 = composer.throw_()
                val rootModifier: k1.k_2 = k1.l_2.try_(fillMaxSize, composer)
                val nodeFactory: j2.ba_2 = j2.ja_2.new_
                composer.w()
                // h_3 picks between passing nodeFactory to super_ and calling F. The setter calls
                // after this run in both cases.
                if (composer.h_3) {
                    composer.super_(nodeFactory)
                } else {
                    composer.F()
                }
                val setMeasurePolicy: j2.ly_2 = j2.ja_2.goto_
                w0.j_2.private_(setMeasurePolicy, rootPolicy, composer)
                val setLocalMap: j2.ly_2 = j2.ja_2.else_
                w0.j_2.private_(setLocalMap, rootLocalMap, composer)
                val setKeyHash: j2.ly_2 = j2.ja_2.this_
                // For the root node, import_ applies the key hash and extends_ then applies
                // applyKeyHash. Each nested node does both steps with one l0.ba_2.switch_ call.
                w0.j_2.import_(composer, rootKeyHash, setKeyHash)
                val applyKeyHash: j2.e_2 = j2.ja_2.break_
                w0.j_2.extends_(composer, applyKeyHash)
                val setModifier: j2.ly_2 = j2.ja_2.case_
                w0.j_2.private_(setModifier, rootModifier, composer)
                // If g() returns the empty marker, l0.ba_2.public_ supplies the interaction source
                // instead. The cast to q.d_2 applies to whichever object ends up being used.
                val interactionSource = composer.g()
                // This marker is the one every cached callback below is compared against: a new
                // callback is built and passed to composer.C only when the value from composer.g()
                // is identical to it, or when a change check is true.
                val empty: w0.ly_2 = w0.d_2.for_
                // Full-size clickable backdrop that closes the settings
                s.o_2.this_(
                    m.h_2.final_(
                        fillMaxSize,
                        (if (interactionSource === empty) l0.ba_2.public_(composer) else interactionSource) as q.d_2,
                        null, false, null, onBack, 28
                    ),
                    composer
                )
                val modifierCompanion: k1.h_2 = k1.h_2.for_
                // Two s.o1_2 fractions are applied to the panel modifier: 1.0 through try_ and 0.6
                // through goto_. Then m.h_2.this_ adds AppColors.panelBackground with r1.w_2.new_.
                val panelModifier: k1.k_2 = m.h_2.this_(
                    s.o1_2.goto_(s.o1_2.try_(modifierCompanion, 1.0f), 0.6f),
                    AppColors.panelBackground,
                    r1.w_2.new_
                )
                val panelAlignment: k1.b = k1.v_2.const_
                val boxScope: s.j_2 = s.j_2.for_
                // panelAlignment is reused for the scrollbar at the end of the section branch, so
                // the panel and the scrollbar are both placed with k1.v_2.const_.
                val alignedPanel: k1.k_2 = boxScope.for_(panelModifier, panelAlignment)
                val arrangementStart: s.i0_2 = s.ne.for_
                val top: k1.a_2 = k1.v_2.while_
                // This row holds the body of whichever branch is chosen next, either the picker
                // column or the tabs plus the section column.
                val panelPolicy: s.k1_2 = s.j1_2.for_(arrangementStart, top, composer, 0)
                val panelKeyHash = java.lang.Long.hashCode(composer.i)
                val panelLocalMap: e1.d_2 = composer.throw_()
                val panelRowModifier: k1.k_2 = k1.l_2.try_(alignedPanel, composer)
                composer.w()
                if (composer.h_3) {
                    composer.super_(nodeFactory)
                } else {
                    composer.F()
                }
                w0.j_2.private_(setMeasurePolicy, panelPolicy, composer)
                w0.j_2.private_(setLocalMap, panelLocalMap, composer)
                l0.ba_2.switch_(panelKeyHash, composer, setKeyHash, composer, applyKeyHash)
                w0.j_2.private_(setModifier, panelRowModifier, composer)
                // Only the exact string "select" shows the section picker. Every other value takes
                // the section branch, including one that names no known section.
                val screenState = this.screenOrBusyState as w0.v0_2<String>
                if (screenState.value == "select") {
                    // Both branches call t with their own constant first and public_(false) last.
                    // Keep this pairing if a branch is added or restructured.
                    composer.t(-1689314613)
                    if (!(1.0f > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero")
                    }
                    val columnModifier: k1.k_2 = s.o1_2.try_(
                        s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        1.0f
                    )
                    val columnPolicy: s.q_2 = s.n_2.for_(s.ne.try_, start, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composer.i)
                    val columnLocalMap: e1.d_2 = composer.throw_()
                    val columnNodeModifier: k1.k_2 = k1.l_2.try_(columnModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, columnPolicy, composer)
                    w0.j_2.private_(setLocalMap, columnLocalMap, composer)
                    l0.ba_2.switch_(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, columnNodeModifier, composer)
                    val headerWidth: k1.k_2 = s.o1_2.goto_(modifierCompanion, 1.0f)
                    val padding = 8f
                    // 16 is passed as the first value and 8 as the other three. The section branch
                    // makes the same call with named values.
                    val headerModifier: k1.k_2 = s.o_2.private_(headerWidth, 16f, padding, padding, padding)
                    val headerPolicy: s.k1_2 = s.j1_2.for_(s.ne.goto_, centerVertically, composer, 54)
                    val headerKeyHash = java.lang.Long.hashCode(composer.i)
                    val headerLocalMap: e1.d_2 = composer.throw_()
                    val headerNodeModifier: k1.k_2 = k1.l_2.try_(headerModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, headerPolicy, composer)
                    w0.j_2.private_(setLocalMap, headerLocalMap, composer)
                    l0.ba_2.switch_(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, headerNodeModifier, composer)
                    // The header title uses R.string.settings_tab_general in AppColors.onPanel
                    // with AppTypography.title.
                    fb.l_2.new_(
                        ju.o_2.d(R.string.settings_tab_general, composer), null, AppColors.onPanel, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, AppTypography.title, composer, 384, 12582912, 131066
                    )
                    // The close button gets the same onBack as the backdrop, so tapping outside
                    // the panel and pressing close run the same lambda.
                    SettingsScreens.CloseButton(onBack, null, composer, 0)
                    composer.public_(true)
                    // StateAction(screenState, 9) is built only when the slot holds the empty
                    // marker. No change check is made on screenState, so the first instance is
                    // kept for as long as the slot holds it.
                    var onSelectSection = composer.g()
                    if (onSelectSection === empty) {
                        onSelectSection = StateAction(screenState, 9)
                        composer.C(onSelectSection)
                    }
                    val selectSection = onSelectSection as () -> Unit
                    // Kotlin's infix or does not short-circuit, so both break_ calls always run.
                    // PairAction(25, onClose, onBack) is rebuilt when either call returns true or
                    // the slot is empty.
                    val exitChanged = composer.break_(onClose) or composer.break_(onBack)
                    var onExit = composer.g()
                    if (exitChanged || onExit === empty) {
                        onExit = PairAction(25, onClose, onBack)
                        composer.C(onExit)
                    }
                    // The picker receives the screenState callback, the exit callback, and a
                    // modifier built by s.r_2.for_ from the companion.
                    SectionPicker.SectionPicker(selectSection, onExit as () -> Unit, s.r_2.for_(modifierCompanion), composer, 6)
                    // ViewModelAction(14, viewModel) is rebuilt when class_(viewModel) returns
                    // true or the slot holds the empty marker.
                    val viewModelChanged = composer.class_(viewModel)
                    var onViewModelAction = composer.g()
                    if (viewModelChanged || onViewModelAction === empty) {
                        onViewModelAction = ViewModelAction(14, viewModel)
                        composer.C(onViewModelAction)
                    }
                    val viewModelActionCallback = onViewModelAction as () -> Unit
                    val horizontalAlignment: k1.ne = k1.v_2.static_
                    // The button's modifier comes from s.o_2.abstract_ on s.k0_2(static_), with 12
                    // and 10 as its last two values and 3 as the mask.
                    ActionButtons.ActionButton(
                        viewModelActionCallback,
                        s.o_2.abstract_(s.k0_2(horizontalAlignment), 0.0f, 0.0f, 12f, 10f, 3),
                        composer,
                        0
                    )
                    // The first public_(true) follows the picker column. public_(false) then pairs
                    // with the t call that opened this branch.
                    composer.public_(true)
                    composer.public_(false)
                } else {
                    // This branch runs for every screenState value other than "select". It shows
                    // section tabs beside a column that holds a header and the scrolling content.
                    composer.t(-1687530625)
                    val sectionName = currentSection.value
                    var onSectionChange = composer.g()
                    if (onSectionChange === empty) {
                        // SectionUpdate(currentSection, 22) is built only when the slot is empty.
                        // It is the (String) -> Unit callback that SectionTabs receives together
                        // with the current name.
                        onSectionChange = SectionUpdate(currentSection, 22)
                        composer.C(onSectionChange)
                    }
                    SettingsScreens.SectionTabs(sectionName, onSectionChange as (String) -> Unit, composer, 48)
                    // This is the same holder as currentSection, viewed as w0.s2_2, so the title
                    // and the content switch both read one value.
                    val sectionState: w0.s2_2<String> = currentSection
                    if (!(1.0f > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero")
                    }
                    val columnModifier: k1.k_2 = s.o1_2.try_(
                        s.w0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        1.0f
                    )
                    val arrangementTop: s.v_2 = s.ne.try_
                    val columnPolicy: s.q_2 = s.n_2.for_(arrangementTop, start, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composer.i)
                    val columnLocalMap: e1.d_2 = composer.throw_()
                    val columnNodeModifier: k1.k_2 = k1.l_2.try_(columnModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, columnPolicy, composer)
                    w0.j_2.private_(setLocalMap, columnLocalMap, composer)
                    l0.ba_2.switch_(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, columnNodeModifier, composer)
                    val headerWidth: k1.k_2 = s.o1_2.goto_(modifierCompanion, 1.0f)
                    val horizontalPadding = 16f
                    val verticalPadding = 8f
                    val headerModifier: k1.k_2 = s.o_2.private_(
                        headerWidth, horizontalPadding, verticalPadding, verticalPadding, verticalPadding
                    )
                    val headerPolicy: s.k1_2 = s.j1_2.for_(s.ne.goto_, centerVertically, composer, 54)
                    val headerKeyHash = java.lang.Long.hashCode(composer.i)
                    val headerLocalMap: e1.d_2 = composer.throw_()
                    val headerNodeModifier: k1.k_2 = k1.l_2.try_(headerModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, headerPolicy, composer)
                    w0.j_2.private_(setLocalMap, headerLocalMap, composer)
                    l0.ba_2.switch_(headerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, headerNodeModifier, composer)
                    // Picks the title string for the section. For an unknown name, the else arm
                    // calls t and public_(false) with nothing between them, and the title is the
                    // empty string. For example, "Map" resolves to R.string.settings_map_title,
                    // while "Maps" yields "".
                    val title: String = when (sectionState.value) {
                        "Recording" -> a5.ly_2.native_(composer, 1562427858, R.string.settings_recording_title, composer, false)
                        "UI" -> a5.ly_2.native_(composer, 1562419403, R.string.settings_ui_title, composer, false)
                        "Map" -> a5.ly_2.native_(composer, 1562424940, R.string.settings_map_title, composer, false)
                        "Sound" -> a5.ly_2.native_(composer, 1562422158, R.string.settings_sound_title, composer, false)
                        else -> {
                            composer.t(1190711165)
                            composer.public_(false)
                            ""
                        }
                    }
                    fb.l_2.new_(
                        title, null, AppColors.onPanel, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTypography.title, composer, 384, 12582912, 131066
                    )
                    // A row inside the header holds the back button, a 4f spacer and the close
                    // button.
                    val buttonsPolicy: s.k1_2 = s.j1_2.for_(arrangementStart, top, composer, 0)
                    val buttonsKeyHash = java.lang.Long.hashCode(composer.i)
                    val buttonsLocalMap: e1.d_2 = composer.throw_()
                    val buttonsNodeModifier: k1.k_2 = k1.l_2.try_(modifierCompanion, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, buttonsPolicy, composer)
                    w0.j_2.private_(setLocalMap, buttonsLocalMap, composer)
                    l0.ba_2.switch_(buttonsKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, buttonsNodeModifier, composer)
                    var onBackToSections = composer.g()
                    if (onBackToSections === empty) {
                        // StateAction(screenState, 10) is also built from screenState but with
                        // code 10, so it is a different callback from the one the picker uses with
                        // 9.
                        onBackToSections = StateAction(screenState, 10)
                        composer.C(onBackToSections)
                    }
                    SettingsScreens.BackButton(onBackToSections as () -> Unit, null, composer, 6)
                    s.o_2.this_(s.o1_2.static_(modifierCompanion, 4f), composer)
                    SettingsScreens.CloseButton(onBack, null, composer, 0)
                    // The two public_(true) calls follow the button row and then the header row,
                    // in that order.
                    composer.public_(true)
                    composer.public_(true)
                    if (!(1.0f > 0.0)) {
                        t.l_2.for_("invalid weight; must be greater than zero")
                    }
                    // The content box gets s.w0_2(1.0f, true), and inside it a full-size box
                    // stacks the scrolling column and the scrollbar.
                    val contentWeight = s.w0_2(1.0f, true)
                    val contentPolicy: h2.l0_2 = s.g_2.case_(topStart, false)
                    val contentKeyHash = java.lang.Long.hashCode(composer.i)
                    val contentLocalMap: e1.d_2 = composer.throw_()
                    val contentNodeModifier: k1.k_2 = k1.l_2.try_(contentWeight, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, contentPolicy, composer)
                    w0.j_2.private_(setLocalMap, contentLocalMap, composer)
                    l0.ba_2.switch_(contentKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, contentNodeModifier, composer)
                    val scrollBoxPolicy: h2.l0_2 = s.g_2.case_(topStart, false)
                    val scrollBoxKeyHash = java.lang.Long.hashCode(composer.i)
                    val scrollBoxLocalMap: e1.d_2 = composer.throw_()
                    val scrollBoxNodeModifier: k1.k_2 = k1.l_2.try_(fillMaxSize, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, scrollBoxPolicy, composer)
                    w0.j_2.private_(setLocalMap, scrollBoxLocalMap, composer)
                    l0.ba_2.switch_(scrollBoxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, scrollBoxNodeModifier, composer)
                    // One scrollState from m.h_2.return_ is passed both to the column's modifier
                    // and to VerticalScrollbar, so both read the same state.
                    val scrollState: m.u1_2 = m.h_2.return_(composer)
                    // s.o_2.package_ receives horizontalPadding 16 with 0.0f and mask 2 on top of
                    // the scrolled full-size modifier.
                    val scrollModifier: k1.k_2 = s.o_2.package_(
                        m.h_2.throws_(fillMaxSize, scrollState), horizontalPadding, 0.0f, 2
                    )
                    val scrollColumnPolicy: s.q_2 = s.n_2.for_(arrangementTop, start, composer, 0)
                    val scrollColumnKeyHash = java.lang.Long.hashCode(composer.i)
                    val scrollColumnLocalMap: e1.d_2 = composer.throw_()
                    val scrollColumnNodeModifier: k1.k_2 = k1.l_2.try_(scrollModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setMeasurePolicy, scrollColumnPolicy, composer)
                    w0.j_2.private_(setLocalMap, scrollColumnLocalMap, composer)
                    l0.ba_2.switch_(scrollColumnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    w0.j_2.private_(setModifier, scrollColumnNodeModifier, composer)
                    // Matches the same four strings as the title switch. Any other name gets no
                    // content, only an empty t/public_(false) pair, in keeping with its empty
                    // title.
                    when (sectionState.value) {
                        "Recording" -> {
                            composer.t(-792377810)
                            // Recording is the only section that receives a callback, the
                            // onRecordingAction from the constructor. The other three receive only
                            // 0 and the composer.
                            SettingsScreens.RecordingSettings(onRecordingAction, composer, 0)
                            composer.public_(false)
                        }
                        "UI" -> {
                            composer.t(-792384562)
                            SettingsScreens.UiSettings(0, composer)
                            composer.public_(false)
                        }
                        "Map" -> {
                            composer.t(-792380241)
                            MapSettingsSections.MapSettings(0, composer)
                            composer.public_(false)
                        }
                        "Sound" -> {
                            composer.t(-792382415)
                            SettingsScreens.SoundSettings(0, composer)
                            composer.public_(false)
                        }
                        else -> {
                            composer.t(1206266787)
                            composer.public_(false)
                        }
                    }
                    // This public_(true) follows the scrolled column. The scrollbar is then placed
                    // as a sibling of that column inside the full-size box.
                    composer.public_(true)
                    // Aligned with boxScope.for_ and panelAlignment, the same alignment the panel
                    // itself uses.
                    ScrollbarKt.VerticalScrollbar(
                        scrollState, boxScope.for_(modifierCompanion, panelAlignment), 0L, 0L, composer, 0, 12
                    )
                    // These three public_(true) calls follow the scroll box, the content box and
                    // the section column. public_(false) then pairs with the branch's t call.
                    composer.public_(true)
                    composer.public_(true)
                    composer.public_(true)
                    composer.public_(false)
                }
                // This call runs after either branch and follows the panel row opened before the
                // "select" test.
                composer.public_(true)
                // The editor is emitted after the panel inside the root box, whenever
                // editingParameter holds a MavParameter. When it holds null, only an empty
                // t/public_(false) pair is emitted.
                val parameter = editingParameter.value
                if (parameter == null) {
                    composer.t(2017169578)
                    composer.public_(false)
                } else {
                    composer.t(2017169579)
                    var onDismissParameter = composer.g()
                    if (onDismissParameter === empty) {
                        // StateAction(editingParameter, 11) is built only when the slot is empty
                        // and is given to the editor as its dismiss callback.
                        onDismissParameter = StateAction(editingParameter, 11)
                        composer.C(onDismissParameter)
                    }
                    // Receives the parameter, viewModel, the dismiss callback and the shared
                    // action field, in that order.
                    ParameterEditor(
                        parameter, viewModel, onDismissParameter as () -> Unit, this.action, composer, 384
                    )
                    composer.public_(false)
                }
                // This call follows the root box, which holds the backdrop, the panel and the
                // optional editor.
                composer.public_(true)
                return Unit
            }
            else -> {
                // Variant 1 casts the fields in the layout set by the second primary constructor.
                // scope and context are used only inside CheckForUpdatesAction and the change
                // checks.
                val firstText = this.onBackOrFirstText as String
                val scope = this.onCloseOrScope as CoroutineScope
                val context = this.onRecordingOrContext as Context
                val secondText = this.sectionOrSecondText as String
                val thirdText = this.parameterOrThirdText as String
                val showPopupState = this.viewModelOrPopupState as w0.s2_2<Boolean>
                val composer = composerArg as w0.i_2
                val changed = changedArg as Int
                // j receives bit 0 of changed and the test (changed and 0x11) != 16. For changed =
                // 16 the test gives 16, so false. For 17 it gives 17, and for 0 it gives 0, so
                // both are true. When j returns false, no rows are emitted and composer.m() is
                // called.
                if (composer.j(changed and 1, (changed and 0x11) != 16)) {
                    val popupLabel = ju.o_2.d(R.string.settings_app_auto_update_popup, composer)
                    val showPopup = showPopupState.value
                    val store = SettingsStore
                    val storeChanged = composer.class_(store)
                    var onTogglePopup = composer.g()
                    val empty: w0.ly_2 = w0.d_2.for_
                    if (storeChanged || onTogglePopup === empty) {
                        // A bound reference to SettingsStore.toggleShowAppAutoUpdatePopup is
                        // cached and passed to SwitchRow as (Boolean) -> Unit. The switch shows
                        // showPopupState's value.
                        val toggleReference = store::toggleShowAppAutoUpdatePopup
                        composer.C(toggleReference)
                        onTogglePopup = toggleReference
                    }
                    SettingsRows.SwitchRow(popupLabel, showPopup, onTogglePopup as (Boolean) -> Unit, composer, 0)
                    val modifierCompanion: k1.h_2 = k1.h_2.for_
                    // The label for R.string.settings_app_check_for_updates comes from
                    // a5.ly_2.import_, with the companion and 12f passed to it. The notes label
                    // below uses 8f.
                    val checkLabel = a5.ly_2.import_(
                        modifierCompanion, 12f, composer, R.string.settings_app_check_for_updates, composer
                    )
                    val busyState = this.screenOrBusyState as w0.v0_2<Boolean>
                    // While busyState is true the check row receives enabled = false. The same
                    // holder is also passed to CheckForUpdatesAction.
                    val enabled = !busyState.value
                    val onUpdate = this.action
                    // All six checks always run because or does not short-circuit. For example, a
                    // new scope instance alone rebuilds CheckForUpdatesAction. busyState is not
                    // among the checks, because the holder is read inside the action.
                    val inputsChanged = composer.break_(onUpdate) or composer.break_(firstText) or
                        composer.class_(scope) or composer.class_(context) or
                        composer.break_(secondText) or composer.break_(thirdText)
                    var onCheckForUpdates = composer.g()
                    if (inputsChanged || onCheckForUpdates === empty) {
                        val checkAction = CheckForUpdatesAction(
                            onUpdate, firstText, scope, busyState, context, secondText, thirdText
                        )
                        composer.C(checkAction)
                        onCheckForUpdates = checkAction
                    }
                    // The check row receives the cached CheckForUpdatesAction, the label and
                    // enabled. Its other arguments are 0, 4 and false.
                    SettingsRows.ButtonRow(0, 4, onCheckForUpdates as () -> Unit, checkLabel, composer, false, enabled)
                    val notesLabel = a5.ly_2.import_(
                        modifierCompanion, 8f, composer, R.string.release_notes_title, composer
                    )
                    val notes = ReleaseNotes
                    val notesChanged = composer.class_(notes)
                    var onOpenNotes = composer.g()
                    if (notesChanged || onOpenNotes === empty) {
                        // A bound reference to ReleaseNotes.openViewer is cached under the same
                        // rule: it is rebuilt when class_(notes) returns true or the slot is
                        // empty.
                        val openReference = notes::openViewer
                        composer.C(openReference)
                        onOpenNotes = openReference
                    }
                    SettingsRows.ButtonRow(0, 12, onOpenNotes as () -> Unit, notesLabel, composer, false, false)
                } else {
                    composer.m()
                }
                return Unit
            }
        }
    }

    /**
     * Stores the app rows inputs as variant 1. Each argument goes into the shared field that
     * invoke's variant 1 branch casts back, so changing the order here requires the same change to
     * those casts.
     */
    constructor(
        action: (Any?, Any?) -> Unit,
        firstText: String,
        scope: CoroutineScope,
        context: Context,
        secondText: String,
        thirdText: String,
        showPopupState: w0.s2_2<Boolean>,
        busyState: w0.v0_2<Boolean>
    ) {
        variant = 1
        this.action = action
        this.onBackOrFirstText = firstText
        this.onCloseOrScope = scope
        this.onRecordingOrContext = context
        this.sectionOrSecondText = secondText
        this.parameterOrThirdText = thirdText
        this.viewModelOrPopupState = showPopupState
        this.screenOrBusyState = busyState
    }
}
