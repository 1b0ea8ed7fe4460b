/*
 * Picks one of four measure-and-place policies by kind. It reads its inputs from payload: a
 * RangeSliderState, a SliderState or a UnaryFunction that receives a computed scale. Each branch
 * measures its children, may write sizes or pixel bounds back into the state object, and hands
 * placement offsets to a lambda that scope.layout runs later. The slider branches find their
 * children by part kind. Only the first child of each required kind is measured. If a required
 * part is missing, the branch reports the failure instead of laying out.
 */
package app.ui

import app.compose.lambdas.MissionDrawerLambda4
import app.coroutines.flow.UnaryFunction
import app.measure.MeasureMath
import app.motor.Support
import app.orientation.SliderOrientation
import app.slider.MissionDrawerLambda2
import app.slider.MissionDrawerLambda3
import app.slider.RangeSliderPart
import app.slider.RangeSliderState
import app.slider.SliderAlignmentLines
import app.slider.SliderPart
import app.slider.SliderState
import app.state2.Logger2
import app.state2.RectUtils
import app.state2.SizeUtils
import app.text.Joiner
import app.ui.lambdas.ContainerFactory
import app.ui.lambdas.DecodeResult
import app.ui.lambdas.ImageSource
import app.ui.lambdas.RenderScope
import app.ui.lambdas.TextStyle
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MissionDrawer(val kind: Int, val payload: Any) : TextStyle {
    override fun measure(
        scope: RenderScope,
        list: List<ImageSource>,
        constraints: Long
    ): DecodeResult? {
        // A payload that is not of the type a branch casts to fails with a ClassCastException.
        when (kind) {
            0 -> {
                // Kind 0 takes the full maximum width and height of the constraints and leaves
                // placing the children to the lambda.
                val width = SizeUtils.maxWidth(constraints)
                val height = SizeUtils.maxHeight(constraints)
                val placement = MissionDrawerLambda(2, list, this)
                return scope.layout(
                    width,
                    height,
                    emptyMap(),
                    placement
                )
            }

            1 -> {
                val rangeState = payload as RangeSliderState
                val rangeEnd = rangeState.rangeEnd
                val rangeStart = rangeState.rangeStart
                val totalWidth = rangeState.totalWidth
                val tickFractions = rangeState.tickFractions
                val maxPx = rangeState.maxPx
                val minPx = rangeState.minPx
                // The three loops find the first STARTTHUMB, the first ENDTHUMB and the first
                // TRACK in that order. Each inner loop either returns a layout or falls through to
                // the failure below, so no outer loop ever goes on to a second item.
                for (item in list) {
                    if (ContainerFactory.kindOf(item) !== RangeSliderPart.STARTTHUMB) continue
                    val startOrig = item.measure(constraints)
                    for (item2 in list) {
                        if (ContainerFactory.kindOf(item2) !== RangeSliderPart.ENDTHUMB) continue
                        val endMeasured = item2.measure(constraints)
                        for (item3 in list) {
                            if (ContainerFactory.kindOf(item3) !== RangeSliderPart.TRACK) continue
                            // The track is measured with the incoming constraints shrunk
                            // horizontally by half the sum of both thumb widths. It therefore gets
                            // the space left once half of each thumb overhangs its ends.
                            val trackMeasured = item3.measure(
                                SizeUtils.copy(
                                    0,
                                    0,
                                    0,
                                    0,
                                    11,
                                    RectUtils.offset(-(startOrig.width + endMeasured.width) / 2, 0, 2, constraints)
                                )
                            )
                            // The total width is half of both thumbs plus the track. For example,
                            // thumbs 20 and 20 with a 200 px track give 220. The height is the
                            // tallest of the three children.
                            val widthAdjusted = (startOrig.width + endMeasured.width) / 2 + trackMeasured.width
                            val control = max(
                                trackMeasured.height,
                                max(startOrig.height, endMeasured.height)
                            )
                            // The width is stored before it is read back, so totalWidth already
                            // holds this pass's value when cap is computed.
                            totalWidth.set(widthAdjusted)
                            val trackWidth = totalWidth.get()
                            val endThumbWidth = rangeState.endThumbWidth.get()
                            // cap is the largest pixel position, clamped at 0. startX is the
                            // smallest, limited by cap. For example, a total width of 220 with
                            // both thumb widths 20 gives cap 210 and startX 10.
                            val cap = max(trackWidth - endThumbWidth / 2.0f, 0.0f)
                            val startX = min(rangeState.startThumbWidth.get() / 2.0f, cap)
                            // This block is skipped while dragging, so the raw offsets are not
                            // replaced during a drag. Otherwise, if the bounds changed or
                            // rangeStart differs from rangeEnd, both raw offsets are rebuilt from
                            // the new minPx and maxPx.
                            if (!rangeState.dragging.value &&
                                (minPx.get() != startX || maxPx.get() != cap || rangeStart.get() != rangeEnd.get())
                            ) {
                                minPx.set(startX)
                                maxPx.set(cap)
                                val rawStart = rangeState.scaleToOffset(minPx.get(), maxPx.get(), rangeStart.get())
                                rangeState.rawOffsetStart.set(rawStart)
                                val rawEnd = rangeState.scaleToOffset(minPx.get(), maxPx.get(), rangeEnd.get())
                                rangeState.rawOffsetEnd.set(rawEnd)
                            }
                            val fraction = rangeState.startFraction()
                            // Edge checks whose results are not used here.
                            @Suppress("UNUSED_VARIABLE")
                            val startAtEdge = fraction == tickFractions.firstOrNull() ||
                                fraction == tickFractions.lastOrNull()
                            val endFraction = rangeState.endFraction()
                            @Suppress("UNUSED_VARIABLE")
                            val endAtEdge = endFraction == tickFractions.firstOrNull() ||
                                endFraction == tickFractions.lastOrNull()
                            // The track is shifted right by half the start thumb width, matching
                            // the half-thumb space subtracted when the track was measured.
                            val trackOffsetX = startOrig.width / 2
                            trackMeasured.baseline(SliderAlignmentLines.track)
                            // The start thumb offset is the track width times the start fraction.
                            // For example, 200 × 0.25 gives 50.
                            val startFraction = (trackMeasured.width * fraction).roundToInt()
                            // thumbDiff corrects for unequal thumb widths. With a start thumb of
                            // 24, an end thumb of 20 and endFraction 0.75 on a 200 px track, endY
                            // is 150 + 2 = 152.
                            val thumbDiff = (startOrig.width - endMeasured.width) / 2
                            val endY = (trackMeasured.width * endFraction + thumbDiff).roundToInt()
                            // These three values centre the track and each thumb inside the common
                            // height. For example, a height of 48 and a track of 4 give 22.
                            val trackOffsetY = (control - trackMeasured.height) / 2
                            val startX2 = (control - startOrig.height) / 2
                            val endX = (control - endMeasured.height) / 2
                            val placement = MissionDrawerLambda2(
                                trackMeasured,
                                trackOffsetX,
                                trackOffsetY,
                                startOrig,
                                startFraction,
                                startX2,
                                endMeasured,
                                endY,
                                endX
                            )
                            return scope.layout(
                                widthAdjusted,
                                control,
                                emptyMap(),
                                placement
                            )
                        }
                        // Each failure is reached only when no child of the required part exists;
                        // the null return follows the failure calls.
                        Joiner.failNoSuchElement("Collection contains no element matching the predicate.")
                        Support.failFast()
                        return null
                    }
                    Joiner.failNoSuchElement("Collection contains no element matching the predicate.")
                    Support.failFast()
                    return null
                }
                Joiner.failNoSuchElement("Collection contains no element matching the predicate.")
                Support.failFast()
                return null
            }

            2 -> {
                // Kind 2 lays out one thumb and one track. Its axis comes from the state's
                // orientation.
                val sliderState = payload as SliderState
                val steps = sliderState.steps
                val tickFractions = sliderState.tickFractions
                val orientation = sliderState.orientation
                for (item in list) {
                    if (ContainerFactory.kindOf(item) !== SliderPart.THUMB) continue
                    val thumbMeasured = item.measure(constraints)
                    for (item2 in list) {
                        if (ContainerFactory.kindOf(item2) !== SliderPart.TRACK) continue
                        // A vertical track loses the thumb height from its constraints. A
                        // horizontal one loses the thumb width. This leaves the thumb room at the
                        // ends.
                        val trackMeasured =
                            if (orientation === SliderOrientation.Vertical) {
                                item2.measure(
                                    SizeUtils.copy(
                                        0,
                                        0,
                                        0,
                                        0,
                                        14,
                                        RectUtils.offset(
                                            0,
                                            -thumbMeasured.height,
                                            1,
                                            constraints
                                        )
                                    )
                                )
                            } else {
                                item2.measure(
                                    SizeUtils.copy(
                                        0,
                                        0,
                                        0,
                                        0,
                                        11,
                                        RectUtils.offset(
                                            -thumbMeasured.width,
                                            0,
                                            2,
                                            constraints
                                        )
                                    )
                                )
                            }
                        // alignedHolder is a mutable box handed to the placement lambda. The
                        // vertical branch stores the along-track thumb position in it. The
                        // horizontal branch stores the thumb's cross-axis centring offset.
                        val alignedHolder = Ref.IntRef()
                        val value = sliderState.valueFraction()
                        // atEdge is true when the value fraction equals the first or last tick
                        // fraction. An empty tick list gives null for both and never matches.
                        val atEdge = value == tickFractions.firstOrNull() || value == tickFractions.lastOrNull()
                        val baselineRaw = trackMeasured.baseline(SliderAlignmentLines.track)
                        // Int.MIN_VALUE from baseline is treated as no inset, so the position
                        // below falls back to the plain scaled value.
                        val baseline = if (baselineRaw != Int.MIN_VALUE) baselineRaw else 0
                        val containerWidth: Int
                        val containerHeight: Int
                        val startY: Int
                        val thumbStart: Int
                        val trackTop: Int
                        if (orientation === SliderOrientation.Vertical) {
                            containerWidth = max(trackMeasured.width, thumbMeasured.width)
                            val thumbHeight = thumbMeasured.height
                            val totalTrack = trackMeasured.height
                            containerHeight = thumbHeight + totalTrack
                            startY = (containerWidth - trackMeasured.width) / 2
                            thumbStart = thumbHeight / 2
                            trackTop = (containerWidth - thumbMeasured.width) / 2
                            // With steps and the value not at an edge, the track length is inset
                            // by the baseline at each end. For example, a 200 px track, baseline
                            // 10 and value 0.25 give 180 × 0.25 + 10 = 55 instead of 50.
                            alignedHolder.element =
                                if (steps > 0 && !atEdge) {
                                    ((totalTrack - baseline * 2) * value).roundToInt() + baseline
                                } else {
                                    (totalTrack * value).roundToInt()
                                }
                        } else {
                            // Horizontally, the width is thumb plus track and the height is the
                            // taller of the two. startY here is half the thumb width, and
                            // thumbStart centres the track vertically.
                            containerWidth = thumbMeasured.width + trackMeasured.width
                            containerHeight = max(trackMeasured.height, thumbMeasured.height)
                            startY = thumbMeasured.width / 2
                            thumbStart = (containerHeight - trackMeasured.height) / 2
                            // trackTop holds the thumb's horizontal position. It uses the same
                            // baseline inset rule as the vertical branch.
                            trackTop = if (steps > 0 && !atEdge) {
                                ((trackMeasured.width - baseline * 2) * value).roundToInt() + baseline
                            } else {
                                (trackMeasured.width * value).roundToInt()
                            }
                            alignedHolder.element = (containerHeight - thumbMeasured.height) / 2
                        }
                        // The measured container size is written back into the slider state before
                        // layout.
                        sliderState.totalWidth.set(containerWidth)
                        sliderState.totalHeight.set(containerHeight)
                        val placement = MissionDrawerLambda3(
                            trackMeasured,
                            startY,
                            thumbStart,
                            thumbMeasured,
                            trackTop,
                            alignedHolder,
                            0
                        )
                        return scope.layout(
                            containerWidth,
                            containerHeight,
                            emptyMap(),
                            placement
                        )
                    }
                    Joiner.failNoSuchElement("Collection contains no element matching the predicate.")
                    Support.failFast()
                    return null
                }
                Joiner.failNoSuchElement("Collection contains no element matching the predicate.")
                Support.failFast()
                return null
            }

            else -> {
                // The default branch designs for a fixed 960×540 dp canvas. It derives a scale
                // from the available width, and from the height when the height is bounded. A null
                // height is passed when it is unbounded.
                val baseWidth = scope.dp(960.0f)
                val baseHeight = scope.dp(540.0f)
                val maxW = SizeUtils.maxWidth(constraints)
                val maxH = if (SizeUtils.hasBoundedHeight(constraints)) {
                    SizeUtils.maxHeight(constraints)
                } else {
                    null
                }
                val scale = MeasureMath.scaleFor(baseWidth, baseHeight, maxW, maxH)
                (payload as UnaryFunction).invoke(scale)
                // Each child is measured at exactly the base size. The scaling happens only in the
                // reported layout size and in the placement lambda.
                val measured = list.map { item ->
                    if (!(baseWidth >= 0 && baseHeight >= 0)) {
                        Logger2.fail("width and height must be >= 0")
                    }
                    val packed =
                        RectUtils.exact(baseWidth, baseWidth, baseHeight, baseHeight)
                    item.measure(packed)
                }
                // The reported size is the base size times the scale. For example, a base width of
                // 1920 px at scale 0.5 gives 960.
                val outWidth = (baseWidth * scale).roundToInt()
                val outHeight = (baseHeight * scale).roundToInt()
                return scope.layout(outWidth, outHeight, emptyMap(), MissionDrawerLambda4(measured, scale, 1))
            }
        }
    }
}
