/*
 * Measures a flow layout that reads up to three child lists from the node: the first holds the
 * items, and the first child of the second and third lists, when present, serves as an overflow
 * indicator. Every measuring and intrinsic method registers those indicators with the policy's
 * overflowState before doing any sizing. measure packs the items greedily into lines through
 * LineBuildingBlocks.wrapInfo, records each line's end index and cross size, measures each line
 * with FlowHelpers.measureLine, and then clamps the total size to the constraints. Sizes travel as
 * IntPair longs that hold the main-axis size in the high 32 bits and the cross size in the low 32
 * bits.
 */
package app.ui.lambdas

import callbacks.IndexedLambda
import checks.Preconditions
import collection.IntIndexSet
import collection.IntKeyMap
import collection.IntPair
import errors.Errors
import flow.FlowHelpers
import flow.IndicatorMeasuredCallback
import flow.LayoutOrientation
import flow.LineBuildingBlocks
import flow.LinePolicy
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import node.LayoutNodes
import placement.PlacementLambda
import units.ConstraintsBuilder
import units.ConstraintsOps
import vector.ResultVector

/**
 * Measures the first content list as flowing lines with [measurePolicy]; the second and third
 * content lists hold the optional overflow indicators.
 */
data class MultiContentMeasurePolicyImpl(val measurePolicy: LinePolicy) : Handler2 {

  /**
   * Registers the indicators against the given width, then delegates to
   * LinePolicy.intrinsicCrossAxisSize, using spacings rounded to whole pixels.
   */
  override fun minIntrinsicHeight(
    scope: FrameSequenceSender,
    list: List<*>,
    width: Int,
  ): Int {
    val lists = LayoutNodes.childrenOf(scope)
    val policy = measurePolicy
    val overflow = policy.overflowState
    overflow.setIndicators(
      lists.getOrNull(1)?.firstOrNull(),
      lists.getOrNull(2)?.firstOrNull(),
      ConstraintsBuilder.withDefaults(width, 0, 13),
    )
    // When there is no first list, an empty item list is used.
    return LinePolicy.intrinsicCrossAxisSize(
      lists.firstOrNull() ?: emptyList(),
      width,
      scope.roundToPx(policy.mainAxisSpacing),
      scope.roundToPx(policy.crossAxisSpacing),
      policy.overflowState,
    )
  }

  /**
   * The body is identical to minIntrinsicHeight, so the minimum and maximum intrinsic heights
   * always agree.
   */
  override fun maxIntrinsicHeight(
    scope: FrameSequenceSender,
    list: List<*>,
    width: Int,
  ): Int {
    val lists = LayoutNodes.childrenOf(scope)
    val policy = measurePolicy
    val overflow = policy.overflowState
    overflow.setIndicators(
      lists.getOrNull(1)?.firstOrNull(),
      lists.getOrNull(2)?.firstOrNull(),
      ConstraintsBuilder.withDefaults(width, 0, 13),
    )
    return LinePolicy.intrinsicCrossAxisSize(
      lists.firstOrNull() ?: emptyList(),
      width,
      scope.roundToPx(policy.mainAxisSpacing),
      scope.roundToPx(policy.crossAxisSpacing),
      policy.overflowState,
    )
  }

