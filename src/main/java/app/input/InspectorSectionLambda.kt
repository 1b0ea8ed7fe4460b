/*
 * Lays out a single box whose modifier carries a layer block derived from animatedValue, then
 * renders content with the given color and text style inside it. The layer block is rebuilt only
 * when animatedValue changes or nothing is stored yet.
 */
package app.input

import k.h1_2
import app.compose2.s2_2

/**
 * Composable lambda that lays out a box whose modifier uses a layer block built from
 * [animatedValue], and inside it calls [content] with [contentColor] and [textStyle].
 */
class LayeredContentLambda(
    animatedValue: h1_2,
    val contentColor: Long,
    val textStyle: u2.k0_2,
    val content: db.i_2,
) : app.coroutines.flow.TernaryFunction {
    val animatedValue: s2_2 = animatedValue

    override fun invoke(modifierArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = modifierArg as k1.k_2
        val composer = composerArg as w0.i_2
        var changed = (changedArg as Number).toInt()
        // When bits 1 and 2 of changed are both unset, they are filled from the modifier check: 4
        // if break_ returns true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.break_(modifier)) 4 else 2)
        }
        // The mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only at 18; for
        // example 16 plus 2 gives 18 and false, while 16 plus 4 gives 16 and true.
        if (composer.j(changed and 1, (changed and 0x13) != 18)) {
            val animated = animatedValue
            val animatedChanged = composer.break_(animated)
            var layerBlock = composer.g()
            if (animatedChanged || layerBlock === w0.d_2.for_) {
                layerBlock = e8.i_2(animated, 4)
                composer.C(layerBlock)
            }
            val layeredModifier = r1.w_2.while_(modifier, layerBlock as db.d_2)
            // Same node setup as the container box in InspectorFieldLambda, except that false is
            // passed here instead of true.
            val measurePolicy = s.g_2.case_(k1.v_2.goto_, false)
            val compositeKeyHash = composer.i.hashCode()
            val localMap = composer.throw_()
            val materialized = k1.l_2.try_(layeredModifier, composer)
            val nodeFactory = j2.ja_2.new_
            composer.w()
            if (composer.h_3) {
                composer.super_(nodeFactory)
            } else {
                composer.F()
            }
            w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
            w0.j_2.private_(j2.ja_2.else_, localMap, composer)
            val setCompositeKeyHash = j2.ja_2.this_
            if (composer.h_3 || composer.g() != compositeKeyHash) {
                l0.ba_2.static_(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            w0.j_2.private_(j2.ja_2.case_, materialized, composer)
            j0_2.new_(contentColor, textStyle, content, composer, 0)
            composer.public_(true)
        } else {
            composer.m()
        }
        return pa.r_2.for_
    }
}
