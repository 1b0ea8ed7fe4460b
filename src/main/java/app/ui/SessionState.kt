/*
 * Measures a text layout for a text-field session and publishes the result. The active session is
 * read inside a nested Sessions scope. Its previous layout result is reused when every layout
 * input and the relevant constraints still match. Otherwise a new layout is measured from the
 * layout cache's intrinsics. A result that differs from the previous one is written into the text
 * state, and the layout callback and change notification are triggered. The first and last
 * baselines are then reported as alignment lines.
 */
package app.ui

import app.compose.lambdas.SizeLambda
import app.coroutines.flow.UnaryFunction
import app.input2.EditResult
import app.input2.SessionHolder
import app.iter.Sessions
import app.measure.MeasureMath
import app.motor.Support
import app.snapshot.SnapshotConfig
import app.snapshot.SnapshotMeasure
import app.snapshot.SnapshotResult
import app.state2.DataSink
import app.state2.Point2
import app.state2.RectUtils
import app.state2.SizeUtils
import app.ui.lambdas.BaselineLines
import app.ui.lambdas.DecodeResult
import app.ui.lambdas.ImageSource
import app.ui.lambdas.IntrinsicScope
import app.ui.lambdas.RenderScope
import app.ui.lambdas.TextStyle

class SessionState(
    val textState: SettingsState,
    val onTextLayout: UnaryFunction,
    val editResult: EditResult,
    val sessionHolder: SessionHolder,
    val density: DataSink,
    val lineMode: Int
) : TextStyle {
    /**
     * This returns the maximum intrinsic width in px. It is read after layoutIntrinsics runs for
     * the scope's layout direction. Missing intrinsics raise an illegal-state failure.
     */
    override fun intrinsicHeight(scope: IntrinsicScope, list: List<ImageSource>, i: Int): Int {
        val settingsState = this.textState
        settingsState.layoutCache.layoutIntrinsics(scope.layoutDirection)
        val intrinsics = settingsState.layoutCache.intrinsics
        if (intrinsics != null) {
            return TextLayoutSupport.toIntPx(intrinsics.maxIntrinsicWidth())
        }
        Support.throwIllegalState("layoutIntrinsics must be called first")
        return 0
    }

    override fun measure(
        scope: RenderScope,
        list: List<ImageSource>,
        constraints: Long
    ): DecodeResult? {
        val settingsState = textState
        // The active session is read between Sessions.begin and Sessions.end. The finally block
        // restores the parent token and previous read observer even if the read throws.
        val parentTokenD = Sessions.current()
        val prevD = parentTokenD?.readObserver()
        val tokenD = Sessions.begin(parentTokenD)
        val currentSnapshot =
            try {
                settingsState.getActiveSession()
            } finally {
                Sessions.end(parentTokenD, tokenD, prevD)
            }
        val prevFrame = currentSnapshot?.layoutResult
        val snapshotHolder = settingsState.layoutCache
        val direction = scope.layoutDirection
        // snapshot holds the overflow value, trimming holds softWrap and logicalWidth holds
        // maxLines.
        val snapshot = snapshotHolder.overflow
        val trimming = snapshotHolder.softWrap
        val logicalWidth = snapshotHolder.maxLines
        // Reuse the previous layout when none of its inputs changed.
        var reused: SnapshotResult? = null
        if (prevFrame != null) {
            val config = prevFrame.multiParagraph
            val cachedConfig = prevFrame.layoutInput
            val directionHolder = snapshotHolder.text
            val trimmingHolder = snapshotHolder.style
            val logicalWidthHolder = snapshotHolder.placeholders
            val logarithmicWidthHolder = snapshotHolder.density
            val logicalHeightHolder = snapshotHolder.fontResolver
            // A previous layout whose font intrinsics are stale is never reused.
            if (!config.intrinsics.hasStaleFonts()) {
                val cachedText = cachedConfig.text
                val cachedConstraints = cachedConfig.constraints
                // Reuse needs identical text, layout style, placeholders, maxLines, softWrap,
                // overflow, density, direction, font resolver and minimum width. Matching maximum
                // width and height are required only when soft wrapping is on or overflow is 2.
                val reuse =
                    cachedText == directionHolder &&
                        cachedConfig.style.sameLayout(trimmingHolder) &&
                        cachedConfig.placeholders == logicalWidthHolder &&
                        cachedConfig.maxLines == logicalWidth &&
                        cachedConfig.softWrap == trimming &&
                        cachedConfig.overflow == snapshot &&
                        cachedConfig.density == logarithmicWidthHolder &&
                        cachedConfig.layoutDirection === direction &&
                        cachedConfig.fontResolver == logicalHeightHolder &&
                        SizeUtils.minWidth(constraints) == SizeUtils.minWidth(cachedConstraints) &&
                        (!trimming && snapshot != 2 ||
                            SizeUtils.maxWidth(constraints) == SizeUtils.maxWidth(cachedConstraints) &&
                            SizeUtils.maxHeight(constraints) == SizeUtils.maxHeight(cachedConstraints))
                if (reuse) {
                    // The reused result keeps the cached inputs but takes the current style and
                    // the new constraints.
                    val passthrough =
                        SnapshotConfig(
                            cachedConfig.text,
                            snapshotHolder.style,
                            cachedConfig.placeholders,
                            cachedConfig.maxLines,
                            cachedConfig.softWrap,
                            cachedConfig.overflow,
                            cachedConfig.density,
                            cachedConfig.layoutDirection,
                            cachedConfig.fontResolver,
                            constraints
                        )
                    val widthRounded = TextLayoutSupport.toIntPx(config.width)
                    // The size packs the width into the high 32 bits and the height into the low
                    // 32 bits. It is then constrained. For example, width 120 and height 40 give
                    // (120 shl 32) or 40.
                    val packed =
                        RectUtils.constrain(
                            constraints,
                            (TextLayoutSupport.toIntPx(config.height).toLong() and 0xffffffffL) or
                                (widthRounded.toLong() shl 32)
                        )
                    reused = SnapshotResult(passthrough, config, packed)
                }
            }
        }
        val result =
            reused ?: run {
                snapshotHolder.layoutIntrinsics(direction)
                val widthConstraint = SizeUtils.minWidth(constraints)
                // fallbackHeight holds the maximum layout width. It is Int.MAX_VALUE when there is
                // no soft wrap and overflow is not 2, or when the width is unbounded. Otherwise it
                // is the constraint's maximum width.
                var fallbackHeight =
                    if (!trimming && snapshot != 2 || !SizeUtils.hasBoundedWidth(constraints)) {
                        Int.MAX_VALUE
                    } else {
                        SizeUtils.maxWidth(constraints)
                    }
                // With no soft wrap and overflow 2, the layout is limited to one line.
                val trimmedLogical = if (!trimming && snapshot == 2) 1 else logicalWidth
                // When the minimum and maximum widths differ, the width bound becomes
                // MeasureMath.fit of the max intrinsic width against them. When they are equal,
                // the width is already fixed.
                if (widthConstraint != fallbackHeight) {
                    val implied = snapshotHolder.intrinsics
                        ?: run {
                            Support.throwIllegalState("layoutIntrinsics must be called first")
                            return null
                        }
                    fallbackHeight = MeasureMath.fit(
                        TextLayoutSupport.toIntPx(implied.maxIntrinsicWidth()),
                        widthConstraint,
                        fallbackHeight
                    )
                }
                val implied = snapshotHolder.intrinsics
                    ?: run {
                        Support.throwIllegalState("layoutIntrinsics must be called first")
                        return null
                    }
                // The measure gets a width range from 0 to that bound and a height range up to the
                // constraint's maximum height.
                val helper =
                    MeasureMath.fitDefault(
                        0,
                        fallbackHeight,
                        0,
                        SizeUtils.maxHeight(constraints)
                    )
                val frame =
                    SnapshotMeasure(
                        implied,
                        helper,
                        trimmedLogical,
                        snapshotHolder.overflow
                    )
                val packed =
                    RectUtils.constrain(
                        constraints,
                        (TextLayoutSupport.toIntPx(frame.width).toLong() shl 32) or
                            (TextLayoutSupport.toIntPx(frame.height).toLong() and 0xffffffffL)
                    )
                val configSnapshot =
                    SnapshotConfig(
                        snapshotHolder.text,
                        snapshotHolder.style,
                        snapshotHolder.placeholders,
                        snapshotHolder.maxLines,
                        snapshotHolder.softWrap,
                        snapshotHolder.overflow,
                        snapshotHolder.density,
                        direction,
                        snapshotHolder.fontResolver,
                        constraints
                    )
                SnapshotResult(configSnapshot, frame, packed)
            }
        // The packed size is unpacked: the high 32 bits give the width and the low 32 bits the
        // height.
        val packedConstraint =
            result.size
        val width =
            (packedConstraint shr 32).toInt()
        val height =
            (packedConstraint and 0xffffffffL).toInt()
        // State is updated only when the result differs from the previous one. In that case the
        // coordinates are paired with the new result, the stale flag is cleared, and onTextLayout
        // and the change notification run.
        if (prevFrame != result) {
            val newFrame = SnapshotPair(currentSnapshot?.coordinates, result)
            settingsState.layoutState.value = newFrame
            settingsState.layoutStale = false
            onTextLayout.invoke(result)
            TextLayoutSupport.notifyChanged(settingsState, editResult, sessionHolder)
        }
        // In line mode 1, the height stored in singleLineHeight is the bottom of the first line,
        // converted to dp. Any other mode stores 0.
        val scrollPosition =
            if (lineMode == 1) {
                TextLayoutSupport.toIntPx(result.multiParagraph.lineBottom(0))
            } else {
                0
            }
        val baseScroll = density.toDp(scrollPosition)
        settingsState.singleLineHeight.value = Point2(baseScroll)
        // The first and last baselines are rounded to whole pixels for the alignment lines.
        val properties =
            mapOf(
                Pair(
                    BaselineLines.first,
                    Math.round(result.firstBaseline)
                ),
                Pair(
                    BaselineLines.last,
                    Math.round(result.lastBaseline)
                )
            )
        return scope.layout(width, height, properties, SizeLambda(16))
    }
}
