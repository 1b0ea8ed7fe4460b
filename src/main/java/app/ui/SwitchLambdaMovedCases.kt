package app.ui

import app.inspector.InspectorContentNode
import app.media2.MediaSection
import app.playback.Labels
import app.playback.PlaybackController
import app.report.SummaryBox
import app.report.SummaryRow
import app.settings2.InspectorContent
import app.settings2.SettingsPanels
import app.settings2.SettingsScreens
import app.telemetry2.Severity
import app.ui.components.AlertLevel
import app.ui.components.GraphicsLayerLambda
import app.ui.components.InspectorCounter
import app.ui.components.RcMenuEntry
import app.ui.components.ToastMessage
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import app.vehicle2.MainViewModel
import chart.ChartController
import com.seldetec.drtview.R
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl

/**
 * SwitchLambda's cases but 8, 12 and 13, moved aside from SwitchLambda.kt (left out): nothing in the program
 * constructs them (Compose internals, and bodies of screens declared nowhere).
 * Three-argument lambda shared by several composables: [caseId] selects the body,
 * [captured] holds the value that body closes over.
 */
class SwitchLambdaMovedCases(
    val caseId: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * A caseId paired with a captured value of another type throws ClassCastException at the first
     * cast. Case 3 returns a Boolean, cases 4 and 5 return what their helper returns, cases 0, 6
     * and 7 return the built value, and the rest return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Marker the composer returns for a slot that holds no remembered value yet.
        val empty = w0.d_2.for_
        // Starting value for every modifier chain built below.
        val baseModifier = k1.h_2.for_

        return when (caseId) {
            0 -> {
                val style = captured as u2.k0_2
                val composer = p2 as w0.i_2
                composer.t(1582736677)
                val density = composer.final_(k2.f1_2.break_) as g3.v_2
                val fontResolver = composer.final_(k2.f1_2.const_) as y2.ne
                val layoutDirection = composer.final_(k2.f1_2.throw_) as g3.f_2
                // Recomputed when style or the direction's ordinal changed, or the slot is empty.
                // `or` does not short-circuit, so both composer calls always run.
                val styleChanged = composer.break_(style) or
                    composer.goto_(layoutDirection.ordinal)
                var resolvedValue = composer.g()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = u2.a0_2.class_(style, layoutDirection)
                    composer.C(resolvedValue)
                }
                val resolvedStyle = resolvedValue as u2.k0_2
                // `or` again makes both composer.break_ calls run on every pass.
                val fontChanged = composer.break_(fontResolver) or
                    composer.break_(resolvedStyle)
                var typefaceValue = composer.g()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.for_
                    val family = spanStyle.goto_
                    // Null span fields fall back: weight to y2.n_2.const_, font style to 0,
                    // synthesis to 65535.
                    val weight = spanStyle.try_ ?: y2.n_2.const_
                    val fontStyle = spanStyle.case_?.for_ ?: 0
                    val synthesis = spanStyle.else_?.for_ ?: 65535
                    typefaceValue = (fontResolver as y2.c_2).new_(family, weight, fontStyle, synthesis)
                    composer.C(typefaceValue)
                }
                val typeface = typefaceValue as w0.s2_2
                var sizeValue = composer.g()
                // Created only while the slot is empty and never replaced. Later passes update its
                // fields in place below.
                if (sizeValue === empty) {
                    val currentTypeface = typeface.value
                    val created = b0.s2_2()
                    sizeValue = created
                    created.for_ = layoutDirection
                    created.new_ = density
                    created.try_ = fontResolver
                    created.case_ = style
                    created.else_ = currentTypeface
                    created.goto_ = b0.d2_2.new_(style, density, fontResolver)
                    composer.C(sizeValue)
                }
                val lineSize = sizeValue as b0.s2_2
                val currentTypeface = typeface.value
                // layoutDirection is compared by identity, the others with equals. Any difference
                // rewrites all five fields and recomputes goto_ from resolvedStyle.
                if (layoutDirection !== lineSize.for_ ||
                    density != lineSize.new_ ||
                    fontResolver != lineSize.try_ ||
                    resolvedStyle != lineSize.case_ ||
                    currentTypeface != lineSize.else_
                ) {
                    lineSize.for_ = layoutDirection
                    lineSize.new_ = density
                    lineSize.try_ = fontResolver
                    lineSize.case_ = resolvedStyle
                    lineSize.else_ = currentTypeface
                    lineSize.goto_ = b0.d2_2.new_(resolvedStyle, density, fontResolver)
                }
                // A new case-1 block wrapping lineSize is stored only when composer.class_ reports
                // lineSize changed or the slot is empty.
                val sizeChanged = composer.class_(lineSize)
                var measureBlock = composer.g()
                if (sizeChanged || measureBlock === empty) {
                    measureBlock = SwitchLambda(1, lineSize)
                    composer.C(measureBlock)
                }
                val result = h2.s_2.const_(
                    baseModifier,
                    measureBlock as (Any?, Any?, Any?) -> Any?,
                )
                // Pairs with composer.t(1582736677). Every path through this case reaches it
                // exactly once.
                composer.public_(false)
                result
            }
            1 -> {
                val lineSize = captured as b0.s2_2
                val scope = p1 as h2.n0
                val measurable = p2 as h2.k0_2
                val constraints = p3 as g3.l_2
                // Packed size: width in the high 32 bits, height in the low 32 bits.
                val packedSize = lineSize.goto_
                val packedConstraints = constraints.for_
                val lowerWidth = g3.l_2.class_(packedConstraints)
                val current = constraints.for_
                // For packedSize 0x0000006400000032 the width argument is 100 and the height
                // argument 50. shr 32 keeps the high half, and 0xffffffffL masks the low half
                // before toInt.
                val placeable = measurable.continue_(
                    g3.l_2.for_(
                        ju.o_2.throw_((packedSize shr 32).toInt(), lowerWidth, g3.l_2.break_(current)),
                        0,
                        ju.o_2.throw_(
                            (packedSize and 0xffffffffL).toInt(),
                            g3.l_2.catch_(current),
                            g3.l_2.this_(current),
                        ),
                        0,
                        10,
                        packedConstraints,
                    ),
                )
                scope.throws_(placeable.goto_, placeable.this_, emptyMap(), b0.u2_2(placeable, 0))
            }
            2 -> {
                val content = captured as e1.ne
                val scope = p1 as s.r_2
                val composer = p2 as w0.i_2
                var changedFlags = p3 as Int
                // If bits 1-2 (mask 6) are both clear, they are filled from
                // composer.break_(scope): 4 when it returns true, 2 otherwise. Flags already
                // carrying either bit are kept.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or
                        if (composer.break_(scope)) 4 else 2
                }
                // The second argument is false only when bits 0, 1 and 4 read exactly 0x12. Flags
                // 2 give true, flags 18 give false. When j returns false, m() runs instead of the
                // body.
                if (composer.j(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // Only bits 1-3 (mask 0xe) reach content. Bit 0 and anything above bit 3 are
                    // dropped.
                    content.invoke(scope, composer, changedFlags and 0xe)
                } else {
                    composer.m()
                }
                Unit
            }
            3 -> {
                val state = captured as k0.ly_2
                var start = p1 as Int
                var end = p2 as Int
                val isTransformed = p3 as Boolean
                // Untransformed offsets are mapped through state.private_.final_ first, so the
                // selection comparison and the length check both see mapped offsets.
                if (!isTransformed) {
                    start = state.private_.final_(start)
                }
                if (!isTransformed) {
                    end = state.private_.final_(end)
                }
                val changed: Boolean
                // When state.finally_ is false the call does nothing and returns false.
                if (state.finally_) {
                    // Packed selection: start in the high 32 bits, end in the low 32 bits.
                    val selection = state.default_.new_
                    // Each half is compared as a signed Int: selection 0x0000000300000007 gives
                    // start 3 and end 7, so a call with (3, 7) changes nothing and returns false
                    // without calling onValueChange.
                    if (start != (selection shr 32).toInt() ||
                        end != (selection and 0xffffffffL).toInt()
                    ) {
                        val handleState = b0.d1_2.None
                        // Both ends must lie in 0..text length inclusive. With text length 5, the
                        // pair (2, 9) fails, the manager is reset and the result is false.
                        if (minOf(start, end) >= 0 &&
                            maxOf(start, end) <= state.default_.for_.this_.length
                        ) {
                            // Only an untransformed call with a non-empty range sets break_(true).
                            // A collapsed range or an already transformed pair resets the manager
                            // the same way as the out-of-range branch.
                            if (!isTransformed && start != end) {
                                state.abstract_.break_(true)
                            } else {
                                val manager = state.abstract_
                                manager.static_(false)
                                manager.native_(handleState)
                            }
                            val onValueChange = state.extends_.throws_
                            val text = state.default_.for_
                            val range = u2.a0_2.new_(start, end)
                            onValueChange.invoke(z2.q_2(text, range, null))
                            changed = true
                        } else {
                            val manager = state.abstract_
                            manager.static_(false)
                            manager.native_(handleState)
                            changed = false
                        }
                    } else {
                        changed = false
                    }
                } else {
                    changed = false
                }
                // True only when onValueChange was invoked with the new range.
                changed
            }
            // Cases 4 and 5 forward all three arguments to the static helpers, with captured as
            // the instance.
            4 -> MutexImpl.try_(captured as MutexImpl, p1 as SelectInstance<*>, p2, p3)
            5 -> SemaphoreAndMutexImpl.for_(
                captured as SemaphoreAndMutexImpl,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext,
            )
            6 -> {
                val manager = captured as m0.t0_2
                val modifier = p1 as k1.k_2
                val composer = p2 as w0.i_2
                composer.t(-1914520728)
                val density = composer.final_(k2.f1_2.break_) as g3.v_2
                var sizeValue = composer.g()
                // Starts from g3.d_2(0L) and is created only while the slot is empty. It persists
                // across passes, and both lambdas below receive the same instance.
                if (sizeValue === empty) {
                    sizeValue = w0.j_2.static_(g3.d_2(0L))
                    composer.C(sizeValue)
                }
                val sizeState = sizeValue as w0.v0_2
                val managerChanged = composer.class_(manager)
                var centerValue = composer.g()
                // Rebuilt when composer.class_ reports manager changed, so the lambda holds the
                // current manager.
                if (managerChanged || centerValue === empty) {
                    centerValue = a8.ly_2(20, manager, sizeState)
                    composer.C(centerValue)
                }
                val center = centerValue as () -> Any?
                val densityChanged = composer.break_(density)
                var sizeCallback = composer.g()
                // Rebuilt only when density changes. The sizeState it also captures is the same
                // instance on every pass.
                if (densityChanged || sizeCallback === empty) {
                    sizeCallback = m0.x0_2(density, sizeState, 0)
                    composer.C(sizeCallback)
                }
                val onSizeChanged = sizeCallback as (Any?) -> Any?
                val result = k1.l_2.for_(modifier, b0.h2_2(center, onSizeChanged))
                composer.public_(false)
                result
            }
            // Same as case 6 except for the values given to a8.ly_2 (22) and m0.x0_2 (2).
            7 -> {
                val manager = captured as m0.k1_2
                val modifier = p1 as k1.k_2
                val composer = p2 as w0.i_2
                composer.t(1980580247)
                val density = composer.final_(k2.f1_2.break_) as g3.v_2
                var sizeValue = composer.g()
                if (sizeValue === empty) {
                    sizeValue = w0.j_2.static_(g3.d_2(0L))
                    composer.C(sizeValue)
                }
                val sizeState = sizeValue as w0.v0_2
                val managerChanged = composer.class_(manager)
                var centerValue = composer.g()
                if (managerChanged || centerValue === empty) {
                    centerValue = a8.ly_2(22, manager, sizeState)
                    composer.C(centerValue)
                }
                val center = centerValue as () -> Any?
                val densityChanged = composer.break_(density)
                var sizeCallback = composer.g()
                if (densityChanged || sizeCallback === empty) {
                    sizeCallback = m0.x0_2(density, sizeState, 2)
                    composer.C(sizeCallback)
                }
                val onSizeChanged = sizeCallback as (Any?) -> Any?
                val result = k1.l_2.for_(modifier, b0.h2_2(center, onSizeChanged))
                composer.public_(false)
                result
            }
            9 -> {
                val message = captured as ToastMessage
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                // Same gate as case 2 with mask 0x11. The second argument is false only for bit 4
                // set with bit 0 clear, as in flags 16.
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Keyed by message.id. Pairs with public_(false) at the end of this branch.
                    composer.q(-149975930, message.id)
                    // Any level other than AlertLevel.WARNING is shown as Severity.INFO.
                    val severity = if (message.level == AlertLevel.WARNING) {
                        Severity.WARNING
                    } else {
                        Severity.INFO
                    }
                    InspectorCounter.Banner(message.text, severity, null, null, null, 0, composer, 384, 56)
                    composer.public_(false)
                } else {
                    composer.m()
                }
                Unit
            }
            10 -> {
                val widthProvider = captured as () -> Any?
                val scope = p1 as h2.n0
                val measurable = p2 as h2.k0_2
                val constraints = p3 as g3.l_2
                // The width is read from widthProvider on every measure call, not when this block
                // is built.
                val width = (widthProvider.invoke() as g3.ba_2).goto_
                val packedConstraints = constraints.for_
                // When g3.ba_2.new_(width, Float.NaN) is true, widthPx is 0. Otherwise the width
                // goes through scope.E.
                val widthPx = if (!g3.ba_2.new_(width, Float.NaN)) scope.E(width) else 0
                val placeable = measurable.continue_(
                    g3.l_2.for_(
                        0,
                        0,
                        g3.o_2.goto_(widthPx, packedConstraints),
                        0,
                        11,
                        constraints.for_,
                    ),
                )
                scope.throws_(placeable.goto_, placeable.this_, emptyMap(), b0.u2_2(placeable, 10))
            }
            11 -> {
                val item = captured as InspectorContentNode
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val title = item.title
                    val color = ThemeColors.accent
                    val style = TextStyles.caption
                    fb.l_2.new_(
                        title,
                        s.o_2.abstract_(k1.h_2.for_, 0.0f, 6f, 0.0f, 2f, 5),
                        color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        style, composer, 432, 12582912, 131064,
                    )
                } else {
                    composer.m()
                }
                Unit
            }
            14 -> {
                val params = captured as PlaybackController
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // Rows appear in call order. Each parameter name string is passed as is to
                    // ParamField or ParamSwitch.
                    SettingsScreens.ParamField(params, "DRTS_REST", composer, 48)
                    SettingsScreens.ParamField(params, "DRTS_REST_RATE", composer, 48)
                    SettingsScreens.ParamSwitch(
                        params,
                        "DRTS_PA_EN",
                        ju.o_2.d(R.string.drtservo_state_on, composer),
                        ju.o_2.d(R.string.drtservo_state_off, composer),
                        composer,
                        48,
                    )
                    SettingsScreens.ParamField(params, "DRTS_PA_MARGIN", composer, 48)
                } else {
                    composer.m()
                }
                Unit
            }
            15 -> {
                val entries = captured as List<*>
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    for (item in entries) {
                        // Every element must be an RcMenuEntry or the cast throws
                        // ClassCastException. An empty list renders nothing. All entries share the
                        // key 97464836.
                        val entry = item as RcMenuEntry
                        val enabled = entry.enabled
                        val onClick = entry.onClick
                        t0.e_2.new_(
                            e1.g_2.try_(97464836, w0.p2_2(3, entry), composer),
                            onClick,
                            null,
                            enabled,
                            null,
                            null,
                            composer,
                            6,
                            476,
                        )
                    }
                } else {
                    composer.m()
                }
                Unit
            }
            16 -> {
                val chart = captured as ChartController
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val columnPolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0)
                    val columnHash = composer.i.hashCode()
                    val columnLocals = composer.throw_()
                    val columnMaterialized = k1.l_2.try_(baseModifier, composer)
                    val nodeFactory = j2.ja_2.new_
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer)
                    w0.j_2.private_(j2.ja_2.else_, columnLocals, composer)
                    w0.j_2.import_(composer, columnHash, j2.ja_2.this_)
                    w0.j_2.extends_(composer, j2.ja_2.break_)
                    w0.j_2.private_(j2.ja_2.case_, columnMaterialized, composer)
                    s.o_2.this_(s.o1_2.break_(baseModifier, 8f), composer)
                    InspectorContent.Notice(
                        ju.o_2.e(R.string.inspector_chart_dropped, arrayOf<Any>(chart.droppedCount), composer),
                        composer,
                        0,
                    )
                    // Closes the column opened by w().
                    composer.public_(true)
                } else {
                    composer.m()
                }
                Unit
            }
            17 -> {
                val summary = captured as SummaryBox
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    val columnPolicy = s.n_2.for_(s.ne.break_(2f), k1.v_2.public_, composer, 6)
                    val columnHash = composer.i.hashCode()
                    val columnLocals = composer.throw_()
                    val columnMaterialized = k1.l_2.try_(baseModifier, composer)
                    val nodeFactory = j2.ja_2.new_
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(j2.ja_2.goto_, columnPolicy, composer)
                    w0.j_2.private_(j2.ja_2.else_, columnLocals, composer)
                    w0.j_2.import_(composer, columnHash, j2.ja_2.this_)
                    w0.j_2.extends_(composer, j2.ja_2.break_)
                    w0.j_2.private_(j2.ja_2.case_, columnMaterialized, composer)
                    composer.t(-524802371)
                    val rows = summary.rows
                    val size = rows.size
                    var index = 0
                    // size is read once before the loop. Each row must be a SummaryRow or the cast
                    // throws.
                    while (index < size) {
                        val row = rows[index]
                        index++
                        SettingsPanels.SummaryRowView(row as SummaryRow, composer, 0)
                    }
                    composer.public_(false)
                    // public_(false) closes t(-524802371), then public_(true) closes the column
                    // opened by w().
                    composer.public_(true)
                } else {
                    composer.m()
                }
                Unit
            }
            else -> {
                // Every caseId outside 0-17 lands here, so captured must be a MainViewModel. Any
                // other type throws ClassCastException.
                val vehicle = captured as MainViewModel
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    SettingsPanels.VehiclePanel(vehicle, composer, 0)
                } else {
                    composer.m()
                }
                Unit
            }
        }
    }
}