  override fun measure(
    scope: RenderScope,
    list: List<*>,
    constraints: Long,
  ): MeasureResult {
    val lists = LayoutNodes.childrenOf(scope)
    val policy = measurePolicy
    val overflow = policy.overflowState
    val empty = lists.isEmpty()
    if (!empty) {
      // When there are no lists or the maximum height is zero, the method falls through to the
      // empty 0×0 layout at the end.
      if (ConstraintsOps.maxHeight(constraints) != 0) {
        val children = lists.first()
        // An empty item list also yields a 0×0 layout, and the indicators are not measured.
        if (children.isEmpty()) {
          return scope.layout(0, 0, emptyMap(), IndexedLambda(16))
        }
        val seeMore = lists.getOrNull(1)?.firstOrNull()
        val collapse = lists.getOrNull(2)?.firstOrNull()
        val orientation = LayoutOrientation.Horizontal
        // Both indicators are measured against constraints in orientation-independent form; the
        // callback's 0 or 1 tells the overflow state which indicator reported.
        val indicatorConstraints =
          FlowHelpers.toBoxConstraints(
            FlowHelpers.copyWithDefaults(10, FlowHelpers.orientationIndependent(constraints, orientation))
          )
        if (seeMore != null) {
          FlowHelpers.measureIndicator(seeMore, policy, indicatorConstraints, IndicatorMeasuredCallback(overflow, policy, 0))
        }
        if (collapse != null) {
          FlowHelpers.measureIndicator(collapse, policy, indicatorConstraints, IndicatorMeasuredCallback(overflow, policy, 1))
        }
        val iterator = children.iterator()
        val mainSpacing = policy.mainAxisSpacing
        val crossSpacing = policy.crossAxisSpacing
        val lineConstraints = FlowHelpers.orientationIndependent(constraints, orientation)
        val lineOverflow = policy.overflowState
        // Collects one result per line, starting with a capacity of 16.
        val results = ResultVector(arrayOfNulls<MeasureResult>(16))
        val mainMax = ConstraintsOps.maxWidth(lineConstraints)
        var mainMin = ConstraintsOps.minWidth(lineConstraints)
        val crossMax = ConstraintsOps.maxHeight(lineConstraints)
        val placeables = IntKeyMap()
        val measurables = ArrayList<LayoutChild>()
        // Spacing is rounded up with ceil here, whereas the intrinsic paths use roundToPx.
        val mainSpacingPx = ceil(scope.toPx(mainSpacing)).toInt()
        val crossSpacingPx = ceil(scope.toPx(crossSpacing)).toInt()
        val boxConstraints = ConstraintsBuilder.create(0, mainMax, 0, crossMax)
        val childConstraints = FlowHelpers.toBoxConstraints(FlowHelpers.copyWithDefaults(14, boxConstraints))
        // An IndexOutOfBoundsException from the iterator is treated as the end of the items.
        var child: LayoutChild? =
          if (!iterator.hasNext()) {
            null
          } else {
            try {
              iterator.next()
            } catch (e: IndexOutOfBoundsException) {
              null
            }
          }
        val firstSize: IntPair?
        var placeable: PlacedChild?
        if (child != null) {
          val packed: Long
          // Unweighted children are measured; weighted ones only report intrinsic sizes.
          if (FlowHelpers.weight(FlowHelpers.rowColumnParentData(child)) == 0.0f) {
            FlowHelpers.rowColumnParentData(child)
            val measured = child.measure(childConstraints)
            placeable = measured
            packed = IntPair.pack(measured.measuredWidth(), measured.measuredHeight())
          } else {
            val intrinsicWidth = child.minWidthFor(Int.MAX_VALUE)
            packed = IntPair.pack(intrinsicWidth, child.minHeightFor(intrinsicWidth))
            placeable = null
          }
          firstSize = IntPair(packed)
        } else {
          firstSize = null
          placeable = null
        }
        // Unpacks the first item's size: for a 40×20 child, the high half gives 40 and the low
        // half gives 20.
        var itemMain: Int? = if (firstSize != null) (firstSize.packedValue shr 32).toInt() else null
        var itemCross: Int? = if (firstSize != null) (firstSize.packedValue and 0xffffffffL).toInt() else null
        var lineEnds = IntArray(16)
        var lineCrossSizes = IntArray(16)
        val shownLines = IntIndexSet()
        val blocks = LineBuildingBlocks(lineOverflow, lineConstraints, mainSpacingPx, crossSpacingPx)
        // The first item is checked against the full space. If it is already last in the
        // container, ellipsis info is computed for line -1 and the loop below never runs.
        var wrapInfo =
          blocks.wrapInfo(iterator.hasNext(), 0, IntPair.pack(mainMax, crossMax), firstSize, 0, 0, 0, false, false)
        if (wrapInfo.isLastInContainer) {
          blocks.ellipsisInfo(wrapInfo, firstSize != null, -1, 0, mainMax, 0)
        }
        var lineCross = 0
        var crossCount = 0
        var endCount = 0
        var lineMain = 0
        var lastBreak = 0
        var lineIndex = 0
        var totalCross = 0
        var remainingMain = mainMax
        var remainingCross = crossMax
        var index = 0
        // Each pass commits the current child to the open line, then measures the next child so
        // wrapInfo can decide whether that child still fits.
        while (!wrapInfo.isLastInContainer && child != null) {
          val currentMain = itemMain!!
          val currentCross = itemCross!!
          lineMain += currentMain
          lineCross = max(lineCross, currentCross)
          remainingMain -= currentMain
          val nextIndex = index + 1
          measurables.add(child)
          placeables.put(index, placeable)
          child.parentData()
          // This is the number of items on the current line, including the one just added.
          val indexInLine = nextIndex - lastBreak
          child =
            if (iterator.hasNext()) {
              try {
                iterator.next()
              } catch (e: IndexOutOfBoundsException) {
                null
              }
            } else {
              null
            }
          val nextSize: IntPair?
          if (child != null) {
            val packed: Long
            if (FlowHelpers.weight(FlowHelpers.rowColumnParentData(child)) == 0.0f) {
              FlowHelpers.rowColumnParentData(child)
              val measured = child.measure(childConstraints)
              placeable = measured
              packed = IntPair.pack(measured.measuredWidth(), measured.measuredHeight())
            } else {
              val intrinsicWidth = child.minWidthFor(Int.MAX_VALUE)
              packed = IntPair.pack(intrinsicWidth, child.minHeightFor(intrinsicWidth))
              placeable = null
            }
            nextSize = IntPair(packed)
          } else {
            placeable = null
            nextSize = null
          }
          // The next item's main size includes the spacing in front of it: with 8 px spacing, a 40
          // px item is tested as 48. After a line break the spacing is subtracted again, because
          // the item starts a new line.
          itemMain = if (nextSize != null) (nextSize.packedValue shr 32).toInt() + mainSpacingPx else null
          itemCross = if (nextSize != null) (nextSize.packedValue and 0xffffffffL).toInt() else null
          val hasNext = iterator.hasNext()
          val remaining = IntPair.pack(remainingMain, remainingCross)
          val nextPair = if (nextSize == null) null else IntPair(IntPair.pack(itemMain!!, itemCross!!))
          wrapInfo = blocks.wrapInfo(hasNext, indexInLine, remaining, nextPair, lineIndex, totalCross, lineCross, false, false)
          if (wrapInfo.isLastInLine) {
            // The running width becomes the widest line so far, capped at mainMax.
            mainMin = min(max(mainMin, lineMain), mainMax)
            val crossWithLine = totalCross + lineCross
            blocks.ellipsisInfo(wrapInfo, nextSize != null, lineIndex, crossWithLine, remainingMain, indexInLine)
            // The arrays grow to 1.5 times their size, or just enough, whichever is larger. For
            // example, with crossMax 200, a first line of 30 and spacing 10, the remaining cross
            // becomes 160 and totalCross becomes 40.
            if (lineCrossSizes.size < crossCount + 1) {
              lineCrossSizes = lineCrossSizes.copyOf(max(crossCount + 1, lineCrossSizes.size * 3 / 2))
            }
            lineCrossSizes[crossCount] = lineCross
            crossCount++
            remainingCross = crossMax - crossWithLine - crossSpacingPx
            if (lineEnds.size < endCount + 1) {
              lineEnds = lineEnds.copyOf(max(endCount + 1, lineEnds.size * 3 / 2))
            }
            // Stores the exclusive end index of the line that just closed.
            lineEnds[endCount] = nextIndex
            endCount++
            itemMain = if (itemMain != null) itemMain - mainSpacingPx else null
            lineIndex++
            totalCross = crossWithLine + crossSpacingPx
            remainingMain = mainMax
            lastBreak = nextIndex
            lineMain = 0
            lineCross = 0
          }
          index = nextIndex
        }
        // Only items committed to lines are counted; items after the point where wrapInfo marks
        // the container as full are left out.
        val count = measurables.size
        val placed = arrayOfNulls<PlacedChild>(count)
        for (i in 0 until count) {
          // Weighted items yield null here.
          placed[i] = placeables.get(i) as PlacedChild?
        }
        val linePositions = IntArray(endCount)
        val lineHeights = IntArray(endCount)
        var start = 0
        var line = 0
        var crossTotal = 0
        while (line < endCount) {
          val end = lineEnds[line]
          if (line < 0 || line >= crossCount) {
            Preconditions.throwIndexOutOfBounds("Index must be between 0 and size")
          }
          var lineCrossSize = lineCrossSizes[line]
          // Lines missing from shownLines are given all the remaining cross space instead of their
          // recorded size: Int.MAX_VALUE when the height is unbounded, otherwise maxHeight minus
          // the cross space already used.
          if (!shownLines.contains(line)) {
            lineCrossSize =
              if (ConstraintsOps.maxHeight(boxConstraints) == Int.MAX_VALUE) {
                Int.MAX_VALUE
              } else {
                ConstraintsOps.maxHeight(boxConstraints) - crossTotal
              }
          }
          // Measures the items in the range from start up to end as one line, passing the arrays
          // that collect line positions.
          val result =
            FlowHelpers.measureLine(
              policy,
              mainMin,
              ConstraintsOps.minHeight(boxConstraints),
              ConstraintsOps.maxWidth(boxConstraints),
              lineCrossSize,
              mainSpacingPx,
              scope,
              measurables,
              placed,
              start,
              end,
              linePositions,
              line,
            )
          val width = result.width()
          lineHeights[line] = result.height()
          crossTotal += lineHeights[line]
          mainMin = max(mainMin, width)
          results.add(result)
          line++
          start = end
        }
        // With no lines, both width and height collapse to 0.
        if (results.size == 0) {
          mainMin = 0
          crossTotal = 0
        }
        val arrangement = policy.crossAxisArrangement
        val spacingPx = scope.roundToPx(arrangement.spacing())
        // Adds the spacing between lines to their heights: three lines of 30 with 10 px spacing
        // give 110.
        var totalHeight = (results.size - 1) * spacingPx + crossTotal
        val minCross = ConstraintsOps.minHeight(lineConstraints)
        var layoutHeight = ConstraintsOps.maxHeight(lineConstraints)
        // Clamps the height to the range from minCross to maxCross; a height above maxCross keeps
        // maxCross.
        if (totalHeight < minCross) {
          totalHeight = minCross
        }
        if (totalHeight <= layoutHeight) {
          layoutHeight = totalHeight
        }
        // The cross-axis arrangement receives the clamped height, the line heights and the
        // position array.
        arrangement.arrange(scope, layoutHeight, lineHeights, linePositions)
        val minMain = ConstraintsOps.minWidth(lineConstraints)
        val maxMain = ConstraintsOps.maxWidth(lineConstraints)
        if (mainMin < minMain) {
          mainMin = minMain
        }
        // The width is clamped to the range from minMain to maxMain; placement is driven by the
        // collected line results.
        return scope.layout(
          if (mainMin <= maxMain) mainMin else maxMain,
          layoutHeight,
          emptyMap(),
          PlacementLambda(3, results),
        )
      }
    }
    // This is the shared empty result for the no-list and zero-height cases.
    return scope.layout(0, 0, emptyMap(), IndexedLambda(16))
  }

