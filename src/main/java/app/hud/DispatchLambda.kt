/*
 * Packs fourteen two-argument behaviours (cases 0 to 12 plus a default) into one function object.
 * caseIndex is fixed at construction and picks the branch of _invoke that runs, while item and
 * sentinelArg carry that branch's captured values. invoke only forwards to _invoke, which casts
 * item, sentinelArg and both call arguments to the types its branch expects, so a mismatched
 * construction surfaces as a ClassCastException on the first call. Most branches treat p1 as a
 * Composer and either emit UI or hand off to a screen function. Cases 2 and 5 and the default
 * branch update scroll, text state or parameter values instead, and every branch returns Unit.
 */
package app.hud

import app.charts.ChartRange
import app.check.Assertions
import app.compose2.ChangeList
import app.compose2.Changes
import app.compose2.Composer
import app.compose2.Empty
import app.compose2.MutableState
import app.coroutines.flow.UnaryFunction
import app.graphics.VectorIcon
import app.layout.Arrangements
import app.layout.RowLayout
import app.layout.Sizes
import app.layout.Spacing
import app.layout2.LazyListState
import app.layout2.ListScrollState
import app.material.IconViews
import app.node.UiNodes
import app.settings2.InspectorContent
import app.settings2.SettingsScreens
import app.settings2.ValueSetter
import app.settings2.signingLinkStatus
import app.text.Weights
import app.ui.BaseModifier
import app.ui.Modifiers
import app.ui.VerticalAlignments
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import com.seldetec.drtview.data.parameter.ParameterDiffItem
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.CalibrationState
import com.seldetec.drtview.mavlink.inspector.InspectorFieldRow
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import kotlin.jvm.internal.Ref.FloatRef

// Composable content and callbacks taking two arguments, selected by index.
class DispatchLambda : (Any?, Any?) -> Any {
    /**
     * Selects the branch of _invoke; any value outside 0 to 12, negative ones included, lands in
     * the default parameter-setting branch.
     */
    val caseIndex: Int
    /**
     * Second captured value, whose type depends on caseIndex: for example a String label in cases
     * 0 and 11, a Vehicle in case 1 and a ChangeList in the default branch.
     */
    val sentinelArg: Any?
    val item: Any?

    constructor(
        actionLabel: String?,
        floorMeters: Int?,
    ) {
        // This constructor always yields case 11. actionLabel becomes sentinelArg, the status
        // text, and floorMeters becomes item, whose nullness decides isEnabled there.
        this.caseIndex = 11
        this.sentinelArg = actionLabel
        this.item = floorMeters
    }

    /**
     * General form. item and sentinelArg must match the casts of the chosen case, or the first
     * invoke throws.
     */
    constructor(
        caseIndex: Int,
        item: Any?,
        sentinelArg: Any?,
    ) {
        this.caseIndex = caseIndex
        this.item = item
        this.sentinelArg = sentinelArg
    }

    /**
     * unusedMask is not stored, so only caseIndex, item and sentinelArg affect behaviour.
     */
    constructor(
        item: Any?,
        sentinelArg: Any?,
        unusedMask: Int,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        this.item = item
        this.sentinelArg = sentinelArg
    }

    /**
     * Same fields as the general form in another parameter order, with sentinelArg typed String?
     * and unusedMask not stored.
     */
    constructor(
        unusedMask: Int,
        caseIndex: Int,
        item: Any?,
        sentinelArg: String?,
    ) {
        this.caseIndex = caseIndex
        this.sentinelArg = sentinelArg
        this.item = item
    }

