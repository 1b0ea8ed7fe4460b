/*
 * Picks one of three composable bodies by caseId, with captured supplying the value that body
 * closes over; any other id throws. Case 8 builds a column placed clear of the insets, holding a
 * pulsing logo box, a waiting label and a row of three fading dots. Case 12 shows a formatted
 * heading, or a fallback text when it is null. Case 13 forwards to a captured two-argument
 * function. Every case reads p2 as the composer and p3 as Int flags, and calls composer.m()
 * instead of emitting when composer.j(...) returns false.
 */
package app.ui

import app.map.VideoOverlayKt
import app.ui.theme.TextStyles
import effects.LayerBlock
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import java.util.Locale

/**
 * Three-argument lambda shared by several composables: [caseId] selects the body,
 * [captured] holds the value that body closes over. The program builds 8 (VideoOverlayKt.StatusBadge's content), 12
 * (CompassSection's heading) and 13 (recording ComposeLambda's row content); the others are moved aside to
 * SwitchLambdaMovedCases.
 */
class SwitchLambda(
    val caseId: Int,
    val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The suppression covers the casts to function types in cases 8 and 13. Only case 8 reads p1;
     * every case returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Marker the composer returns for a slot that holds no remembered value yet.
        val empty = w0.d_2.for_
        // Every modifier chain in case 8 starts from this value.
        val baseModifier = k1.h_2.for_

        return when (caseId) {
            8 -> {
                val insets = captured as s.f1_2
                val scope = p1 as s.m_2
                val composer = p2 as w0.i_2
                var changedFlags = p3 as Int
                // When neither bit of 6 is set, the scope's bit is filled in: 4 if break_(scope)
                // is true, else 2. For example, p3 = 0 with break_ true gives 4, and 4 and 0x13 =
                // 0, which is not 18, so the body runs.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or
                        if (composer.break_(scope)) 4 else 2
                }
                if (composer.j(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val pulse = VideoOverlayKt.logoGlowAnimation(composer)
                    val logoSize = VideoOverlayKt.logoSize
                    val logoGap = 0.24f * logoSize
                    // These four values feed the top-offset formula below.
                    val maxHeight = scope.for_()
                    val minTop = insets.new_
                    val bottomInset = insets.case_
                    val statusHeight = VideoOverlayKt.iconSize
                    // Center the content vertically, but keep it clear of the insets.
                    val centeredTop = minOf(
                        (maxHeight - logoGap) / 2.0f,
                        maxHeight - bottomInset - logoGap - statusHeight,
                    )
                    // This clamp means the column never starts above minTop, even when the bottom
                    // limit would push it higher.
                    val top = if (centeredTop < minTop) minTop else centeredTop
                    val centerAlignment = k1.v_2.this_
                    // Of the four float arguments, only top is nonzero, so the offset applies on
                    // one side only.
                    val columnModifier = s.o_2.abstract_(
                        s.j_2.for_.for_(baseModifier, centerAlignment),
                        0.0f,
                        top,
                        0.0f,
                        0.0f,
                        13,
                    )
                    val horizontalAlignment = k1.v_2.return_
                    val verticalArrangement = s.ne.try_
                    val columnPolicy = s.n_2.for_(verticalArrangement, horizontalAlignment, composer, 48)
                    val columnHash = composer.i.hashCode()
                    val columnLocals = composer.throw_()
                    val columnMaterialized = k1.l_2.try_(columnModifier, composer)
                    val nodeFactory = j2.ja_2.new_
                    composer.w()
                    // This same branch on h_3 runs before every nested block's setters.
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    val setPolicy = j2.ja_2.goto_
                    // The setters run in a fixed order: policy, locals, hash and attach, then
                    // modifier. Later blocks reuse these setter values.
                    w0.j_2.private_(setPolicy, columnPolicy, composer)
                    val setLocals = j2.ja_2.else_
                    w0.j_2.private_(setLocals, columnLocals, composer)
                    val setHash = j2.ja_2.this_
                    w0.j_2.import_(composer, columnHash, setHash)
                    val onAttach = j2.ja_2.break_
                    w0.j_2.extends_(composer, onAttach)
                    val setModifier = j2.ja_2.case_
                    w0.j_2.private_(setModifier, columnMaterialized, composer)

                    val logoBoxModifier = s.o1_2.break_(s.o1_2.static_(baseModifier, logoSize), logoGap)
                    val logoBoxPolicy = s.g_2.case_(k1.v_2.class_, false)
                    val logoBoxHash = composer.i.hashCode()
                    val logoBoxLocals = composer.throw_()
                    val logoBoxMaterialized = k1.l_2.try_(logoBoxModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setPolicy, logoBoxPolicy, composer)
                    w0.j_2.private_(setLocals, logoBoxLocals, composer)
                    l0.ba_2.switch_(logoBoxHash, composer, setHash, composer, onAttach)
                    w0.j_2.private_(setModifier, logoBoxMaterialized, composer)
                    val logo = ju.l_2.volatile_(R.drawable.ic_drt_logo, composer, 0)
                    val logoModifier = s.o1_2.final_(baseModifier, logoSize)
                    // The layer block is rebuilt only when break_(pulse) is true or the slot still
                    // holds the empty marker. Otherwise the block stored by C is reused.
                    val pulseChanged = composer.break_(pulse)
                    var layerBlock = composer.g()
                    if (pulseChanged || layerBlock === empty) {
                        layerBlock = LayerBlock(pulse, 3)
                        composer.C(layerBlock)
                    }
                    // The cast must match how LayerBlock is used as a one-argument function.
                    val layeredLogo = r1.w_2.while_(logoModifier, layerBlock as (Any?) -> Any?)
                    val tint = r1.n_2.case_
                    m.h_2.try_(logo, null, layeredLogo, null, null, 0.0f, r1.f_2(5, tint), composer, 1572920, 56)
                    composer.public_(true)

                    // The status column uses the same policy inputs as the outer column, but a
                    // height based on statusHeight.
                    val statusModifier = s.o1_2.break_(baseModifier, statusHeight)
                    val statusPolicy = s.n_2.for_(verticalArrangement, horizontalAlignment, composer, 48)
                    val statusHash = composer.i.hashCode()
                    val statusLocals = composer.throw_()
                    val statusMaterialized = k1.l_2.try_(statusModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setPolicy, statusPolicy, composer)
                    w0.j_2.private_(setLocals, statusLocals, composer)
                    l0.ba_2.switch_(statusHash, composer, setHash, composer, onAttach)
                    w0.j_2.private_(setModifier, statusMaterialized, composer)
                    s.o_2.this_(s.o1_2.break_(baseModifier, 12f), composer)
                    val waitingText = ju.o_2.e(R.string.hud_video_waiting, arrayOf<Any>(""), composer)
                    val bodyStyle = TextStyles.body
                    fb.l_2.new_(
                        waitingText, null, ThemeColors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        bodyStyle, composer, 384, 12582912, 131066,
                    )
                    s.o_2.this_(s.o1_2.break_(baseModifier, 8f), composer)

                    // The dots block uses a different policy built with a 4f spacing value, and it
                    // applies the bare baseModifier.
                    val dotsPolicy = s.j1_2.for_(s.ne.break_(4f), k1.v_2.while_, composer, 6)
                    val dotsHash = composer.i.hashCode()
                    val dotsLocals = composer.throw_()
                    val dotsMaterialized = k1.l_2.try_(baseModifier, composer)
                    composer.w()
                    if (composer.h_3) {
                        composer.super_(nodeFactory)
                    } else {
                        composer.F()
                    }
                    w0.j_2.private_(setPolicy, dotsPolicy, composer)
                    w0.j_2.private_(setLocals, dotsLocals, composer)
                    l0.ba_2.switch_(dotsHash, composer, setHash, composer, onAttach)
                    w0.j_2.private_(setModifier, dotsMaterialized, composer)
                    // One transition is created before the loop and shared by all three dots.
                    val transition = k.ly_2.while_("loading", composer, 0)
                    composer.t(349361153)
                    // Three dots fading in and out with staggered delays.
                    for (index in 0 until 3) {
                        // The alpha moves between 0.2f and 1.0f. The index * 200 argument gives 0,
                        // 200 and 400 for dot0, dot1 and dot2, which produces the stagger.
                        val dotAlpha = k.ly_2.goto_(
                            transition,
                            0.2f,
                            1.0f,
                            k.ly_2.throw_(k.ly_2.public_(600, index * 200, null, 4), 4),
                            "dot$index",
                            composer,
                            4536,
                            0,
                        )
                        val dotModifier = s.o1_2.import_(baseModifier, 6f)
                        val dotColor = ThemeColors.accent
                        // Each dot reads the current alpha value as a Number and combines it with
                        // the accent color before drawing.
                        s.g_2.for_(
                            m.h_2.this_(
                                dotModifier,
                                r1.n_2.try_((dotAlpha.break_.value as Number).toFloat(), dotColor),
                                a0.ly_2.for_,
                            ),
                            composer,
                            0,
                        )
                    }
                    composer.public_(false)
                    // These three closes end the dots row, the status column and the outer column,
                    // in that order.
                    composer.public_(true)
                    composer.public_(true)
                    composer.public_(true)
                } else {
                    // This is reached when composer.j returns false, so nothing in the column is
                    // emitted on this call.
                    composer.m()
                }
                Unit
            }
            12 -> {
                // A null heading selects the fallback branch, not a formatted value.
                val heading = captured as Float?
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                // The mask here is 0x11 against 16, unlike case 8, because this case never reads
                // p1 and so never adds its changed bits.
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    if (heading != null) {
                        // Each branch has its own group key and closes with public_(false), so
                        // switching between null and non-null headings changes which group is
                        // present.
                        composer.t(-793437947)
                        fb.l_2.new_(
                            String.format(Locale.US, "%.1f\u00b0", heading),
                            null, ThemeColors.headingText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.heading, composer, 384, 12582912, 131066,
                        )
                        composer.public_(false)
                    } else {
                        composer.t(-793171378)
                        // The fallback text uses the muted color and body style, not the heading
                        // style.
                        fb.l_2.new_(
                            ju.o_2.d(R.string.compass_single_mag, composer),
                            null, ThemeColors.mutedText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.body, composer, 384, 12582912, 131066,
                        )
                        composer.public_(false)
                    }
                } else {
                    composer.m()
                }
                Unit
            }
            13 -> {
                // The captured function receives the composer and a 0 flags value. Any changed
                // bits from p3 are not passed on.
                val content = captured as (Any?, Any?) -> Any?
                val composer = p2 as w0.i_2
                val changedFlags = p3 as Int
                if (composer.j(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    content.invoke(composer, 0)
                } else {
                    composer.m()
                }
                // Unit is returned because the lambda's declared result type is Any?.
                Unit
            }
            else -> throw IllegalStateException("SwitchLambda case $caseId")
        }
    }
}