  /**
   * Finds the smallest width at which every item fits into lines within height, using a binary
   * search between the widest single item and a single-row layout.
   */
  override fun minIntrinsicWidth(
    scope: FrameSequenceSender,
    list: List<*>,
    height: Int,
  ): Int {
    val lists = LayoutNodes.childrenOf(scope)
    val policy = measurePolicy
    val overflow = policy.overflowState
    overflow.setIndicators(
      lists.getOrNull(1)?.firstOrNull(),
      lists.getOrNull(2)?.firstOrNull(),
      ConstraintsBuilder.withDefaults(0, height, 7),
    )
    val children = lists.firstOrNull() ?: emptyList()
    val mainSpacing = scope.roundToPx(policy.mainAxisSpacing)
    val crossSpacing = scope.roundToPx(policy.crossAxisSpacing)
    val lineOverflow = policy.overflowState
    var sizePair = IntPair.pack(0, 0)
    // An empty item list has zero width.
    if (children.isEmpty()) {
      return 0
    }
    val mainSizes = IntArray(children.size)
    val crossSizes = IntArray(children.size)
    for (index in children.indices) {
      val child = children[index]
      mainSizes[index] = child.minWidthFor(height)
      crossSizes[index] = child.minHeightFor(mainSizes[index])
    }
    val itemsShown = min(Int.MAX_VALUE, children.size)
    var totalMain = 0
    for (index in mainSizes.indices) {
      totalMain += mainSizes[index]
    }
    // The search starts from the single-row width: items of 30, 50 and 20 with 10 px spacing give
    // 120.
    var mid = (children.size - 1) * mainSpacing + totalMain
    if (crossSizes.isNotEmpty()) {
      var crossMax = crossSizes[0]
      for (index in 1..crossSizes.lastIndex) {
        if (crossMax < crossSizes[index]) {
          crossMax = crossSizes[index]
        }
      }
      if (mainSizes.isNotEmpty()) {
        // This holds the widest item, which is the lower bound, because no line can be narrower
        // than that.
        var low = mainSizes[0]
        for (index in 1..mainSizes.lastIndex) {
          if (low < mainSizes[index]) {
            low = mainSizes[index]
          }
        }
        var high = mid
        // Binary search for the smallest main-axis size whose lines still fit in the height.
        while (low <= high && crossMax != height) {
          mid = (low + high) / 2
          val previous = sizePair
          if (children.isNotEmpty()) {
            var nextMain = 0
            val blocks =
              LineBuildingBlocks(lineOverflow, ConstraintsBuilder.create(0, mid, 0, Int.MAX_VALUE), mainSpacing, crossSpacing)
            val first = children.getOrNull(0)
            var nextCross = if (first != null) crossSizes[0] else 0
            if (first != null) {
              nextMain = mainSizes[0]
            }
            val hasSecond = children.size > 1
            val firstPair = if (first == null) null else IntPair(IntPair.pack(nextMain, nextCross))
            var totalCross = 0
            // Simulates line breaking at width mid with unbounded cross space; spacing is added
            // before each next item and removed again when it starts a new line.
            if (!blocks.wrapInfo(hasSecond, 0, IntPair.pack(mid, Int.MAX_VALUE), firstPair, 0, 0, 0, false, false).isLastInContainer) {
              val count = children.size
              var remaining = mid
              var lineIndex = 0
              var lineCross = 0
              var index = 0
              var nextIndex = 0
              var lastBreak = 0
              while (index < count) {
                remaining -= nextMain
                nextIndex = index + 1
                lineCross = max(lineCross, nextCross)
                val next = children.getOrNull(nextIndex)
                nextCross = if (next != null) crossSizes[nextIndex] else 0
                nextMain = if (next != null) mainSizes[nextIndex] + mainSpacing else 0
                val hasNext = index + 2 < children.size
                val indexInLine = nextIndex - lastBreak
                val nextPair = if (next == null) null else IntPair(IntPair.pack(nextMain, nextCross))
                val wrapInfo =
                  blocks.wrapInfo(hasNext, indexInLine, IntPair.pack(remaining, Int.MAX_VALUE), nextPair, lineIndex, totalCross, lineCross, false, false)
                if (wrapInfo.isLastInLine) {
                  totalCross = lineCross + crossSpacing + totalCross
                  blocks.ellipsisInfo(wrapInfo, next != null, lineIndex, totalCross, remaining, indexInLine)
                  nextMain -= mainSpacing
                  lineIndex++
                  if (wrapInfo.isLastInContainer) {
                    break
                  }
                  remaining = mid
                  lastBreak = nextIndex
                  lineCross = 0
                }
                index = nextIndex
              }
              // Packs the total cross size without the trailing spacing into the high half, and
              // the number of items reached into the low half.
              sizePair = IntPair.pack(totalCross - crossSpacing, nextIndex)
            }
          }
          crossMax = (sizePair shr 32).toInt()
          // A fit means the lines stay within height and every item was placed. An exact height
          // match returns mid at once; any other fit narrows the upper bound, and a miss raises
          // the lower bound.
          if (crossMax <= height && (sizePair and 0xffffffffL).toInt() >= itemsShown) {
            if (crossMax >= height) {
              return mid
            }
            high = mid - 1
          } else {
            low = mid + 1
            if (low > high) {
              return low
            }
          }
          // Restores the earlier pair, so a pass whose first item ends the container is judged by
          // the preceding result.
          sizePair = previous
        }
        // This is reached when the bounds cross after a fit that did not match the height exactly.
        return mid
      }
      Errors.noSuchElement()
    } else {
      Errors.noSuchElement()
    }
    return 0
  }

