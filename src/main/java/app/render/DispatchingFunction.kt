/*
 * Acts as a four-argument function object whose constructor fixes kind and target. Each invoke
 * call casts its arguments and runs a fixed series of setup calls on the third argument. It builds
 * scrollModifier, measurePolicy, localMap and modifier and hands them to w0.j_2 before any page
 * content runs. It then renders the one guide page chosen by the second argument and returns Unit.
 */
package app.render

/**
 * Dispatches on kind: each branch casts target and the four arguments to its own types, so a wrong
 * pairing fails with ClassCastException. Kind 4 is the home guide pager's page content (pager scope, page,
 * composer, changed) over the guide kind (Button2): page 0 the arming guide, 1 the flight-screen guide, 2 to 5
 * modes, warnings, battery and settings, any other the map guide (HomeGuideScreen.guideTopicTitles' order).
 * The other kinds (nothing constructs them) wait in DispatchingFunctionMovedCases.
 */
class DispatchingFunction(
    private val kind: Int,
    private val target: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Only kind 4 has a body; any other kind throws IllegalStateException naming the kind, before
     * any cast or composer call.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            4 -> {
                // The target cast comes first, so a target that is not a Button2 fails before the
                // composer sees any call.
                val receiver = target as app.home.Button2
                val index = first as x.n_2
                val sectionIndex = second as Int
                val matchesPerIndex = third as w0.i_2
                val seriesDependentIndex = fourth as Int
                val scrollModifier = s.o_2.finally_(m.h_2.throws_(s.o1_2.try_, m.h_2.return_(matchesPerIndex)), 32f, 22f)
                val measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, matchesPerIndex, 0)
                val keyHash = matchesPerIndex.i.hashCode()
                val localMap = matchesPerIndex.throw_()
                val modifier = k1.l_2.try_(scrollModifier, matchesPerIndex)
                val factory = j2.ja_2.new_
                matchesPerIndex.w()
                if (matchesPerIndex.h_3) {
                    matchesPerIndex.super_(factory)
                } else {
                    matchesPerIndex.F()
                }
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, matchesPerIndex)
                w0.j_2.private_(j2.ja_2.else_, localMap, matchesPerIndex)
                w0.j_2.import_(matchesPerIndex, keyHash, j2.ja_2.this_)
                w0.j_2.extends_(matchesPerIndex, j2.ja_2.break_)
                w0.j_2.private_(j2.ja_2.case_, modifier, matchesPerIndex)
                val baseModifier = k1.h_2.for_
                // Page numbers outside 0 to 5, such as -1 or 6, fall to the else branch and get
                // the map guide, which receives neither receiver nor modifier.
                when (sectionIndex) {
                    0 -> {
                        // Each branch opens with t and a constant used by no other branch and
                        // closes with public_(false); keep that pairing when adding a page.
                        matchesPerIndex.t(202955547)
                        // Only page 0 casts the modifier to ui.UiModifier and the composer to
                        // app.compose2.Composer, so a composer of another type throws here but not
                        // on page 1, which passes the same values uncast.
                        app.home.ArmingGuideContent.guideContent(receiver, s.o1_2.goto_(baseModifier, 1.0f) as ui.UiModifier,
                            matchesPerIndex as app.compose2.Composer, 48)
                        matchesPerIndex.public_(false)
                    }
                    1 -> {
                        matchesPerIndex.t(202958657)
                        app.home.HomeGuide2.showGuide(receiver, s.o1_2.goto_(baseModifier, 1.0f), matchesPerIndex, 48)
                        matchesPerIndex.public_(false)
                    }
                    2 -> {
                        matchesPerIndex.t(202961900)
                        // Pages 2 to 5 get no modifier and pass 0 where pages 0 and 1 pass 48.
                        app.home.HomeGuide.modesSection(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    3 -> {
                        matchesPerIndex.t(202963497)
                        app.home.HomeGuide.warningsGuide(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    4 -> {
                        matchesPerIndex.t(202965008)
                        app.home.HomeGuide.batteryGuide(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    5 -> {
                        matchesPerIndex.t(202966735)
                        app.home.HomeGuide.settingsGuide(receiver, matchesPerIndex, 0)
                        matchesPerIndex.public_(false)
                    }
                    else -> {
                        matchesPerIndex.t(202968527)
                        app.home.HomeGuide.mapGuide(0, matchesPerIndex)
                        matchesPerIndex.public_(false)
                    }
                }
                matchesPerIndex.public_(true)
                return Unit
            }
            else -> throw IllegalStateException("DispatchingFunction kind $kind")
        }
    }
}
