package app.ui

/**
 * Lambda whose behaviour is selected by a case index and which holds four captured values. Case 5 is the home
 * guide's tap on its mock flight screen: the part whose bounds hold the tap (or the nearest one) is selected.
 * Case 10 is the rate screen's slider: the value (snapped to the metadata's steps) becomes the pending edit of every
 * name given. The other cases (nothing in the program builds them yet) wait in StateLambdaMovedCases.
 */
class StateLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?
) : app.coroutines.flow.UnaryFunction {

    constructor(capture0: Any?, capture1: Any?, capture2: Any?, capture3: Any?, caseIndex: Int) :
        this(caseIndex, capture0, capture1, capture2, capture3)

    override fun invoke(arg: Any?): Any = when (caseIndex) {
        5 -> {
            val callback = capture0 as (Any?) -> Any?
            val entries = capture1 as List<*>
            val indexedPoints = capture2 as i1.p_2
            val scale = capture3 as w0.s0_2
            val offset = arg as q1.o_2
            val markerSize = app.home.HomeGuide2.spanCount
            val zoom = (scale as w0.c1_2).break_()
            // With zoom at or below 0 the tap is dropped and the callback is not called.
            if (!(zoom <= 0.0f)) {
                // offset packs two floats, x in the high 32 bits and y in the low 32. With zoom 2,
                // (100, 40) becomes (50, 20), and the result is repacked the same way.
                val screenX = Float.fromBits((offset.for_ shr 32).toInt()) / zoom
                val screenY = Float.fromBits((offset.for_ and 0xffffffffL).toInt()) / zoom
                val screen = (screenX.toRawBits().toLong() shl 32) or (screenY.toRawBits().toLong() and 0xffffffffL)

                var selected = -1
                for ((i, item) in entries.withIndex()) {
                    val bounds = indexedPoints.get((item as app.home.GuidedPart).partType) as q1.v_2?
                    if (bounds != null && bounds.for_(screen)) {
                        selected = i
                        break
                    }
                }
                // Squared distance gives the same ordering as true distance, so no square root is
                // taken.
                if (selected == -1) {
                    // No entry contains the point: pick the one whose centre is closest
                    var searchDistance = Float.MAX_VALUE
                    // When no entry has bounds, including an empty list, the callback receives 0.
                    var bestIndex = 0
                    for ((i, item) in entries.withIndex()) {
                        val bounds = indexedPoints.get((item as app.home.GuidedPart).partType) as q1.v_2?
                        if (bounds != null) {
                            val anchor = bounds.try_()
                            val dx = Float.fromBits((anchor shr 32).toInt()) - Float.fromBits((screen shr 32).toInt())
                            val dy = Float.fromBits((anchor and 0xffffffffL).toInt()) - Float.fromBits((screen and 0xffffffffL).toInt())
                            val distance = dy * dy + dx * dx
                            if (distance < searchDistance) {
                                searchDistance = distance
                                bestIndex = i
                            }
                        }
                    }
                    selected = bestIndex
                }
                callback.invoke(selected)
            }
            Unit
        }
        10 -> {
            val metaData = capture0 as com.seldetec.drtview.data.parameter.ParameterMetaData?
            val names = capture1 as List<*>
            val editor = capture2 as app.settings.SettingCounter
            val originals = capture3 as Map<*, *>
            var value = arg as Float
            // With metadata, the value is first held to the metadata's range and steps. The same value
            // is then written to every name, each with its own original.
            if (metaData != null) {
                value = app.util.clampToStepRange(metaData, value)
            }
            for (name in names) {
                name as String
                editor.setValue(name, value, originals[name] as Float?)
            }
            Unit
        }
        else -> throw IllegalStateException("StateLambda case $caseIndex")
    }
}