  /**
   * Registers the indicators against the given height, then sums each item's maximum width at that
   * height with spacing between items.
   */
  override fun maxIntrinsicWidth(
    scope: FrameSequenceSender,
    list: List<*>,
    height: Int,
  ): Int {
    val lists = LayoutNodes.childrenOf(scope)
    val policy = measurePolicy
    val overflow = policy.overflowState
    overflow.setIndicators(
      lists.getOrNull(1)?.firstOrNull(),
      lists.getOrNull(2)?.firstOrNull(),
      ConstraintsBuilder.withDefaults(0, height, 7),
    )
    val children = lists.firstOrNull() ?: emptyList()
    val spacing = scope.roundToPx(policy.mainAxisSpacing)
    val size = children.size
    var maxSize = 0
    var lastBreak = 0
    var lineSize = 0
    var index = 0
    while (index < size) {
      val itemSize = children[index].maxWidthFor(height) + spacing
      val next = index + 1
      // Only the last item closes the line and drops the trailing spacing: for widths 30 and 50
      // with 10 px spacing, the result is 40 + 60 − 10 = 90.
      if (next - lastBreak != Int.MAX_VALUE && next != children.size) {
        lineSize += itemSize
      } else {
        maxSize = max(maxSize, lineSize + itemSize - spacing)
        lastBreak = index
        lineSize = 0
      }
      index = next
    }
    return maxSize
  }
}