    private fun _invoke(p1: Any?, p2: Any?): Any {
        when (caseIndex) {
            0 -> run {
                val icon = item as VectorIcon
                val actionLabel = sentinelArg as String
                val composer = p1 as Composer
                val flags = p2 as Int
                // The row is emitted only when skipping returns true for these flag bits;
                // otherwise the composer skips to the end of the group.
                if (composer.skipping(flags and 1, flags and 3 != 2)) {
                    // Icon, spacer and label laid out in a row node.
                    val modifier = BaseModifier.instance
                    val rowModifier = Spacing.padding(modifier, 10, 0.0f, 2)
                    val verticalAlignment = VerticalAlignments.center
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composer, 54)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val nodeModifier = Modifiers.materialize(rowModifier, composer)
                    val factory = UiNodes.factory
                    // A fresh node is created while the composer is inserting, and otherwise the
                    // existing node is reused; either way the Changes calls below apply the
                    // measure policy, locals, key hash and modifier to it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Changes.set(UiNodes.setMeasurePolicy, measurePolicy, composer)
                    Changes.set(UiNodes.setLocalMap, localMap, composer)
                    Changes.setKeyHash(composer, keyHash, UiNodes.setKeyHash)
                    Changes.applyNode(composer, UiNodes.nodeCallback)
                    Changes.set(UiNodes.setModifier, nodeModifier, composer)
                    val iconModifier = Sizes.size(modifier, 16)
                    val colors = ThemeColors.accent
                    // The icon and the label text both use ThemeColors.accent, so they change
                    // colour together.
                    IconViews.icon(icon, null, iconModifier, colors, composer, 3504, 0)
                    Spacing.spacer(Sizes.width(modifier, 6), composer)
                    val style = TextStyles.label
                    UnaryFunction.text(
                        actionLabel, null, colors, 0L, Weights.label, null, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 1573248, 12582912, 131002,
                    )
                    // Closes the reusable node started above; the start and end calls must stay
                    // paired.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> run {
                val vehicle = item as Vehicle
                val selectedVehicle = sentinelArg as Vehicle
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.skipping(flags and 1, flags and 3 != 2)) {
                    // Identity comparison, not equals: only the very same Vehicle instance counts
                    // as active, even if another instance is equal.
                    val condition = vehicle === selectedVehicle
                    Alignments.isActive(vehicle, condition, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> run {
                val previousScroll = item as FloatRef
                val listState = sentinelArg as LazyListState
                val px = p1 as Float
                // previousScroll holds the offset already applied, so only the new part is passed
                // on. For example, with element 10 and px 25 the delta is 15; if 15 is consumed,
                // element becomes 25, but if only 5 is consumed it becomes 15 and the unconsumed
                // 10 is offered again on the next call.
                val totalDelta = px - previousScroll.element
                val consumed = listState.remeasureModifier.remainingScrollOffset(totalDelta)
                val it = previousScroll
                it.element += consumed
                return Unit
            }

            3 -> run {
                val activeCalibrationFieldKeys = item as ParameterDiffItem
                val titleText = sentinelArg as () -> Unit
                val composer = p1 as Composer
                // Case 3 does no skip check of its own and calls the compass panel on every
                // invocation.
                SettingsScreens.compassPanel(activeCalibrationFieldKeys, titleText, composer, Changes.updateChangedFlags(1))
                return Unit
            }

            4 -> run {
                val status = item as CalibrationState
                val activeJob = sentinelArg as () -> Unit
                val composer = p1 as Composer
                SettingsScreens.calibrationPanel(status, activeJob, composer, Changes.updateChangedFlags(1))
                return Unit
            }

            5 -> run {
                val it = item as MutableState<String>
                val filterState = sentinelArg as MutableState<String>
                val connectLabel = p1 as String
                val adbDumpKit = p2 as String
                // p1 goes to item's state and p2 to filterState, in that order; swapping them at
                // the call site would cross the two texts.
                it.value = connectLabel
                filterState.value = adbDumpKit
                return Unit
            }

            6 -> run {
                val listState = item as SigningLinkStatus
                val linkSignal = sentinelArg as List<*>
                val composer = p1 as Composer
                signingLinkStatus(listState, linkSignal, composer, Changes.updateChangedFlags(1))
                return Unit
            }

            7 -> run {
                val listState = item as ListScrollState
                val editText = sentinelArg as MutableState<String>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.skipping(flags and 1, flags and 3 != 2)) {
                    val fillWidth = Sizes.fillMaxWidth
                    // The setter is rebuilt only when editText changed or nothing has been
                    // remembered yet (Empty); otherwise the remembered ValueSetter is reused
                    // across recompositions.
                    val it = composer.changed(editText)
                    var bindingValue = composer.rememberedValue()
                    if (it || bindingValue === Empty) {
                        bindingValue = ValueSetter(editText, 2)
                        composer.updateRemembered(bindingValue)
                    }
                    val content = bindingValue as (Any?) -> Unit
                    Assertions.check(
                        fillWidth, listState, null, null, null, null, false, null, content, composer, 6, 508,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> run {
                val cloudLabel = sentinelArg as String
                // item may be null here; the nullable Float is passed on unchanged.
                val mintBadgeText = item as Float?
                val composer = p1 as Composer
                SettingsScreens.numberLabel(cloudLabel, mintBadgeText, composer, Changes.updateChangedFlags(1))
                return Unit
            }

            9 -> run {
                val row = item as InspectorFieldRow
                val onChange = sentinelArg as (Any?, Any?) -> Unit
                val composer = p1 as Composer
                InspectorContent.fieldRow(row, onChange, composer, Changes.updateChangedFlags(49))
                return Unit
            }

            10 -> run {
                val viewModel = item as ChartRange
                val screenType = sentinelArg as () -> Unit
                val composer = p1 as Composer
                InspectorContent.chartRangeControls(viewModel, screenType, composer, Changes.updateChangedFlags(1))
                return Unit
            }

            11 -> run {
                val backendName = sentinelArg as String
                val descriptor = item as Int?
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.skipping(flags and 1, flags and 3 != 2)) {
                    // isEnabled is true only when no floor value was captured: floorMeters = null
                    // gives true, and floorMeters = 12 gives false.
                    val isEnabled = descriptor == null
                    InspectorContent.statusText(backendName, isEnabled, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> run {
                val cloudLabel = sentinelArg as String
                val onAction = item as (Any?) -> Unit
                val composer = p1 as Composer
                SettingsScreens.labeledAction(cloudLabel, onAction, composer, Changes.updateChangedFlags(49))
                return Unit
            }

            else -> run {
                // Default branch: p1 is a parameter key and p2 its new Float value, and the value
                // goes to one of two callbacks held by the ChangeList.
                val onSyncClick = item as (String) -> Boolean
                val selection = sentinelArg as ChangeList
                val callback = selection.callback as (String, Any?) -> Unit
                val key = p1 as String
                val value = p2 as Float
                // When the predicate accepts the key, the raw value is converted with toRoundedInt
                // and sent at once, with no metadata lookup and no clamping.
                val conflict = onSyncClick.invoke(key)
                if (conflict) {
                    callback.invoke(key, UnaryFunction.toRoundedInt(value))
                } else {
                    val meta = ParameterMetadataManager.getMetaData(key)
                    // Otherwise the value is clamped against the key's metadata first, and meta
                    // may be null.
                    val next = SettingsScreens.clampToMetaRange(meta, value)
                    // Only an INT32 type sends an integer through callback. A null meta or any
                    // other type sends the clamped Float through floatCallback, so a key without
                    // metadata is treated as a float.
                    if (meta?.type == "INT32") {
                        callback.invoke(key, UnaryFunction.toRoundedInt(next))
                    } else {
                        (selection.floatCallback as (String, Float) -> Unit).invoke(key, next)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Single entry point; it does no checks of its own and returns whatever the selected branch
     * returns.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        return _invoke(p1, p2)
    }
}
